/*
 * Turns htmlparser tables into Tr/Td row and cell objects, maps those rows to shop-info and
 * commission objects, sends GET/POST requests through commons-httpclient, and writes task records
 * through the injected TaskDAO. parseTable and parseTaokeTable append rows to a caller-supplied
 * list, where each Td keeps its column index, its trimmed text and its first direct link's href.
 * The get* mappers then pick fields by that column index, so their column numbers must follow the
 * layout the parsers saw. Most DAO-backed methods wrap any exception as ManagerException with
 * DB_ERROR; addTaskSpiderAlimamaItem lets DAO exceptions pass through unwrapped. setTaskDAO must
 * run before any DAO-backed method.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.TaskDAO;
import com.cyrirex.domain.BannerShop;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.JuItems;
import com.cyrirex.domain.JuItemsAPI;
import com.cyrirex.domain.Td;
import com.cyrirex.domain.Tr;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.domain.VipCommssionShopInfo;
import com.cyrirex.domain.task.TaskSpiderAlimamaItem;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.TaskManager;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.htmlparser.Tag;
import org.htmlparser.tags.LinkTag;
import org.htmlparser.tags.TableColumn;
import org.htmlparser.tags.TableRow;
import org.htmlparser.tags.TableTag;
import org.htmlparser.util.NodeList;

public class TaskManagerImpl implements TaskManager {
	
    private static final Log log = LogFactory.getLog(TaskManagerImpl.class);
	
	private TaskDAO taskDAO;
	
	public void setTaskDAO(TaskDAO taskDAO) {
		this.taskDAO = taskDAO;
	}
	
	/**
	 * Only the node at tableIndex is read, and only if it is a TableTag; otherwise, or if
	 * tableIndex is out of range, trList comes back unchanged. Rows from rowIndex onward are added
	 * (rowIndex 1 skips a header row). Each Tr keeps its row position and each Td its column
	 * position, and the url comes from the first direct "a" child of the cell only, not from
	 * nested links.
	 */
	public List<Tr> parseTable(NodeList tableNode,List<Tr> trList,int tableIndex,int rowIndex){		
		for(int i = 0;i<tableNode.size();i++){
			if(i == tableIndex && tableNode.elementAt(i) instanceof TableTag){
				TableTag tag = (TableTag) tableNode.elementAt(i);				
				TableRow[] rows = tag.getRows();
				int startRownum = rowIndex;
				for(int j = startRownum;j<rows.length;j++){
					TableRow tr = (TableRow)rows[j];
					TableColumn[] td = tr.getColumns();
					Tr tf8Tr = new Tr();
					tf8Tr.setIdx(j);
					
					List<Td> tdList = new ArrayList<Td>();
					for (int k = 0; k < td.length; k++) {
						Td tf8Td = new Td();
						LinkTag link = null;
						String href = "";
						tf8Td.setIdx(k);						
						tf8Td.setContent(td[k].toPlainTextString().trim());
						List<Tag> list = getChildren(td[k], "a");
						if(null != list && list.size() > 0){
							link = (LinkTag)list.get(0);
							href = link.getAttribute("href");
							tf8Td.setUrl(href);
						}
						tdList.add(tf8Td);
					}
					tf8Tr.setTdList(tdList);
					trList.add(tf8Tr);
				}
			}
		}
		return trList;
	}		

	/**
	 * Row 0 is always skipped. Only columns 0 and 2 produce cells: column 0 gives a url-only Td
	 * with no content, and column 2 gives a text-only Td, so a row's list may hold fewer than two
	 * cells or none.
	 */
	public List<Tr> parseTaokeTable(NodeList tableNode,List<Tr> trList,int tableIndex) {
		for (int i = 0; i < tableNode.size(); i++) {
			if (i == tableIndex
					&& tableNode.elementAt(i) instanceof TableTag) {
				TableTag tag = (TableTag) tableNode.elementAt(i);
				TableRow[] rows = tag.getRows();
				int startRownum = 1;
				for (int j = startRownum; j < rows.length; j++) {
					TableRow tr = (TableRow)rows[j];
					TableColumn[] td = tr.getColumns();
					Tr tf8Tr = new Tr();
					tf8Tr.setIdx(j);
					
					List<Td> tdList = new ArrayList<Td>();
					for (int k = 0; k < td.length; k++) {
						LinkTag link = null;
						String href = "";
						if(k == 0){
							Td tf8Td = new Td();
							tf8Td.setIdx(k);
							Tag firstTdDiv = getChild(td[k],"div");
							// getChild returns null when no div exists; such a cell adds no link.
							List<Tag> plist = firstTdDiv == null ? null : getChildren(firstTdDiv, "p");
							if(null != plist && plist.size() > 0){
								// Each p with a link adds the same Td instance again, and that
								// instance keeps the href of the last such p.
								for(Tag p :plist){
									List<Tag> alist = getChildren(p, "a");
									if(null != alist && alist.size() > 0){
										link = (LinkTag)alist.get(0);
										href = link.getAttribute("href");
										tf8Td.setUrl(href);
										tdList.add(tf8Td);
									}
								}
							}
						}else if(k == 2){
							Td tf8Td = new Td();
							tf8Td.setIdx(k);
							tf8Td.setContent(td[k].toPlainTextString().trim());
							tdList.add(tf8Td);
						}						
					}
					tf8Tr.setTdList(tdList);
					trList.add(tf8Tr);
				}
			}
		}
		return trList;		
	}		
	
	/**
	 * The three parts are joined into one regex without quoting, so metacharacters in any part act
	 * as regex syntax. find() accepts a match anywhere, e.g. pre "a", pattern "\\d+", post "b" is
	 * true for "xa12by".
	 */
	public boolean regexMatch(String src,String pattern,String pre,String post){
        Pattern p = null;
        Matcher m = null;

        String combine = pre+pattern+post;
        p = Pattern.compile(combine);
        m = p.matcher(src);
        
        return m.find();
	}
	
	/**
	 * Builds one VipCommssionShopInfo per row, even for a row with no cells. Columns 0 and 5 are
	 * parsed as yyyy-MM-dd; a null or empty cell leaves the date unset, while text that will not
	 * parse throws ParseException and the whole list is lost. Columns 1 and 2 supply both text and
	 * url.
	 */
	public List<VipCommssionShopInfo> getVipCommssionShopInfo(List<Tr> trList,String ApproveStatus) throws ParseException {
		List<VipCommssionShopInfo> ShopInfoList = new ArrayList<VipCommssionShopInfo>();
		for(Tr tr : trList){
			VipCommssionShopInfo vipCommssionShopInfo = new VipCommssionShopInfo();
			for(Td td :tr.getTdList()){
				if(td.getIdx() == 0){
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					if(td.getContent() != null && !"".equals(td.getContent())){
						Date joinDate = formatter.parse(td.getContent());						
						vipCommssionShopInfo.setJoinDate(joinDate);
					}
				}else if(td.getIdx() == 1){
					vipCommssionShopInfo.setPlanName(td.getContent());
					vipCommssionShopInfo.setPlanUrl(td.getUrl());
				}else if(td.getIdx() == 2){
					vipCommssionShopInfo.setShopTitle(td.getContent());
					vipCommssionShopInfo.setShopUrl(td.getUrl());									
				}else if(td.getIdx() == 3){
					vipCommssionShopInfo.setRejectReson(td.getContent());
				}else if(td.getIdx() == 4){
					vipCommssionShopInfo.setShopApproveStatus(td.getContent());
				}else if(td.getIdx() == 5){
					SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
					if(td.getContent() != null && !"".equals(td.getContent())){
						Date approvDate = formatter.parse(td.getContent());
						vipCommssionShopInfo.setShopApproveDate(approvDate);
					}
				}else if(td.getIdx() == 6){
					
				}
			}
			ShopInfoList.add(vipCommssionShopInfo);
		}
		return ShopInfoList;
	}
	
	/**
	 * Expects rows from parseTaokeTable. The rate is kept as an int of percent times 100, e.g.
	 * "2.55 %" becomes 255 (rounded to the nearest). Text before "%" that is not a number throws
	 * NumberFormatException.
	 */
	public List<VipCommssion> getTaokeVipCommssion(List<Tr> trList) throws ParseException{
		List<VipCommssion> vipCommssionList = new ArrayList<VipCommssion>();
		for(Tr tr : trList){
			VipCommssion vipCommssion = new VipCommssion();
			for(Td td :tr.getTdList()){
				if(td.getIdx() == 0){
					vipCommssion.setShopUrl(td.getUrl());
				}
				if(td.getIdx() == 2){
					String rate = td.getContent();
					// indexOf > 0 needs at least one character before "%", so a lone "%" or text
					// without "%" leaves the rate unset.
					if(rate != null && !"".equals(rate) && rate.indexOf("%") > 0){
						rate = rate.substring(0,rate.indexOf("%")).trim();
						double percent = Double.parseDouble(rate);
						vipCommssion.setCommissionRate((int) Math.round(percent * 100));
					}
				}
			}
			vipCommssionList.add(vipCommssion);
		}
		return vipCommssionList;
	}
	

	/**
	 * Builds one VipCommssion per row from columns 0 to 4, with the rate in the same
	 * percent-times-100 form, e.g. "1.5%" becomes 150. Every result also takes the seller nick
	 * from vipCommssionShopInfo, so that argument must be non-null whenever the list is non-empty.
	 */
	public List<VipCommssion> getVipCommssion(List<Tr> trListOfCommission,VipCommssionShopInfo vipCommssionShopInfo) {
		List<VipCommssion> vipCommssionList = new ArrayList<VipCommssion>();
		String planName = "";
		for(Tr tr : trListOfCommission){
			VipCommssion vipCommssion = new VipCommssion();
			for(Td td :tr.getTdList()){
				if(td.getIdx() == 0){
					planName = td.getContent();
					vipCommssion.setPlanName(planName);
				}else if(td.getIdx() == 1){
					vipCommssion.setPlanType(td.getContent());
				}else if(td.getIdx() == 2){
					vipCommssion.setNeedApproved(td.getContent());
				}else if(td.getIdx() == 3){
					String rate = td.getContent();
					if(rate != null && !"".equals(rate) && rate.indexOf("%") > 0){
						rate = rate.substring(0,rate.indexOf("%")).trim();
						double percent = Double.parseDouble(rate);						
						vipCommssion.setCommissionRate((int) Math.round(percent * 100));
					}
				}else if(td.getIdx() == 4){
					vipCommssion.setApproveStatus(td.getContent());
				}else if(td.getIdx() == 5){
					
				}
			}
			vipCommssion.setSellerNick(vipCommssionShopInfo.getSellerNick());
			// The adjustment depends only on the shop, not on the row: 150 when isTianmao is true,
			// else 0.
			vipCommssion.setAdjCommissionRate(vipCommssionShopInfo.isTianmao() ? 150:0);
			vipCommssionList.add(vipCommssion);
		}
		return vipCommssionList;
	}
	
	/**
	 * Matches direct children only, with a case-insensitive name. Non-Tag nodes such as text fail
	 * the cast and are skipped by the catch. Returns an empty list, never null, when nothing
	 * matches.
	 */
	private static List<Tag> getChildren(Tag parent, String tagname) {
		List<Tag> list = new ArrayList<Tag>();
		NodeList nList = parent.getChildren();
		if (nList != null && nList.size() > 0) {
			for (int i = 0; i < nList.size(); i++) {
				try {
					Tag tag = (Tag) nList.elementAt(i);
					if (tag.getTagName().equalsIgnoreCase(tagname)) {
						list.add(tag);
					}
				} catch (Exception e) {
				}
			}
		}
		return list;
	}
	
	/**
	 * Returns "" for a null client, a null or empty url, an IOException, or when needResponse is
	 * false; otherwise the body decoded as GBK. cookie must not be null, and an empty cookie sends
	 * no Cookie header. A caller-supplied get keeps its own target and params, and url is then
	 * only checked and logged.
	 */
	public static String processGet(HttpClient client, GetMethod get, String url,boolean needResponse,String cookie,boolean needAppendCookies) {
		try {
			if(client == null || url ==null || url.equals("")){
				return "";
			}
			byte[] responseBody = null;
			String html = "";
			if (get == null) {
				get = new GetMethod(url);
				// Only a GetMethod created here gets the default retry handler and a 60000 ms (60
				// s) socket timeout.
				get.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,new DefaultHttpMethodRetryHandler());
				get.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, 60000);
			}
			if(!cookie.equals("") && cookie.length() > 0){
				get.setRequestHeader("Cookie",cookie);
			}
			
			client.executeMethod(get);
			if(needAppendCookies){
				client.getState().addCookies(client.getState().getCookies());
			}
			if(needResponse){
				// The body must be read before the finally block releases the connection.
				responseBody = get.getResponseBody();
				html = new String(responseBody,"GBK");
			}

			return html;
		} catch (IOException e) {
			log.error(e.getMessage(), e);
			log.error("processGet出错url="+url);
			return "";
		} finally {
			if (get != null) {
				get.releaseConnection();
			}
		}
		
	}
	
    /**
     * Same contract as processGet, with a null cookie not allowed. A PostMethod created here gets
     * no retry handler or timeout. The body is decoded by httpclient from the response's charset
     * rather than forced to GBK.
     */
    public static String processPost(HttpClient client, PostMethod post, String url, NameValuePair[] params,boolean needResponse,String cookie,boolean needAppendCookies) {
        try {
            if (client == null || url == null || url.equals("")) {
                return "";
            }
            if (post == null) {
                post = new PostMethod(url);
            }
            if (params != null && params.length > 0) {
                post.setRequestBody(params);
			}
			if(!cookie.equals("") && cookie.length() > 0){
				post.setRequestHeader("Cookie",cookie);
			}            
            client.executeMethod(post);
			if(needAppendCookies){
				client.getState().addCookies(client.getState().getCookies());
			}
            if(!needResponse){
				return "";
			}else{
                return post.getResponseBodyAsString();				
			}
        } catch (IOException e) {
			log.error(e.getMessage(), e);
			log.error("processPost出错url:"+url);
			return "";
        } finally {
            if (post != null) {
                post.releaseConnection();
            }
        }
    }
    

	/**
	 * Sleeps a uniform random time in [start, end) seconds, e.g. start 2 and end 5 gives 2000 to
	 * 4999 ms. Equal bounds sleep exactly start seconds. An interruption is logged and the method
	 * returns early.
	 */
	public void sleepRandom(int start,int end){
		int r_s = 1000*start;
		int r_e = 1000*end;
		int r_seed = 1000;
		r_seed = (int)(r_s+(r_e-r_s)*Math.random());
		 try {
			Thread.sleep(r_seed);
		} catch (InterruptedException e) {
			log.error("sleepRandom error"+e.getMessage());
			e.printStackTrace();
		}
	}	
	
	/**
	 * Returns the first direct child whose name matches without regard to case, or null. Any
	 * exception, including a null parent, also yields null.
	 */
	public static Tag getChild(Tag parent, String tagname) {
		try {
			NodeList nList = parent.getChildren();
			if (nList != null) {
				for (int i = 0; i < nList.size(); i++) {
					try {
						Tag tag = (Tag) nList.elementAt(i);
						if (tag.getTagName().equalsIgnoreCase(tagname)) {
							return tag;
						}
					} catch (Exception e) {
					}
				}
				return null;
			} else {
				return null;
			}
		} catch (Exception e) {
			return null;
		}
	}	
	
	/**
	 * Stores each item at most once per day: created is today with the time cut to midnight, by
	 * formatting and re-parsing with yyyyMMdd. An item is inserted only if the (itemId, created)
	 * count is 0. A failed insert is logged and the loop goes on. A failed count aborts with
	 * DB_ERROR.
	 */
	public void addJuItems(List<Item> itemList,String juType)
			throws ManagerException {
		try {
			DateFormat df = new SimpleDateFormat("yyyyMMdd");
			Date created = df.parse(df.format(new Date()));		
			if(itemList != null && itemList.size() >0){
				for(Item item:itemList){
					HashMap<String,Object> map = new HashMap<String,Object>();
					map.put("itemId", item.getId());
					map.put("created", created);					
					int num = taskDAO.countJuItemsByItemIdAndCreated(map);
					if(num == 0){
						JuItems juItem = new JuItems();
						juItem.setItemId(item.getId());
						juItem.setTitle(item.getTitle());
						juItem.setRealPrice(item.getRealPrice());
						juItem.setPrice(item.getPrice());
						// The discount is stored as text through string concatenation.
						juItem.setDiscount(item.getDiscount()+"");
						juItem.setType(juType);
						try{
							taskDAO.addJuItems(juItem);
						}catch(Exception e){
							log.error("addJuItems-itemId="+item.getId()+" error:"+e.getMessage(), e);
						}
					}
				}
			}
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	/**
	 * Like the DAO wrappers below it, passes the argument through and turns any DAO exception into
	 * ManagerException(DB_ERROR) with the cause kept.
	 */
	public void addJuItemsAPI(JuItemsAPI juItemsAPI) throws ManagerException {
		try {
			taskDAO.addJuItemsAPI(juItemsAPI);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * The map is handed to the DAO as is, so its keys must match what the DAO query expects.
	 */
	public int countJuItemsAPIByItemIdAndCreated(HashMap map)
			throws ManagerException {

		try {
			return taskDAO.countJuItemsAPIByItemIdAndCreated(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
		
	}

	public void addBannerShop(BannerShop bannerShop) throws ManagerException {
		try {
			taskDAO.addBannerShop(bannerShop);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}		
	}

	public void updateBannerShopStatusByName(HashMap map)
			throws ManagerException {
		try {
			taskDAO.updateBannerShopStatusByName(map);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public Integer countBannerShopByName(String name) throws ManagerException {
		try {
			return taskDAO.countBannerShopByName(name);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	public List<BannerShop> getUnProcessBannerShop() throws ManagerException {
		try {
			return taskDAO.getUnProcessBannerShop();
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * Ignores a null task or itemId. Inserts only when the DAO finds no current-date task for that
	 * item. DAO exceptions are not wrapped here.
	 */
	public void addTaskSpiderAlimamaItem(TaskSpiderAlimamaItem task) {
		if(task == null || task.getItemId() == null){
			return;
		}
		TaskSpiderAlimamaItem existsTask = taskDAO.getCurrentDateTaskSpiderAlimamaItemByItemId(task.getItemId());
		if(existsTask == null){
			taskDAO.addTaskSpiderAlimamaItem(task);	
		}		
	}

}
