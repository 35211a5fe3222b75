/*
 * Maps lottery pocket record and sale activity config lookups onto named statements, run through
 * the update, queryForObject and queryForList helpers inherited from BaseDao. Multi-argument
 * methods pack their arguments into a map under the keys the statement reads. Single-id methods
 * pass the id itself as the parameter object. Single-row results are cast to the expected model
 * type. No state is kept between calls, so paging through large sets depends on the caller
 * advancing start ids or offsets.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.LotteryPocketRecordDAO;
import com.cyrirex.domain.activity.LotteryPocketRecordModel;
import com.cyrirex.domain.activity.SaleActivityConfigModel;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LotteryPocketRecordDAOImpl extends BaseDao implements LotteryPocketRecordDAO {

	@Override
	public void updateLotteryPocketRecords(LotteryPocketRecordModel lotteryPocketRecordModel) {
		// The whole model is the parameter object, so the statement reads whatever properties it
		// needs from it; the statement id is singular and carries a suffix, unlike the method
		// name.
		super.update("updateLotteryPocketRecord_inManager", lotteryPocketRecordModel);
	}

	@Override
	public LotteryPocketRecordModel getLotteryPocketRecordByFanliId(long fanId) {
		return (LotteryPocketRecordModel) super.queryForObject("getLotteryPocketRecordByFanliId", fanId);
	}

	@Override
	public LotteryPocketRecordModel getLotteryPocketRecordById(long id) {
		return (LotteryPocketRecordModel) super.queryForObject("getLotteryPocketRecordById", id);
	}

	@Override
	public LotteryPocketRecordModel getLotteryPocketRecordByUserIdAndActIdAndStatus(Long userId, Long actId, int status) {
		// Initial capacity 3 rounds up to a table of 4, and with load factor 1.0 the resize
		// threshold is 4, so the three entries fit without rehashing.
		Map<String, Object> map = new HashMap<String, Object>(3, 1.0f);
		map.put("userId", userId);
		map.put("actId", actId);
		map.put("status", status);
		return (LotteryPocketRecordModel) super.queryForObject("getLotteryPocketRecordByUserIdAndActIdAndStatus",
				map);
	}

	@Override
	public List<LotteryPocketRecordModel> queryRedPocketRecordListByUserIdAndActIdAndPrizeIdAndStatus(
			long userId, long actId, long prizeId, int status) {
		Map<String,Object> params = new HashMap<>(8);
		params.put("userId",userId);

		params.put("actId",actId);
		params.put("prizeId",prizeId);
		params.put("status",status);
		return super.queryForList("queryRedPocketRecordListByUserIdAndActIdAndPrizeIdAndStatus",params);
	}

	@Override
	public LotteryPocketRecordModel queryLockedRedPocketRecordByUserIdAndFanid(long userId, long fanId) {
		// Capacity 2 with load factor 1.0 gives a threshold of 2, which exactly holds the two
		// keys.
		Map<String,Object> params = new HashMap<>(2, 1.0f);
		params.put("userId",userId);
		params.put("fanId",fanId);
		return (LotteryPocketRecordModel) super.queryForObject("queryLockedRedPocketRecordByUserIdAndFanid", params);
	}

	@Override
	public List<LotteryPocketRecordModel> queryLockedRedPocketRecordByActIdAndStartId(long actId, long startId,
			int size) {
		Map<String,Object> params = new HashMap<>(8);
		params.put("actId",actId);
		// startId and size go to the statement unchanged; batching over many calls depends on how
		// the caller moves startId forward between them.
		params.put("startId",startId);
		params.put("size",size);
		return super.queryForList("queryLockedRedPocketRecordByActIdAndStartId",params);
	}
	
	@Override
	public List<LotteryPocketRecordModel> getPocketRecordByUserIdAndStatusAndEndTime(long userId, int status,
			Date endTime) {
		Map<String,Object> params = new HashMap<>(3);
		params.put("userId",userId);		
		params.put("status",status);
		params.put("endTime",endTime);
		return super.queryForList("getPocketRecordByUserIdAndStatusAndEndTime",params);
	}

	@Override
	public List<LotteryPocketRecordModel> getPocketRecordListByUserIdAndActId(long userId, long actId) {
		Map<String,Object> params = new HashMap<>(4);
		params.put("userId",userId);
		params.put("actId",actId);
		return queryForList("getPocketRecordListByUserIdAndActId",params);
	}

	@Override
	public SaleActivityConfigModel getSaleActivityConfigByActIdAndPrizeId(long actId, long prizeId) {
		Map<String,Object> params = new HashMap<>(4);
		params.put("actId",actId);
		params.put("prizeId",prizeId);
		return (SaleActivityConfigModel)super.queryForObject("getSaleActivityConfigByActIdAndPrizeId",params);
	}

	@Override
	public List<SaleActivityConfigModel> getSaleActivityConfigByActId(long actId) {
		// Unlike the map-based lookups, actId alone is the parameter object here.
		return queryForList("getSaleActivityConfigByActId",actId);
	}


	@Override
	public List<LotteryPocketRecordModel> queryInitRedPocketRecordByActIdAndStartId(long actId, long startId,
			int size) {
		Map<String,Object> params = new HashMap<>(8);
		params.put("actId",actId);
		params.put("startId",startId);
		params.put("size",size);
		return super.queryForList("queryInitRedPocketRecordByActIdAndStartId",params);
	}

	@Override
	public List<LotteryPocketRecordModel> queryRedPocketRecordListByUserIdAndTradeId(long userId, long tradeId) {
		Map<String,Object> params = new HashMap<>(8);
		params.put("userId",userId);
		// tradeId is stored under the key fanId, and the statement name differs from the method
		// name, so the statement treats the trade id as a fan id.
		params.put("fanId",tradeId);
		return super.queryForList("getPocketRecordByUserIdAndFanId",params);
	}

	@Override
	public Integer queryRedPocketRecordCountByStatusAndCreateTime(Date startTime,Date endTime){
		Map<String,Object> param = new HashMap<>();
		param.put("startTime",startTime);
		param.put("endTime",endTime);
		// The cast requires the count statement to yield an Integer; any other result type fails
		// with ClassCastException.
		return (Integer)queryForObject("queryRedPocketRecordCountByStatusAndCreateTime",param);

	}

    @Override
    public List<LotteryPocketRecordModel> queryRedPocketRecordByStatusAndCreateTime(Date startTime,Date endTime,int start,int end){
        Map<String,Object> param = new HashMap<>();
        param.put("startTime",startTime);
        param.put("endTime",endTime);
		// start and end pass through untouched; whether they act as offsets or bounds is settled
		// by the statement.
		param.put("start",start);
		param.put("end",end);
        return queryForList("queryRedPocketRecordByStatusAndCreateTime",param);

    }

	@Override
	public List<Long> queryIdsByIdsAndStatus(List<Long> pocketIdList,int status){
		Map<String,Object> param = new HashMap<>();
		// The whole id list is bound as one parameter, and the result is declared as plain Long
		// ids rather than full records.
		param.put("pocketIdList",pocketIdList);
		param.put("status",status);
		return queryForList("queryIdsByIdsAndStatus",param);
	}

	@Override
	public int resetLockedPocketRecord(long id) {
		// Returns the count reported by update, so a caller can tell whether a row with this id
		// was reset.
		return update("resetLockedPocketRecord",id);
	}

	@Override
	public List<LotteryPocketRecordModel> queryRedPocketRecordList(long userId, Date createStartTime){
		Map<String,Object> param = new HashMap<>(2);
		param.put("userId",userId);
		param.put("createStartTime",createStartTime);
		return queryForList("getPocketRecordListByUserIdAndCreateStartTime", param);
	}
}
