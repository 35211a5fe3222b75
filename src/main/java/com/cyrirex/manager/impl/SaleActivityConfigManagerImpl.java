/*
 * Builds the list of prize entries for an activity from its configuration rows. A row is kept only
 * when the lottery DAO returns its prize and JifenLotteryPrizeMap lists the prize id. Each kept
 * entry gets the point cost and the prize name, and is flagged valid when that cost fits the
 * caller's point balance.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.annotation.CacheData;
import com.cyrirex.common.JifenLotteryPrizeMap;
import com.cyrirex.dao.LotteryDAO;
import com.cyrirex.dao.LotteryPocketRecordDAO;
import com.cyrirex.domain.RedPocketDTO;
import com.cyrirex.domain.activity.LotteryPrize;
import com.cyrirex.domain.activity.SaleActivityConfigModel;
import com.cyrirex.manager.SaleActivityConfigManager;

import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;

public class SaleActivityConfigManagerImpl implements SaleActivityConfigManager {
    @Autowired
    private LotteryPocketRecordDAO lotteryPocketRecordDAO_inManager;

    @Autowired
    private LotteryDAO lotteryDAO;

    @Override
    @CacheData
    public List<SaleActivityConfigModel> getSaleActivityConfigByActId(long actId) {

        return lotteryPocketRecordDAO_inManager.getSaleActivityConfigByActId(actId);
    }

    @Override
    public List<RedPocketDTO> getSaleActivityConfigDTOByActId(long actId, int jifenBalance) {
        List<RedPocketDTO> redPocketDTOList = new ArrayList<RedPocketDTO>();

        // Loads through the @CacheData-annotated method of this class.
        List<SaleActivityConfigModel> configList = getSaleActivityConfigByActId(actId);
        // A null or empty configuration gives an empty list, never null.
        if (configList != null && configList.size() > 0) {
            for (SaleActivityConfigModel config : configList) {
                RedPocketDTO dto = RedPocketDTO.createRedPocketDTO(config);
                // Makes one DAO lookup for each configuration row.
                LotteryPrize prize = lotteryDAO.getLotteryPrizeById(config.getPrizeId());
                if (prize != null && JifenLotteryPrizeMap.containsPrizeId(config.getPrizeId())) {
                    dto.setJifenNum(JifenLotteryPrizeMap.getJifenNum(config.getPrizeId()));
                    dto.setPrizeName(prize.getPrizeName());

                    // For example, a cost of 500 is flagged valid for a balance of 500 but not for
                    // 499; when the cost is too high, the flag keeps whatever createRedPocketDTO
                    // set.
                    if (JifenLotteryPrizeMap.getJifenNum(config.getPrizeId()) <= jifenBalance) {
                        dto.setValidFlag(true);
                    }

                    redPocketDTOList.add(dto);
                }
            }
        } else {
            return redPocketDTOList;
        }

        return redPocketDTOList;
    }

}
