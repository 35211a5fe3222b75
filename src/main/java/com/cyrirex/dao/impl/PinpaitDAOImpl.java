/*
 * Reads and writes Pinpait records, their headers, discount (youhui) entries and items through
 * named iBatis statements. Each method either passes its argument straight through or packs its
 * arguments into a parameter map whose keys the mapped SQL must use. The one piece of state is a
 * static list of valid records shared by every instance. findAllValid loads and sorts that list
 * and stamps the load time; findSpecialCategory and findOnePageValidPinpait filter or slice it in
 * memory instead of querying, and flush clears the stamp so the next findAllValid reloads.
 */
package com.cyrirex.dao.impl;

import com.ibatis.sqlmap.client.SqlMapExecutor;
import com.cyrirex.dao.BaseDao;
import com.cyrirex.dao.PinpaitDAO;
import com.cyrirex.domain.pinpait.Pinpait;
import com.cyrirex.domain.pinpait.PinpaitHeader;
import com.cyrirex.domain.pinpait.PinpaitItem;
import com.cyrirex.domain.pinpait.PinpaitYouhui;
import com.cyrirex.sort.BaseComparator;
import com.cyrirex.sort.pinpait.PinpaitCatOrderComparator;
import com.cyrirex.sort.pinpait.PinpaitPosOrderComparator;
import com.cyrirex.utils.CacheUtils;

import edu.emory.mathcs.backport.java.util.Collections;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.orm.ibatis.SqlMapClientCallback;

/**
 * Apart from the three cache methods, every method only calls the SQL map, holds no state and can
 * be called in any order.
 */
public class PinpaitDAOImpl extends BaseDao implements PinpaitDAO {

	/**
	 * Static, so all instances share one list; it stays null until the first findAllValid call,
	 * and callers receive this list itself rather than a copy.
	 */
	private static List<Pinpait> allValid;
	/**
	 * Millisecond time of the last reload; a value of 0 makes the next expiry check treat the
	 * cache as stale.
	 */
	private static long cacheTime = 0L;
	/**
	 * 10 * 60 * 1000 = 600000 ms, so the cached list can be up to ten minutes behind the table.
	 */
	private static final int EXPIRED_TIME = 10 * 60 * 1000;

	public void addPinpait(Pinpait obj) {
		this.getSqlMapClientTemplate().insert("addPinpait", obj);
	}

	public void addPinpaitHeader(PinpaitHeader obj) {
		this.getSqlMapClientTemplate().insert("addPinpaitHeader", obj);
	}

	public void addPinpaitYouhui(PinpaitYouhui obj) {
		this.getSqlMapClientTemplate().insert("addPinpaitYouhui", obj);
	}

	public long addPinpaitItem(PinpaitItem obj) {
		// The insert result is the key the statement yields, cast to Long and unboxed, so a
		// statement that yields no key fails with a NullPointerException here.
		return (Long) this.getSqlMapClientTemplate().insert("addPinpaitItem", obj);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getPinPaitanItemListForAdmin(HashMap<?, ?> map) {
		return this.getSqlMapClientTemplate().queryForList("getPinPaitanItemListForAdmin", map);
	}

	@SuppressWarnings("unchecked")
	public List<Pinpait> getAllPinPaitantForAdmin(HashMap<?, ?> map) {
		return this.getSqlMapClientTemplate().queryForList("getAllPinPaitantForAdmin", map);
	}

	@SuppressWarnings("unchecked")
	public List<Pinpait> getAllPinPaitantForMobile(HashMap<?, ?> map) {
		return this.getSqlMapClientTemplate().queryForList("getAllPinPaitantForMobile", map);
	}

	public Long countAllPinPaitantForAdmin() {
		return (Long) this.getSqlMapClientTemplate().queryForObject("countAllPinPaitantForAdmin");
	}

	public Long countAllPinPaitantForMobile() {
		return (Long) this.getSqlMapClientTemplate().queryForObject("countAllPinPaitantForMobile");
	}

	public Long countPinPaitanItemListForAdmin(HashMap<?, ?> map) {
		return (Long) this.getSqlMapClientTemplate().queryForObject("countPinPaitanItemListForAdmin", map);
	}

	public PinpaitItem getPinPaitanItemByItemId(Long id) {
		return (PinpaitItem) this.getSqlMapClientTemplate().queryForObject("getPinPaitanItemByItemId", id);
	}

	public Pinpait getPaitantById(Long id) {
		return (Pinpait) this.getSqlMapClientTemplate().queryForObject("getPaitantById", id);
	}

	public List<Pinpait> findSpecialCategory(Long catid) {
		// Filtering runs on the cached list, so table changes show up here only after the cache
		// reloads.
		List<Pinpait> lst = findAllValid();
		// Returns null when the cache or the category is null; a category with no matching records
		// gives an empty list instead.
		if (lst != null && catid != null) {
			List<Pinpait> rslt = new ArrayList<Pinpait>();
			for (Pinpait p : lst) {
				if (catid.equals(p.getCatId())) {
					rslt.add(p);
				}
			}
			// Only the new list is re-sorted, by category order descending; the shared cache keeps
			// its position order.
			Collections.sort(rslt, new PinpaitCatOrderComparator(BaseComparator.BaseComparatorType.DESC));
			return rslt;
		} else {
			return null;
		}

	}

	public List<Pinpait> findOnePageValidPinpait(int page, int itemIn1pp) {
		// A page or page size of zero or less returns null, the same as a page past the end.
		if (page > 0 && itemIn1pp > 0) {
			List<Pinpait> lst = findAllValid();
			if (lst == null)
				return null;
			// Rounds the page count up: 25 records at 10 per page gives 25/10 = 2 plus 1 for the
			// remainder of 5, so 3 pages. An empty list gives 0 pages, so even page 1 returns
			// null.
			int allpage = lst.size() / itemIn1pp + (lst.size() % itemIn1pp == 0 ? 0 : 1);
			if (page > allpage)
				return null;
			int start = (page - 1) * itemIn1pp;
			int end = page * itemIn1pp;
			// The last page is clamped: for page 3 of 25 records, end = 30 becomes 25, giving
			// records 20 to 24.
			end = end > lst.size() ? lst.size() : end;
			// subList returns a view backed by the shared cached list, not a copy.
			return lst.subList(start, end);
		} else {
			return null;
		}
	}

	// Reloads the cached list when missing, when a refresh is flagged or when it has expired
	public synchronized List<Pinpait> findAllValid() {
		// flush sets the stamp to 0, which makes the elapsed time exceed EXPIRED_TIME. While
		// CacheUtils.isRefreshFlag reports true, every call queries again.
		if (allValid == null || CacheUtils.isRefreshFlag() || (System.currentTimeMillis() - cacheTime > EXPIRED_TIME)) {
			allValid = this.getSqlMapClientTemplate().queryForList("findAllValidPinpait");
			// Sorting once per load by position descending lets the paging method slice the list
			// without sorting it again.
			Collections.sort(allValid, new PinpaitPosOrderComparator(BaseComparator.BaseComparatorType.DESC));
			cacheTime = System.currentTimeMillis();
		}
		return allValid;
	}

	public synchronized void flush() {
		// Leaves the list in place and only forces a reload on the next findAllValid; lists
		// already handed out keep their old contents.
		cacheTime = 0L;
	}

	public void updatePinpaitById(Pinpait obj) {
		this.getSqlMapClientTemplate().update("updatePinpaitById", obj);
	}

	public void updatePinpaitOrderField(Pinpait pinpait) {
		this.getSqlMapClientTemplate().update("updatePinpaitOrderField", pinpait);
	}

	public void deletePinpaitById(Long pinpaitId) {
		this.getSqlMapClientTemplate().delete("deletePinpaitById", pinpaitId);
	}

	public Long countPinPaitanItemByCondition(HashMap<?, ?> map) {
		return (Long) this.getSqlMapClientTemplate().queryForObject("countPinPaitanItemByCondition", map);
	}

	public void deletePinpaitItemById(Long itemId) {
		this.getSqlMapClientTemplate().delete("deletePinpaitItemById", itemId);
	}

	public void updatePinpaitItemById(PinpaitItem obj) {
		this.getSqlMapClientTemplate().update("updatePinpaitItemById", obj);
	}

	public void updatePinpaitItemOrderField(PinpaitItem pinpaititem) {
		this.getSqlMapClientTemplate().update("updatePinpaitItemOrderField", pinpaititem);
	}

	public void updatePinpaitHeaderByPinpaitId(PinpaitHeader pinpaitheader) {
		this.getSqlMapClientTemplate().update("updatePinpaitHeaderByPinpaitId", pinpaitheader);
	}

	public PinpaitHeader getPaitantHeaderByPinpaitId(Long pinpaitId) {
		return (PinpaitHeader) this.getSqlMapClientTemplate().queryForObject("getPaitantHeaderByPinpaitId", pinpaitId);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitYouhui> getPaitantYouhuiByPinpaitId(Long pinpaitId) {
		return this.getSqlMapClientTemplate().queryForList("getPaitantYouhuiByPinpaitId", pinpaitId);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitYouhui> getPaitantYouhuiByPinpaitIdForAdmin(Long pinpaitId) {
		return this.getSqlMapClientTemplate().queryForList("getPaitantYouhuiByPinpaitIdForAdmin", pinpaitId);
	}

	public void updatePinpaitYouhuiByPinpaitId(PinpaitYouhui obj) {
		this.getSqlMapClientTemplate().update("updatePinpaitYouhuiByPinpaitId", obj);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getPaitantItemByPinpaitId(Long pinpaitID) {
		List<PinpaitItem> rslt = this.getSqlMapClientTemplate().queryForList("getPaitantItemByPinpaitId", pinpaitID);
		// Sorts by PinpaitItem's natural ordering, so the item class must be Comparable.
		Collections.sort(rslt);
		return rslt;
	}

	@SuppressWarnings("unchecked")
	public List<Pinpait> getPaitantListByCatIdForWWW(Long catid) {
		return this.getSqlMapClientTemplate().queryForList("getPaitantListByCatIdForWWW", catid);
	}

	public PinpaitItem getPinPaitanItemById(Long itemid) {
		return (PinpaitItem) this.getSqlMapClientTemplate().queryForObject("getPinPaitanItemById", itemid);
	}

	public int countUsablePinpaitItemByPinpaitId(long pinpaitid) {
		// The statement must yield an Integer; a null result fails when it is unboxed to int.
		return (Integer) this.getSqlMapClientTemplate().queryForObject("countUsablePinpaitItemByPinpaitId", pinpaitid);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getUsablePinpaitItemByPinpaitId(long pinpaitid, int start, int size) {
		// The page length goes under the key "count", whereas the other paging methods below use
		// "size", so each statement must read its own key.
		HashMap map = new HashMap(4);
		map.put("pinpaitId", pinpaitid);
		map.put("start", start);
		map.put("count", size);
		return (List<PinpaitItem>) this.getSqlMapClientTemplate().queryForList("getUsablePinpaitItemByPinpaitId", map);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getAllPagedMemberPinpaitId() {
		return (List<PinpaitItem>) this.getSqlMapClientTemplate().queryForList("getAllPagedMemberPinpaitId");
	}

	public int updatePinpaitItemEndtime(Long id) {
		// Returns the number of rows the update changed, so 0 means no item matched the id.
		return this.getSqlMapClientTemplate().update("updatePinpaitItemEndtime", id);

	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getPinPaitanItemListForExport(Map<String, Object> map) {
		return this.getSqlMapClientTemplate().queryForList("getPinPaitanItemListForExport", map);
	}

	// Inserts all items in a single batch
	public void addPinpaitItems(final List<PinpaitItem> pinpaitList) {
		this.getSqlMapClientTemplate().execute(new SqlMapClientCallback() {
			public Object doInSqlMapClient(SqlMapExecutor executor) throws SQLException {
				// Starting the batch before the loop queues every insert, and executeBatch then
				// sends them together.
				executor.startBatch();
				for (PinpaitItem pinpait : pinpaitList) {
					executor.insert("addPinpaitItem", pinpait);
				}
				// The batch result is returned from the callback, but this method discards it.
				return executor.executeBatch();
			}
		});
	}

	/**
	 * The two category ids are autoboxed to Long under the keys the statement reads.
	 */
	public List<PinpaitItem> getAllNewYearActPinpaitId(long categoryId, long subCategoryId) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("categoryId", categoryId);
		params.put("subCategoryId", subCategoryId);
		return super.queryForList("getAllNewYearActPinpaitId", params);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getPinPaitanItemListForRose(Long pinpaitId) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("pinpaitId", pinpaitId);
		return super.queryForList("getPinPaitanItemListForRose", params);
	}

	/**
	 * This overload uses a different statement from the one-argument version and matches the item
	 * id within the given Pinpait id.
	 */
	public PinpaitItem getPinPaitanItemByItemId(Long pinpaitId, Long itemId) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("pinpaitId", pinpaitId);
		params.put("itemId", itemId);
		return (PinpaitItem) super.queryForObject("getPinPaitanItemByItemIdInPinapit", params);
	}

	@Override
	public PinpaitYouhui getYouhuiByPinpaitIdAndIndex(Long pinpaitId, Integer index) {
		Map<String, Object> params = new HashMap<String, Object>(4);
		params.put("pinpaitId", pinpaitId);
		params.put("index", index);
		return (PinpaitYouhui) super.queryForObject("getYouhuiByPinpaitIdAndIndex", params);
	}

	@Override
	public int deleteYouhuiById(Long youhuiId) {
		return super.delete("deleteYouhuiById", youhuiId);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getOnlineActivePinPaitItemList(Long pinpaitId, int status, int start, int size) {
		// A capacity of 4 with load factor 3 gives a resize threshold of 4 * 3 = 12 entries, so
		// these four keys never trigger a resize.
		Map<String, Object> params = new HashMap<String, Object>(4, (float) 3);
		params.put("pinpaitId", pinpaitId);
		params.put("status", status);
		params.put("start", start);
		params.put("size", size);
		return super.queryForList("getOnlineActivePinPaitItemList", params);
	}

	@Override
	public int countOnlineActivePinPaitItemList(Long pinpaitId, int status) {
		Map<String, Object> params = new HashMap<String, Object>(4, (float) 3);
		params.put("pinpaitId", pinpaitId);
		params.put("status", status);
		// Cast then unboxed to int, so the count statement must always return a row.
		return (Integer) super.queryForObject("countOnlineActivePinPaitItemList", params);
	}

	@Override
	public PinpaitItem getB2CPingpaitItemByPinpaitId(Long pinpaitId, String b2cKey, long outId) {
		Map<String, Object> params = new HashMap<String, Object>(4, (float) 3);
		params.put("pinpaitId", pinpaitId);
		// The B2C key is sent as "type" and the outside id as "sourceId"; the mapped SQL reads
		// those names, not the parameter names.
		params.put("type", b2cKey);
		params.put("sourceId", outId);
		return (PinpaitItem) super.queryForObject("getB2CPingpaitItemByPinpaitId", params);
	}

	public List<PinpaitItem> getOnlineActivePinPaitItemListWithPreAndOut(Long pinpaitId, int status, int start, int size) {
		Map<String, Object> params = new HashMap<String, Object>(4, (float) 3);
		params.put("pinpaitId", pinpaitId);
		params.put("status", status);
		params.put("start", start);
		params.put("size", size);
		// Takes the same keys as getOnlineActivePinPaitItemList but runs a separate statement.
		return super.queryForList("getOnlineActivePinPaitItemListWithPreAndOut", params);
	}

	public int countOnlineActivePinPaitItemListWithPreAndOut(Long pinpaitId, int status) {
		Map<String, Object> params = new HashMap<String, Object>(4, (float) 3);
		params.put("pinpaitId", pinpaitId);
		params.put("status", status);
		return (Integer) super.queryForObject("countOnlineActivePinPaitItemListWithPreAndOut", params);
	}

	@SuppressWarnings("unchecked")
	public List<PinpaitItem> getItemByPinpaitId(long pinpaitId) {
		return queryForList("getItemByPinpaitId", pinpaitId);
	}

	@Override
	public int countShowHomePagePinPaitItem(long itemIdOrPinpaitId) {
		// The single id goes to the statement unchanged; the statement decides which column it is
		// matched against.
		return super.queryForCount("countShowHomePagePinPaitItem", itemIdOrPinpaitId);
	}

	@SuppressWarnings("unchecked")
	public Set<Long> getPinpaitIdWithPinpaitItemsAllPresale() {
		Set<Long> s = new HashSet<Long>();
		// Collecting into a HashSet drops duplicate ids, and a null query result still yields an
		// empty set rather than null.
		List<Long> ids = super.queryForList("getPinpaitIdWithPinpaitItemsAllPresale");
		if (ids != null) {
			s.addAll(ids);
		}
		return s;
	}
}
