/*
 * Resolves whether sellers allow rebates and collects rebate order reports through Taobao API
 * clients obtained from TaokeClientManager. queryRebateAuthorize checks a single seller and is
 * marked for caching, while queryRebateAuth checks many sellers at once in batches of forty
 * through the VIP client. queryRebateAuthForItemList ties the two together: it first reads cached
 * answers through the Spring proxy, then batch-queries the rest, writes those answers back into
 * the shared cache for 1800 and clears the rebate fields of items whose seller is not authorized.
 * loadRebateReport is separate and merges one page of orders from every distinct bound account.
 */
package com.cyrirex.manager.impl;

import com.taobao.api.ApiException;
import com.taobao.api.domain.NTbkOrder;
import com.taobao.api.domain.TaobaokeAuthorize;
import com.taobao.api.request.TaobaokeRebateAuthGetRequest;
import com.taobao.api.request.TbkRebateOrderGetRequest;
import com.taobao.api.response.TaobaokeRebateAuthGetResponse;
import com.taobao.api.response.TbkRebateOrderGetResponse;
import com.cyrirex.annotation.CacheData;
import com.cyrirex.cache.CacheContext;
import com.cyrirex.cache.CacheManager;
import com.cyrirex.cache.CacheNamespace;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.RebateAuthorize;
import com.cyrirex.item.manager.ICTbkItemManager;
import com.cyrirex.manager.ItemManager;
import com.cyrirex.manager.TaokeApiManager;
import com.cyrirex.top.NickBindedClient;
import com.cyrirex.top.TaokeClientManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.aop.framework.AopContext;

public class TaokeApiManagerImpl implements TaokeApiManager {

    private static Log log = LogFactory.getLog(TaokeApiManagerImpl.class);
    /**
     * Source of the bound API clients: every client for reports, and the VIP client for
     * authorization lookups.
     */
    private TaokeClientManager taokeClientManager;
    private ItemManager itemManager;
    private CacheManager cacheManager;
    private ICTbkItemManager iCTbkItemManager;

    public void setCacheManager(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public void setItemManager(ItemManager itemManager) {
        this.itemManager = itemManager;
    }

    public void setTaokeClientManager(TaokeClientManager taokeClientManager) {
        this.taokeClientManager = taokeClientManager;
    }

    public void setiCTbkItemManager(ICTbkItemManager iCTbkItemManager) {
        this.iCTbkItemManager = iCTbkItemManager;
    }

    /**
     * 查询店铺授权
     * 
     * @param sellerNick：店铺昵称
     */
    @Override
    @CacheData
    public RebateAuthorize queryRebateAuthorize(String sellerNick) {
        RebateAuthorize rebateAuthorize = new RebateAuthorize();
        // The result starts not cacheable, so the two early returns hand back an uncacheable,
        // unauthorized answer.
        if (!itemManager.isSwitch("checkRebateAuthorize")) {
            return rebateAuthorize; // 开关关闭，不查询店铺授权，返回false
        }
        if (null == sellerNick) {
            return rebateAuthorize;
        }
        // Only a real lookup is marked cacheable, which lets the caching layer tell these answers
        // apart from the switch-off and null-nick defaults.
        rebateAuthorize.setCacheable(true);
        boolean authed = this.iCTbkItemManager.queryRebateAuthedByNick(sellerNick);
        rebateAuthorize.setRebateAuthorize(authed);
        if (!authed)
            log.error(">>>>>>>>>>卖家\"" + sellerNick + "\"不支持返利<<<<<<<<<<<");
        else
            log.error(">>>>>>>>>>卖家\"" + sellerNick + "\"支持返利<<<<<<<<<<<");
        return rebateAuthorize;
    }

    @Override
    public List<NTbkOrder> loadRebateReport(Date startTime, long span, long pageNo, long pageSize) {
        log.error("TaokeApiManager.loadRebateReport 启动 : startTime=" + startTime + ", span=" + span + ", pangeNo="
                + pageNo + ", pageSize=" + pageSize);
        TbkRebateOrderGetRequest req = new TbkRebateOrderGetRequest();
        TbkRebateOrderGetResponse resp = null;
        List<NTbkOrder> result = new ArrayList<NTbkOrder>();
        List<String> nicks = new ArrayList<String>(4);
        req.setFields("tb_trade_parent_id,tb_trade_id,num_iid,item_title,item_num,"
                + "price,pay_price,seller_nick,seller_shop_title,commission,commission_rate,unid,create_time,earning_time");
        req.setStartTime(startTime);
        req.setSpan(span);
        req.setPageNo(pageNo);
        req.setPageSize(pageSize);

        // Several clients can share a bind nick; the nicks list makes each account queried once,
        // by the first client that carries it.
        for (NickBindedClient client : taokeClientManager.getClients()) {
            if (nicks.contains(client.getBindNick())) {
                continue;
            }
            nicks.add(client.getBindNick());
            // Reset per client so a response from the previous account is never reused when this
            // call throws.
            resp = null;
            try {
                resp = client.execute(req);
            } catch (ApiException e) {
                log.error("帐号：" + client.getBindNick() + ", 淘宝API调用异常! startTime=" + startTime + ", span=" + span
                        + ", pangeNo=" + pageNo + ", pageSize=" + pageSize + " error:", e);
            }
            // A thrown exception, a failed response and an empty result all fall through to the
            // same log line and add nothing; the loop goes on to the next account.
            if (resp != null && resp.isSuccess() && CollectionUtils.isNotEmpty(resp.getResults())) {
                result.addAll(resp.getResults());
            } else {
                log.error("帐号：" + client.getBindNick() + ", 不存在报表.");
            }

        }

        return result;
    }

    /**
     * Returns null for a null or empty list. Otherwise every requested nick whose group was queried is
     * present in the map, defaulting to not authorized unless the API reports otherwise.
     */
    public Map<String, RebateAuthorize> queryRebateAuth(List<String> sellerNickList) {
        Map<String, RebateAuthorize> params = null;
        if (null == sellerNickList || sellerNickList.size() <= 0)
            return params;
        params = new HashMap<String, RebateAuthorize>();
        int nickSize = sellerNickList.size();
        int nickNum = 0;
        // 接口最大支持40个用户nick的查询
        StringBuffer[] buffers = new StringBuffer[(nickSize + 39) / 40];
        for (int i = 0; i < buffers.length; i++) {
            buffers[i] = new StringBuffer();
            for (nickNum = i * 40; nickNum < (i + 1) * 40 && nickNum < nickSize; nickNum++) {
                RebateAuthorize rebateAuthorize = new RebateAuthorize();
                rebateAuthorize.setCacheable(true);
                rebateAuthorize.setRebateAuthorize(false);
                // Duplicate nicks collapse to one map key but still appear twice in the comma
                // list.
                params.put(sellerNickList.get(nickNum), rebateAuthorize); // 先把这次查询的店铺nick全部置为false
                if (buffers[i].length() > 0)
                    buffers[i].append(",");
                buffers[i].append(sellerNickList.get(nickNum));
            }
        }

        // 从淘宝API中查询返利授权信息
        NickBindedClient client = taokeClientManager.getVIPTaokeClient();
        TaobaokeRebateAuthGetResponse resp = null;
        TaobaokeRebateAuthGetRequest req = new TaobaokeRebateAuthGetRequest();
        // One request object is reused; only its params change between groups.
        for (int g = 0; g < buffers.length; g++) {
            StringBuffer buffer = buffers[g];
            req.setParams(buffer.toString());
            req.setType(1L); // 查询返利授权
            try {
                resp = client.execute(req);
            } catch (ApiException e) {
                log.error("TaobaokeRebateAuthGet异常:", e);
                // On an exception, the nicks of the failed group and of any groups not yet queried
                // are left out of the result.
                for (nickNum = g * 40; nickNum < nickSize; nickNum++)
                    params.remove(sellerNickList.get(nickNum));
                return params;
            }
            // A null response or null result list keeps the default false for that group rather
            // than aborting.
            if (null == resp || null == resp.getResults())
                continue;
            for (TaobaokeAuthorize ta : resp.getResults())
                // 获取返利授权
                for (String nick : sellerNickList) {
                    if (ta.getParam().equals(nick)) { // 以接口返回的授权结果覆盖该卖家nick的默认值
                        RebateAuthorize rebateAuthorize = new RebateAuthorize();
                        rebateAuthorize.setCacheable(true);
                        rebateAuthorize.setRebateAuthorize(ta.getRebate());
                        params.put(nick, rebateAuthorize);
                        if (rebateAuthorize.isRebateAuthorize())
                            log.error(">>>>>>>>>>卖家\"" + nick + "\"支持返利<<<<<<<<<<<");
                        else
                            log.error(">>>>>>>>>>卖家\"" + nick + "\"不支持返利<<<<<<<<<<<");
                        break;
                    }
                }
        }
        return params;
    }

    /**
     * Mutates the given items in place and returns the same list; a null or empty list comes back
     * untouched.
     */
    public List<Item> queryRebateAuthForItemList(List<Item> itemList) {
        // Calls go through the current proxy rather than this, so that the caching around
        // queryRebateAuthorize applies; this requires the proxy to be exposed, otherwise
        // AopContext throws.
        TaokeApiManagerImpl currentObj = (TaokeApiManagerImpl) AopContext.currentProxy();
        Map<String, RebateAuthorize> params = new HashMap<String, RebateAuthorize>();
        List<String> stringList = null;
        RebateAuthorize auth = null;
        if (null == itemList || itemList.size() <= 0) {
            return itemList;
        }
        stringList = new ArrayList<String>();
        for (Item item : itemList) {
            if (!Tf8StringUtils.isBlank(item.getNick())) {
                stringList.add(item.getNick());
            }
        }
        // With the read-only flag set, a null from the proxied call is taken to mean the nick had
        // no cached answer; those nicks stay in stringList for the batch lookup.
        CacheContext.onlyReadCache.set(true);
        for (int i = 0; i < stringList.size(); i++) {
            auth = currentObj.queryRebateAuthorize(stringList.get(i));
            if (null != auth) {
                params.put(stringList.get(i), auth);
                // Removing the found nick shifts later ones down, and the i-- keeps the next nick
                // from being skipped.
                stringList.remove(i);
                i--;
            }
        }
        CacheContext.onlyReadCache.set(false);
        if (stringList.size() > 0) {
            // stringList is non-empty here, so queryRebateAuth returns a map, possibly missing
            // nicks whose group failed; such sellers' items are left as they are.
            Map<String, RebateAuthorize> authMap = this.queryRebateAuth(stringList);
            for (String sellerNick : authMap.keySet()) { // 将授权结果放入缓存
                // Stores each batch answer under the same namespace as the single-seller lookup,
                // with a lifetime of 1800.
                cacheManager.getDefaultCache().put(CacheNamespace.QUERY_REBATE_AUTHORIZE.getNamespace(), sellerNick,
                        authMap.get(sellerNick), 1800);
            }
            params.putAll(authMap);
        }
        for (Item item : itemList) {
            if (null != params) {
                for (String key : params.keySet()) {
                    // Items whose nick has no entry, including blank nicks, keep their rebate
                    // fields.
                    if (key.equals(item.getNick())) { // 重新对返利的"是否支持返利"做判断
                        auth = params.get(key);
                        if (!auth.isRebateAuthorize()) { // 不支持返利，就清空返利相关信息
                            item.setFanliRate(0);
                            item.setHasTkReport(false);
                            item.setRateFrom(0);
                            log.error("queryRebateAuthForItemList, 卖家=[" + item.getNick() + "]不支持返利, type=1");
                        }
                    }
                }
            }
        }
        return itemList;
    }

}
