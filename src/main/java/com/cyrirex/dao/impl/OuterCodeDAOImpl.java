/*
 * Builds and decodes outer codes that embed a user id. generateOuterCode concatenates base-62
 * pieces of the user id, the current time and a random number, then appends the last two decimal
 * digits of the id. decodeUserIdFromOuterCodeAndTradeId takes candidate ids from the code's
 * four-character prefix and keeps the one matching four digits taken from a trade id. The master
 * variants use a simpler reversible form: a decimal id followed by 'm', or a hex id followed by
 * 'h'. MMS configuration rows are also loaded here as a map keyed by name, with a cached variant.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.utils.codec.Base62;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.OuterCodeDAO;
import com.cyrirex.domain.MmsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OuterCodeDAOImpl extends BaseDao implements OuterCodeDAO {
	
	private static final Log log = LogFactory.getLog(OuterCodeDAOImpl.class);

	@Override
	@SuppressWarnings("unchecked")
	@CacheData(interval = 300)
	public Map<String, MmsConfig> getAllMmsConfig() {
        List<MmsConfig> list = (List<MmsConfig>)this.getSqlMapClientTemplate().queryForList("getAllMmsConfig");
        
        Map<String, MmsConfig> map = new HashMap<String, MmsConfig>();
        for (MmsConfig mc : list) {
            map.put(mc.getName(), mc);
        }
        
        return map;
	}

	@Override
	public Map<String, MmsConfig> getAllMmsConfigNoCache() {
		// Delegates to getAllMmsConfig and builds the same name-keyed map.
		return getAllMmsConfig();
	}

	@Override
	public String generateOuterCode(long userId) {
		String userIdStr = String.valueOf(userId);
		// Only the last four characters of Base62.toBase62's width-5 result are kept, and they
		// form the code's prefix.
		String basedUserId = Base62.toBase62(userId, 5);
		basedUserId = basedUserId.substring(basedUserId.length() - 4);
		// The time part is the current time in whole seconds minus a fixed offset, cast to int.
		// Like the id part, it is trimmed to four characters.
		String basedTime = Base62.toBase62((int)(System.currentTimeMillis() / 1000 - 1325347200), 5);
		basedTime = basedTime.substring(basedTime.length() - 4);
		
		// The code is 4 id characters, then 4 time characters, then the base-62 form of a random
		// value in [0, 3600) at width 2, then the last two decimal digits of the id. For userId
		// 123456, the code ends in "56".
		String code = basedUserId + basedTime + Base62.toBase62(new Random().nextInt(3600), 2) + userIdStr.substring(userIdStr.length() - 2);
		if (log.isDebugEnabled())
		log.debug("userId=" + userId + " code=" + code);
		return code;
	}

	@Override
	public String generateOuterCodeForMaster(int userId) {
		// Appends 'm' to the decimal id, so 42 becomes "42m". decodeOuterCodeForMaster reverses
		// this.
		return String.valueOf(userId) + 'm';
	}

	@Override
	public long decodeOuterCodeForMaster(String code) {
		// The suffix check ignores case. "42m" decodes as decimal 42 and "2ah" decodes as hex 42.
		// Any other last character gives -1.
		if (code.substring(code.length() - 1).equalsIgnoreCase("m")) {
			String userId = code.substring(0, code.length() - 1);
			return Long.parseLong(userId);
		} else if (code.substring(code.length() - 1).equalsIgnoreCase("h")) {
			String userId = code.substring(0, code.length() - 1);
			return Long.parseLong(userId, 16);
		}
		return -1;
	}

	@Override
	public String generateHexOuterCodeForMaster(long userId) {
		// Appends 'h' to the lowercase hex id, so 42 becomes "2ah". The 'h' branch of
		// decodeOuterCodeForMaster parses it back.
		return Long.toHexString(userId) + 'h';
	}

	@Override
	public long decodeUserIdFromOuterCodeAndTradeId(String outerCode, long tradeId) {
		log.error("decodeUserIdFromOuterCodeAndTradeId stat, outerCode:" + outerCode);
		// The first four characters are the id part written by generateOuterCode. Base62 turns
		// them into a list of candidate user ids.
		String outerCodePrefix = outerCode.substring(0, 4);
		List<Long> userIdList = Base62.decodeUserIdListFromOuterCodePrefix(outerCodePrefix);
		List<Long> list = new ArrayList<Long>();
		String tradeIdStr = String.valueOf(tradeId);
		// The suffix puts the trade id's last two digits first, then the two before them. For
		// tradeId 98761234 that is "34" + "12", which gives 3412, and a candidate matches when
		// userId % 10000 equals 3412.
		int userIdSuffix = Integer.parseInt(tradeIdStr.substring(tradeIdStr.length() - 2) + tradeIdStr.substring(tradeIdStr.length() - 4, tradeIdStr.length() - 2));
		
		if(userIdList != null && !userIdList.isEmpty()){
			for (Long userId : userIdList) {
				if(userId % 10000 == userIdSuffix){
					list.add(userId);
				}
			}
		}
		
		// A user id is returned only when exactly one candidate matches. No match, or several,
		// gives 0.
		if(list.size() == 1){
			log.error("decodeUserIdFromOuterCodeAndTradeId 补填userId success");
			return list.get(0);
		}
		
		return 0;
	}
	
}
