/*
 * Calls the JD union open API through a Tf8JDClient for three jobs. It turns a product URL into a
 * tracked click URL. It also pages through the order and commission reports for a request time,
 * mapping the JSON into JdTrade and JdTradeSettlement objects. Each method first takes one client
 * from JDClientManager and sets its access token from the "jd_Access_Token" mobile config read
 * through MasterManager. Failures are logged, never thrown: callers get null, or whatever list was
 * built before the failure.
 */
package com.cyrirex.manager.impl;

import com.alibaba.fastjson.JSONObject;
import com.jd.open.api.sdk.JdException;
import com.jd.open.api.sdk.request.cps.ServicePromotionGetcodeRequest;
import com.jd.open.api.sdk.request.cps.UnionOrderServiceQueryCommisionsRequest;
import com.jd.open.api.sdk.request.cps.UnionOrderServiceQueryOrdersRequest;
import com.jd.open.api.sdk.response.cps.ServicePromotionGetcodeResponse;
import com.jd.open.api.sdk.response.cps.UnionOrderServiceQueryCommisionsResponse;
import com.jd.open.api.sdk.response.cps.UnionOrderServiceQueryOrdersResponse;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.domain.mall.jd.JDClickUrlJasonBean;
import com.cyrirex.domain.mall.jd.JDOrderDataDetailJson;
import com.cyrirex.domain.mall.jd.JDOrderDataJson;
import com.cyrirex.domain.mall.jd.JDOrderJasonBean;
import com.cyrirex.domain.master.MobileConfig;
import com.cyrirex.fanli.domain.mall.JdTrade;
import com.cyrirex.fanli.domain.mall.JdTradeItem;
import com.cyrirex.fanli.domain.mall.JdTradeSettlement;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.MasterManager;
import com.cyrirex.manager.jd.JDManager;
import com.cyrirex.top.JDClientManager;
import com.cyrirex.top.Tf8JDClient;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JDManagerImpl implements
        JDManager {
	/**
	 * A named logger shared by all three methods, rather than one keyed by class.
	 */
	private static final Log log = LogFactory.getLog("mall_fanli_log");

	@Resource
	private JDClientManager jdClientManager;
	
    @Resource
    private MasterManager masterManager;
	
	
	/**
	 * Returns the "url" field parsed from the response's queryjs result. It returns null when the
	 * response is null, the code is not "0", the result is blank, or execute throws JdException.
	 */
	public String getJDClickUrl(String originUrl,String outerCode,String channel){
		// The token is applied before the request is built. If the config is null or the lookup
		// throws ManagerException, the request goes out with whatever token the client already
		// held.
		Tf8JDClient tf8jdClient=jdClientManager.getOneJDClient();
		try {
            MobileConfig config = masterManager.getMobileConfigByName("jd_Access_Token");
            if (config != null) {
            	tf8jdClient.setAccessToken(config.getValue());
            }
        } catch (ManagerException e1) {
            log.error("getJDClickUrl getMobileConfigByName error", e1);
        }
        ServicePromotionGetcodeRequest request=new ServicePromotionGetcodeRequest();
        request.setPromotionType(7);
        request.setMaterialId(originUrl);
        request.setUnionId(1000036861l);
        request.setSubUnionId(outerCode);
        // channel is upper-cased without a null check, so a null channel throws
        // NullPointerException before anything is sent.
        request.setChannel(channel.toUpperCase());
        request.setWebId("414714542");
        try{
        	ServicePromotionGetcodeResponse response=tf8jdClient.execute(request);
            if(response==null){return null;}
            if(response.getCode().equalsIgnoreCase("0")){
                if(StringUtils.isBlank(response.getQueryjsResult())){
                    // A success code with an empty payload is logged with the response description
                    // and treated like a failure code.
                    log.error("getJDClickUrl response errror:"+response.getZhDesc());
                    return null;
                }
                JDClickUrlJasonBean clickUrlJasonBean=JSONObject.parseObject(response.getQueryjsResult(),JDClickUrlJasonBean.class);
                return clickUrlJasonBean.getUrl();
            }else{
                log.error("getJDClickUrl response errror:"+response.getZhDesc());
                return null;
            }
        }catch (JdException e) {
            log.error("getJDClickUrl ServicePromotionGetcodeRequest error",e);
            return null;
        }
	}
	
	/**
	 * Collects order records for requestTime page by page, 100 per page, starting at page 1. It
	 * returns every trade gathered before the first stop condition and never returns null.
	 */
	public List<JdTrade> getJDTradesReport(String requestTime){
        Tf8JDClient tf8jdClient=jdClientManager.getOneJDClient();
        try {
            MobileConfig config = masterManager.getMobileConfigByName("jd_Access_Token");
            if (config != null) {
            	tf8jdClient.setAccessToken(config.getValue());
            }
        } catch (ManagerException e1) {
            log.error("getJDTradesReport getMobileConfigByName error", e1);
        }
        // One request object serves every page. All fields are set again on each pass, and only
        // the page index changes between passes.
        UnionOrderServiceQueryOrdersRequest request=new UnionOrderServiceQueryOrdersRequest();
        int pageIndex=1;
        List<JdTrade> jdTrades=new ArrayList<JdTrade>();
        // n runs from 0 to 200, so at most 201 pages are fetched, which is 20,100 orders at 100
        // per page.
        for(int n=0;n<=200;n++){
            request.setTime(requestTime);
            request.setPageIndex(pageIndex);
            request.setPageSize(100);
            request.setUnionId("1000036861");
            try{
                UnionOrderServiceQueryOrdersResponse response=tf8jdClient.execute(request);
                // A null response, a blank result, a null parse or an empty data list each end
                // paging and return what was collected. An empty first page yields an empty list.
                if(response==null||StringUtils.isBlank(response.getQueryordersResult())){
                    return jdTrades;
                }
                JDOrderJasonBean jdOrderJsonBean=JSONObject.parseObject(response.getQueryordersResult(),JDOrderJasonBean.class);
                if(jdOrderJsonBean==null||CollectionUtils.isEmpty(jdOrderJsonBean.getData())){
                    return jdTrades;
                }
                for(JDOrderDataJson jdOrderDataJson:jdOrderJsonBean.getData()){
                    JdTrade jdTrade=new JdTrade();
                    // Each numeric field is converted with valueOf. If a conversion throws, the
                    // catch below returns early, and this order and all later pages are left out.
                    jdTrade.setCosPrice(Float.valueOf(jdOrderDataJson.getCosPrice()));
                    jdTrade.setTradeId(Long.valueOf(jdOrderDataJson.getOrderId()));
                    jdTrade.setOuterCode(jdOrderDataJson.getSubUnion());
                    jdTrade.setParentId(Long.valueOf(jdOrderDataJson.getParentId()));
                    jdTrade.setTotalMoney(Float.valueOf(jdOrderDataJson.getTotalMoney()));
                    jdTrade.setSplitType(Integer.valueOf(jdOrderDataJson.getSplitType()));
                    jdTrade.setSourceEmt(Integer.valueOf(jdOrderDataJson.getSourceEmt()));
                    jdTrade.setStatus(Integer.valueOf(jdOrderDataJson.getYn()));
                    jdTrade.setPopId(Long.valueOf(jdOrderDataJson.getPopId()));
                    // orderTime is parsed with the pattern yyyy-MM-dd HH:mm:ss only when
                    // non-blank; otherwise it stays unset.
                    if(!StringUtils.isBlank(jdOrderDataJson.getOrderTime())){
                        jdTrade.setOrderTime(Tf8DateUtils.parseDate("yyyy-MM-dd HH:mm:ss",jdOrderDataJson.getOrderTime()));
                    }
                    // Detail lines become JdTradeItem objects tied to the order by the trade id
                    // set above. For orders without details, setJdTradeItems is never called.
                    if(!CollectionUtils.isEmpty(jdOrderDataJson.getDetails())){
                        List<JdTradeItem> jdTradeItems=new ArrayList<JdTradeItem>();
                        for(JDOrderDataDetailJson jdOrderDataDetailJson:jdOrderDataJson.getDetails()){
                            JdTradeItem jdTradeItem =new JdTradeItem();
                            jdTradeItem.setFirstLevle(Long.valueOf(jdOrderDataDetailJson.getFirstLevle()));
                            jdTradeItem.setSecondLevel(Long.valueOf(jdOrderDataDetailJson.getSecondLevel()));
                            jdTradeItem.setThirdLevle(Long.valueOf(jdOrderDataDetailJson.getThirdLevle()));
                            jdTradeItem.setQuantity(Integer.valueOf(jdOrderDataDetailJson.getQuantity()));
                            jdTradeItem.setSkuId(Long.valueOf(jdOrderDataDetailJson.getWareId()));
                            jdTradeItem.setTotalPrice(Float.valueOf(jdOrderDataDetailJson.getTotalPrice()));
                            jdTradeItem.setTradeId(jdTrade.getTradeId());
                            jdTradeItem.setYgcosFee(Float.valueOf(jdOrderDataDetailJson.getYgCosFee()));
                            jdTradeItems.add(jdTradeItem);
                        }
                        jdTrade.setJdTradeItems(jdTradeItems);
                    }
                    jdTrades.add(jdTrade);
                }
                // Paging continues only when hasMore equals "true" in any letter case. A blank or
                // any other value returns after this page.
                if(StringUtils.isBlank(jdOrderJsonBean.getHasMore())||!jdOrderJsonBean.getHasMore().equalsIgnoreCase("true")){
                    return jdTrades;
                }
                // The index advances only after a page is fully mapped, so the next pass asks for
                // the following page.
                pageIndex++;
            }catch (Exception e) {
                log.error("getJDReport error:",e);
                return jdTrades;
            }
        }
        // Reached only when all 201 passes reported hasMore as "true".
        return jdTrades;
    }
	
	
	/**
	 * Uses the same paging scheme, page size, limits and early returns as getJDTradesReport. It
	 * queries commissions instead and maps each record into a JdTradeSettlement.
	 */
	public List<JdTradeSettlement> getJDTradeSettlementReport(String requestTime){
        Tf8JDClient tf8jdClient=jdClientManager.getOneJDClient();
        try {
            MobileConfig config = masterManager.getMobileConfigByName("jd_Access_Token");
            if (config != null) {
            	tf8jdClient.setAccessToken(config.getValue());
            }
        } catch (ManagerException e1) {
            log.error("getJDTradeSettlementReport getMobileConfigByName error", e1);
        }
        UnionOrderServiceQueryCommisionsRequest request=new UnionOrderServiceQueryCommisionsRequest();
        int pageIndex=1;
        List<JdTradeSettlement> jdTradeSettlements=new ArrayList<JdTradeSettlement>();
        for(int n=0;n<=200;n++){
            request.setTime(requestTime);
            request.setPageIndex(pageIndex);
            request.setPageSize(100);
            request.setUnionId("1000036861");
            try{
                UnionOrderServiceQueryCommisionsResponse response=tf8jdClient.execute(request);
                if(response==null||StringUtils.isBlank(response.getQuerycommisionsResult())){
                    return jdTradeSettlements;
                }
                // The commission result is parsed into the same JDOrderJasonBean type used for
                // orders, so hasMore and data are read the same way.
                JDOrderJasonBean jdOrderJsonBean=JSONObject.parseObject(response.getQuerycommisionsResult(),JDOrderJasonBean.class);
                if(jdOrderJsonBean==null||CollectionUtils.isEmpty(jdOrderJsonBean.getData())){
                    return jdTradeSettlements;
                }
                for(JDOrderDataJson jdOrderDataJson:jdOrderJsonBean.getData()){
                    JdTradeSettlement jdTradeSettlement=new JdTradeSettlement();
                    jdTradeSettlement.setCosPrice(Float.valueOf(jdOrderDataJson.getCosPrice()));
                    jdTradeSettlement.setTradeId(Long.valueOf(jdOrderDataJson.getOrderId()));
                    jdTradeSettlement.setOuterCode(jdOrderDataJson.getSubUnion());
                    jdTradeSettlement.setTotalMoney(Float.valueOf(jdOrderDataJson.getTotalMoney()));
                    jdTradeSettlement.setSourceEmt(Integer.valueOf(jdOrderDataJson.getSourceEmt()));
                    // Settlement records carry a commission fee and a first-order flag instead of
                    // parent id, split type and status. isFirstOrder is copied without conversion.
                    jdTradeSettlement.setCommisionFee(Float.valueOf(jdOrderDataJson.getCommisionFee()));
                    jdTradeSettlement.setIsFirstOrder(jdOrderDataJson.getIsFirstOrder());
                    jdTradeSettlement.setPopId(Long.valueOf(jdOrderDataJson.getPopId()));
                    if(!StringUtils.isBlank(jdOrderDataJson.getOrderTime())){
                        jdTradeSettlement.setOrderTime(Tf8DateUtils.parseDate("yyyy-MM-dd HH:mm:ss",jdOrderDataJson.getOrderTime()));
                    }
                    if(!CollectionUtils.isEmpty(jdOrderDataJson.getDetails())){
                        List<JdTradeItem> jdTradeItems=new ArrayList<JdTradeItem>();
                        for(JDOrderDataDetailJson jdOrderDataDetailJson:jdOrderDataJson.getDetails()){
                            JdTradeItem jdTradeItem =new JdTradeItem();
                            // Settlement detail items fill a different set of JdTradeItem fields
                            // than order details do: cos fee, ware name, num and return num.
                            jdTradeItem.setSkuId(Long.valueOf(jdOrderDataDetailJson.getWareId()));
                            jdTradeItem.setTradeId(jdTradeSettlement.getTradeId());
                            jdTradeItem.setCosFee(Float.valueOf(jdOrderDataDetailJson.getCosFee()));
                            jdTradeItem.setItemName(jdOrderDataDetailJson.getWareName());
                            jdTradeItem.setNum(Integer.valueOf(jdOrderDataDetailJson.getNum()));
                            jdTradeItem.setReturnNum(Integer.valueOf(jdOrderDataDetailJson.getReturnNum()));
                            jdTradeItems.add(jdTradeItem);
                        }
                        jdTradeSettlement.setJdTradeItems(jdTradeItems);
                    }
                    jdTradeSettlements.add(jdTradeSettlement);
                }
                if(StringUtils.isBlank(jdOrderJsonBean.getHasMore())
                		||!jdOrderJsonBean.getHasMore().equalsIgnoreCase("true")){
                    return jdTradeSettlements;
                }
                pageIndex++;
            }catch (Exception e) {
                log.error("getJDReport error:",e);
                return jdTradeSettlements;
            } 
        }
        return jdTradeSettlements;
    }
	

}
