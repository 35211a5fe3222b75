/*
 * Reads and updates WanPaoItem goods, WanPaoKeyWord keywords and the WanPaoImportStatus through
 * statements whose ids are kept in constants. The class has no mutable state. Only getGoodsList
 * builds its own parameter, a map holding the id array.
 */
package com.cyrirex.dao.impl;

import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.WanPaoDAO;
import com.cyrirex.domain.WanPaoImportStatus;
import com.cyrirex.domain.WanPaoItem;
import com.cyrirex.domain.WanPaoKeyWord;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WanPaoDAOImpl extends BaseDao implements WanPaoDAO {
    /**
     * Each constant is the id of a mapped statement, so renaming one here without renaming it in
     * the SQL map breaks that call.
     */
    private static final String GET_ALL_GOODS_SQL = "selectAllGoods";
    private static final String GET_GOODS_LIST_SQL = "selectGoodsList";
    private static final String GET_EXPIRED_GOODS_SQL = "selectExpiredItems";
    private static final String GET_ALL_KEYWORD_SQL = "selectAllKeyWords";
    private static final String GET_ITEM_BY_ID_SQL = "selectItemById";
    private static final String GET_IMPORT_STATUS_SQL = "getImportStatus";
    private static final String UPDATE_KEYWORD_WEIGHT_SQL = "updateKeyWordWeight";
    private static final String UPDATE_GOODS_STATUS_SQL = "updateItemStatus";


    @Override
    public List<WanPaoItem> getAllGoods() {
        return getSqlMapClientTemplate().queryForList(GET_ALL_GOODS_SQL);
    }

    @Override
    public List<WanPaoItem> getGoodsList(Long[] goodIds) {
        // The id array goes in unchanged under the key "ids", which is the name the
        // selectGoodsList statement must reference.
        Map<String, Long[]> m = new HashMap<String, Long[]>(2);
        m.put("ids", goodIds);
        return getSqlMapClientTemplate().queryForList(GET_GOODS_LIST_SQL, m);
    }

    @Override
    public List<WanPaoKeyWord> getAllKeyWords() {
        return getSqlMapClientTemplate().queryForList(GET_ALL_KEYWORD_SQL);
    }

    @Override
    public void updateKeyWordWeight(String keyWord) {
        getSqlMapClientTemplate().update(UPDATE_KEYWORD_WEIGHT_SQL, keyWord);
    }

    @Override
    public WanPaoImportStatus getImportStatus() {
        // The statement runs with no parameter, and queryForObject returns null when it yields no
        // row.
        return (WanPaoImportStatus) getSqlMapClientTemplate().queryForObject(GET_IMPORT_STATUS_SQL);
    }
    
    @Override
    public WanPaoItem getItemById(long id) {
        // The primitive id is autoboxed to Long as the statement parameter.
        return (WanPaoItem)getSqlMapClientTemplate().queryForObject(GET_ITEM_BY_ID_SQL, id);
    }

    @Override
    public List<WanPaoItem> getExpiredGoods() {
        return getSqlMapClientTemplate().queryForList(GET_EXPIRED_GOODS_SQL);
    }

    @Override
    public void updateGoodStatus(WanPaoItem item) {
        getSqlMapClientTemplate().update(UPDATE_GOODS_STATUS_SQL, item);
    }

    @Override
    public int existsWanpaoUser(String tbNick) {
        // The Integer result is unboxed on return, so a null result throws NullPointerException.
        return (Integer)getSqlMapClientTemplate().queryForObject("existsWanpaoUser",tbNick);
    }

}
