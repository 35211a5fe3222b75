/*
 * Implements the visit manager as a thin layer over three DAOs. Most methods forward one call to
 * visitDAO, masterDAO or itemDAO, and the visit-record methods turn any exception into a
 * ManagerException with ErrorCode.DB_ERROR. The three createTable overloads build HTML strings by
 * hand: a paged visit list, one visit's detail messages, and a summary beside a per-agent report,
 * with free text escaped through escapeHtml. The inner-ad query methods build parameter maps, and
 * the paged one counts matches before asking PageBean for the offset. The DAOs arrive through
 * setters and must all be set before any method runs, because no field is checked for null.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.ItemDAO;
import com.cyrirex.dao.MasterDAO;
import com.cyrirex.dao.VisitDAO;
import com.cyrirex.domain.InnerAdvertising;
import com.cyrirex.domain.PageBean;
import com.cyrirex.domain.VisitUsers;
import com.cyrirex.domain.VisitUsersDetail;
import com.cyrirex.domain.master.Banner;
import com.cyrirex.domain.master.Content;
import com.cyrirex.domain.master.ShareItem;
import com.cyrirex.domain.master.Shop;
import com.cyrirex.domain.master.ShopFloor;
import com.cyrirex.domain.master.TBCategory;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.VisitManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no per-call state in fields. Each createTable call uses its own buffers and date
 * formatter, so calls share no mutable data through this class.
 */
public class VisitManagerImpl implements VisitManager {
	 /**
	  * Used only by the methods that log a failure before rethrowing it without its cause.
	  */
	 private static final Log log = LogFactory.getLog(VisitManagerImpl.class);	
	 private VisitDAO visitDAO;
	 private ItemDAO itemDAO;
	 private MasterDAO masterDAO;
	 /**
	  * Setter injection: each DAO field stays null until its setter has been called, and every
	  * method that uses it dereferences it directly.
	  */
	 public void setItemDAO(ItemDAO itemDAO) {
		this.itemDAO = itemDAO;
	}
		
	public void setVisitDAO(VisitDAO visitDAO) {
		this.visitDAO = visitDAO;
	}
	public void setMasterDAO(MasterDAO masterDAO) {
		this.masterDAO = masterDAO;
	}

	/**
	 * Encodes the five HTML-special characters in a single pass, so an existing "&amp;" becomes
	 * "&amp;amp;" rather than being left alone. Example: a<b&"c" becomes a&lt;b&amp;&quot;c&quot;.
	 * A null value goes through String.valueOf and comes out as the text "null", not as an empty
	 * cell.
	 */
	private static String escapeHtml(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	@Override
	public void saveVisit(VisitUsers visitUsers) throws ManagerException {
		// Wraps any failure, checked or unchecked, keeping the original exception as the cause and
		// without logging it. The methods from countMyVistUsers on log the failure instead and
		// drop the cause.
		try {
			 visitDAO.saveVisit(visitUsers);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}		
	}

	@Override
	public int hasExistsVist(VisitUsers visitUsers) throws ManagerException {
		try {
			// Returns the DAO's integer unchanged; this layer gives the value no meaning of its
			// own.
			return visitDAO.hasExistsVist(visitUsers);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	@Override
	public VisitUsers getVisitByUserID(Long userid) throws ManagerException {
		try {
			// Returns whatever the DAO yields for this id, null included; only exceptions are
			// translated.
			return visitDAO
					.getVisitByUserID(userid);
		} catch (Exception e) {
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	@Override
	public int countMyVistUsers(String createdBy) throws ManagerException {
		try {
			return visitDAO.countMyVistUsers(createdBy);
		} catch (Exception e) {
			// The full stack trace is logged here because the ManagerException thrown next carries
			// only the error code, not the cause.
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<VisitUsers> getMyVistUsers(HashMap<?, ?> map)
			throws ManagerException {
		try {
			// The filter map goes to the DAO as is, so its keys must match what the DAO reads.
			return visitDAO.getMyVistUsers(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public String createTable(PageBean<VisitUsers> myPageBean)
			throws ManagerException, UnsupportedEncodingException {
		// Header row names the columns in the same order the data cells are appended below, so
		// both must be changed together.
		StringBuffer table = new StringBuffer();
		table.append("<table id=\"myVisitTable\" border=1 cellspacing='0' cellpadding='0' class='tab'>")
			 .append("<th colspan=9 bgcolor='#CCFFCC'>我的拜访记录</th>")
			 .append("<tr height='40' bgcolor='#CCFFCC'>")
			 		.append("<td class='tab'>客服</td>")
			 		.append("<td class='tab'>淘宝名称</td>")
			 		.append("<td class='tab'>支付宝</td>")
			 		.append("<td class='tab'>手机</td>")
			 		.append("<td class='tab'>第一次拜访时间</td>")
			 		.append("<td class='tab'>最后一次拜访时间</td>")
			 		.append("<td class='tab'>拜访次数</td>")
			 		.append("<td class='tab'>是否登陆</td>")
			 		.append("<td class='tab'>是否返利</td>")
			 		.append("<td class='tab'>访问状态</td>")
			 	.append("</tr>");
		// A new formatter is made on every call because SimpleDateFormat holds mutable state; the
		// pattern prints 24-hour times to the second.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(false);
		// A null or empty page list still yields the header, the closing tag and the pagination
		// footer, just with no data rows.
		if(myPageBean.getList()!=null&&myPageBean.getList().size()!=0){
			for (int i = 0; i < myPageBean.getList().size(); i++) {
				VisitUsers v = (VisitUsers)myPageBean.getList().get(i);
				// The nick is URL-encoded as UTF-8 for the query string, while the visible link
				// text below is HTML-escaped instead. UnsupportedEncodingException is declared
				// because of this call.
				String uid = URLEncoder.encode(v.getTaobaoNick(),"UTF-8");
				String link = new StringBuilder(" http://amos.alicdn.com/getcid.aw?v=2&uid=")
						  .append(uid)
						 .append("&site=cntaobao&s=2&groupid=0&charset=utf-8").toString();
				StringBuffer visitStatus = new StringBuffer();
				// Builds the eight options of the status select, marking the row's current status
				// as selected. Status 0 maps to the '-' option, which sits last in the list. A
				// status outside 0 to 7 matches no case and leaves the select with no options.
				switch(v.getVisitStatus()){
				case 0:
					visitStatus
							.append("<option value='1'>已加好友</option>")
							.append("<option value='2'>发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0' selected>-</option>");
							break;
				case 1:
					visitStatus
							.append("<option value='1' selected>已加好友</option>")
							.append("<option value='2'>发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");
					break;
				case 2:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2' selected>发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");
					break;
				case 3:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2' >发信息</option>")
							.append("<option value='3' selected>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");					
					break;
				case 4:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2' >发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4' selected>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");					
					break;
				case 5:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2' >发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5' selected>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");					
					break;
				case 6:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2' >发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6' selected>已跟踪同意</option>")
							.append("<option value='7'>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");					
					break;
				case 7:
					visitStatus
							.append("<option value='1' >已加好友</option>")
							.append("<option value='2'>发信息</option>")
							.append("<option value='3'>发信息加好友</option>")
							.append("<option value='4'>拒绝任何人添加</option>")
							.append("<option value='5'>验证消息</option>")
							.append("<option value='6'>已跟踪同意</option>")
							.append("<option value='7' selected>已跟踪拒绝</option>")
							.append("<option value='0'>-</option>");					
					break;
				}				
				// The row id and the select id both end in the record id, and the same id is
				// passed to editVisitUser, so the change handler is told which record changed.
				// Only the text fields go through escapeHtml; counts and flags are appended with
				// their plain string form.
				table
				.append("<tr name=\"myVisitRow\" id=\"myVisitRow").append(v.getId()).append("\">")
					 .append("<td class='tab'>").append(escapeHtml(v.getCreatedBy())).append("</td>")					 
					 .append("<td id='openAliWW' class='tab'>")	
					 			.append(new StringBuilder("<a target=\"_blank\" href=\"").append(link).append("\">").toString())
					 			.append(escapeHtml(v.getTaobaoNick()))
					 			.append("</a></td>")
					 .append("<td class='tab'>").append(escapeHtml(v.getAliPay())).append("</td>")
					 .append("<td class='tab'>").append(escapeHtml(v.getMobile())).append("</td>")
					 .append("<td class='tab'>").append(dateFormat.format(v.getFirstVisitTime())).append("</td>")
					 .append("<td class='tab'>").append(dateFormat.format(v.getLastVisitTime())).append("</td>")
					 .append("<td class='tab'>").append(v.getVisitTimes()).append("</td>")
					 .append("<td class='tab'>").append(v.getIsLogin()).append("</td>")
					 .append("<td class='tab'>").append(v.getIsFanli()).append("</td>")
					 .append("<td class='tab'>")
						.append("<select id='visitStatus")
									.append(v.getId())
									.append("' name='visitStatus' ")
									.append("onchange=\"javascript:editVisitUser(")
									.append(v.getId())
									.append(")\">")
									.append(visitStatus)
								.append("</select>")
					 .append("</td>")
				.append("</tr>");
			}
		}
		table.append("</table>");
		// Both page numbers start at the current page and move by one only when PageBean reports a
		// neighbour. Example: on page 3 with both neighbours, the output is a next link calling
		// getMyVistUsers(4), then the bare number 3, then a previous link calling
		// getMyVistUsers(2).
		int assignNextPage = myPageBean.getCurrentPage();
		int assignPrevPage = myPageBean.getCurrentPage();
		if(myPageBean.isHasNextPage()){			
			assignNextPage = assignNextPage + 1;
			table.append("<span><a href=javascript:getMyVistUsers(")
							.append(assignNextPage)
							.append(") >下一页</a></span>");
		}
		table.append(myPageBean.getCurrentPage());
		if(myPageBean.isHasPreviousPage()){
			assignPrevPage = assignPrevPage - 1;
			table.append("<span><a href=javascript:getMyVistUsers(")
							.append(assignPrevPage)
							.append(") >上一页</a></span>");
		}
		
		// The footer shows the total page count, then a text box with id toGo and a Go button that
		// calls getMyVisitUsersGo.
		table.append("<p>共")
				.append(myPageBean.getTotalPages())
				.append("页到第")
				.append("<input type='text' id='toGo'/>")
				.append("页")
				.append("<input type='button' onclick='getMyVisitUsersGo()' value='Go'/>");		
		return table.toString();
	}

	@Override
	public void saveVisitUsersDetail(VisitUsersDetail visitUsersDetail)
			throws ManagerException {
		try {
			// Logs the failure and rethrows with only the error code, like the other methods from
			// here to getMyVisitReport.
			visitDAO.saveVisitUsersDetail(visitUsersDetail);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		
	}

	@Override
	public List<VisitUsersDetail> getVisitUsersDetailListByVisitID(Long visitId)
			throws ManagerException {
		try {
			return visitDAO.getVisitUsersDetailListByVisitID(visitId);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public void updateVisit(VisitUsers visitUsers) throws ManagerException {
		try {
			visitDAO.updateVisit(visitUsers);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
		
	}

	@Override
	public String createTable(PageBean<VisitUsersDetail> myPageBean,
			String tableName) throws ManagerException {
		// Two columns, the escaped message and its formatted creation time. A null or empty list
		// yields only the header.
		StringBuffer table = new StringBuffer();
		table.append("<table border=1 cellspacing='0' cellpadding='0' class='tab' width='650'>")
			 .append("<th colspan=2 bgcolor='#CCFFCC'>详细拜访记录</th>")
			 .append("<tr height='30' bgcolor='#CCFFCC'>")
			 		.append("<td class='tab' width='500'>拜访信息</td>")
			 		.append("<td class='tab'>拜访时间</td>")
			 	.append("</tr>");
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(false);
		if(myPageBean.getList()!=null&&myPageBean.getList().size()!=0){
			for (int i = 0; i < myPageBean.getList().size(); i++) {
				VisitUsersDetail v = (VisitUsersDetail)myPageBean.getList().get(i);
				table
				.append("<tr><td class='tab'>").append(escapeHtml(v.getMessage())).append("</td>")
					 .append("<td class='tab'>").append(dateFormat.format(v.getCreatedDt())).append("</td>")
				.append("</tr>");
			}
		}
		table.append("</table>");		
		return table.toString();
	}

	@Override
	public int countVisitByCondition(HashMap<?, ?> map) throws ManagerException {
		try {
			// The condition map is passed through unchanged; the matching getVisitByCondition call
			// should receive the same map so the count agrees with the list.
			return visitDAO.countVisitByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<VisitUsers> getVisitByCondition(HashMap<?, ?> map)
			throws ManagerException {
		try {
			return visitDAO.getVisitByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<?> getAllVisitReport(HashMap<?, ?> map)
			throws ManagerException {
		try {
			// Returns a raw list whose elements the report overload of createTable casts to
			// HashMap, so the DAO must return maps.
			return visitDAO.getAllVisitReport(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public List<?> getMyVisitReport(HashMap<?, ?> map) throws ManagerException {
		try {
			return visitDAO.getMyVisitReport(map);
		} catch (Exception e) {
			log.error(e.getMessage(),e);
			throw new ManagerException(ErrorCode.DB_ERROR);
		}
	}

	@Override
	public String createTable(List<?> reportList,
			List<?> myReportList, String tableName) throws ManagerException {
		// Lays out two tables side by side in the single row of an outer borderless table: the
		// overall summary on the left and the per-agent breakdown on the right.
		StringBuffer table = new StringBuffer();
		table.append("<table border=0>").append("<tr><td>")
			 .append("<table border=1 cellspacing='0' cellpadding='0' class='tab' width='650'>")
			 .append("<th colspan=4 bgcolor='#CCFFCC'>客户拜访统计总表</th>")
			 .append("<tr height='30' bgcolor='#CCFFCC'>")
			 		.append("<td class='tab'>是否拜访</td>")
			 		.append("<td class='tab'>是否登陆</td>")
			 		.append("<td class='tab'>是否返利</td>")
			 		.append("<td class='tab'>客户数量</td>")
			 	.append("</tr>");
		for (int i = 0; i < reportList.size(); i++) {
			// Every element must be a HashMap, or this cast throws ClassCastException.
			HashMap<?,?> map = (HashMap<?,?>)reportList.get(i);
			StringBuffer visitTimes = new StringBuffer();
			StringBuffer isLogin = new StringBuffer();
			StringBuffer isFanli = new StringBuffer();
			StringBuffer num = new StringBuffer();
			table.append("<tr>");
			// HashMap iteration order is not fixed, so each known key's cell is collected in its
			// own buffer and the buffers are appended afterwards in a fixed column order. Example:
			// {num=12, isLogin=1, visitTimes=0, isFanli=0} yields cells 0, 1, 0, 12. A missing key
			// leaves its cell out and shortens the row, and unknown keys are ignored.
			Iterator<?> iter = map.entrySet().iterator(); 
			while (iter.hasNext()) { 
			    Map.Entry<?,?> entry = (Map.Entry<?, ?>) iter.next(); 
			    Object key = entry.getKey(); 
			    Object val = entry.getValue();
			    if(key.equals("visitTimes")){
			    	visitTimes.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("isLogin")){
			    	isLogin.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("isFanli")){
			    	isFanli.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("num")){
			    	num.append("<td class='tab'>").append(val).append("</td>");
			    }
			} 
			table
				 .append(visitTimes)
				 .append(isLogin)
				 .append(isFanli)
				 .append(num)
				 .append("</tr>");
		}
		// Closes the left table and its cell but leaves the outer row open for the right-hand
		// cell.
		table.append("</table></td>");		
		table
			.append("<td>")
			.append("<table border=1 cellspacing='0' cellpadding='0' class='tab' width='650'>")
			.append("<th colspan=5 bgcolor='#CCFFCC'>客户拜访统计明细表</th>")
			.append("<tr height='30' bgcolor='#CCFFCC'>")				
			        .append("<td class='tab'>客服名称</td>")
					.append("<td class='tab'>是否拜访</td>")
					.append("<td class='tab'>是否登陆</td>")
					.append("<td class='tab'>是否返利</td>")
					.append("<td class='tab'>客户数量</td>")
				.append("</tr>");
		for (int i = 0; i < myReportList.size(); i++) {
			HashMap<?,?> map = (HashMap<?,?>)myReportList.get(i);
			StringBuffer visitTimes = new StringBuffer();
			StringBuffer isLogin = new StringBuffer();
			StringBuffer isFanli = new StringBuffer();
			StringBuffer num = new StringBuffer();
			// createdBy is collected like the other columns but appended first, matching the extra
			// name column in this header.
			StringBuffer createdBy = new StringBuffer();
			table.append("<tr>");
			Iterator<?> iter = map.entrySet().iterator(); 
			while (iter.hasNext()) { 
			    Map.Entry<?,?> entry = (Map.Entry<?, ?>) iter.next(); 
			    Object key = entry.getKey(); 
			    Object val = entry.getValue();
			    if(key.equals("visitTimes")){
			    	visitTimes.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("isLogin")){
			    	isLogin.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("isFanli")){
			    	isFanli.append("<td class='tab'>").append(val).append("</td>");			    	
			    }
			    if(key.equals("num")){
			    	num.append("<td class='tab'>").append(val).append("</td>");
			    }
			    if(key.equals("createdBy")){
			    	// Only the agent name goes through escapeHtml; the other values are appended
			    	// with their plain string form.
			    	createdBy.append("<td class='tab'>").append(escapeHtml(val)).append("</td>");
			    }
			} 
			table
				 .append(createdBy)
				 .append(visitTimes)
				 .append(isLogin)
				 .append(isFanli)
				 .append(num)
				 .append("</tr>");
		}
		// Closes the right table, its cell, the outer row and the outer table, in that order.
		table.append("</table>")
				.append("</td>")
				.append("</tr>")
				.append("</table>");
		
		return table.toString();
	}

	@Override
	public void saveInnerAdvertising(InnerAdvertising ad) throws ManagerException {
		// From here on, methods call the DAOs with no try/catch, so a DAO exception reaches the
		// caller as it is, not as a ManagerException with DB_ERROR.
		this.visitDAO.saveInnerAdvertising(ad);
		
	}

	@Override
	public void setInnerAdFailure(InnerAdvertising ad) throws ManagerException {
		this.visitDAO.setInnerAdFailure(ad);
		
	}

	@Override
	public List<InnerAdvertising> getInnerAdItemList(String position)
			throws ManagerException {
		// Reads through itemDAO rather than visitDAO.
		return this.itemDAO.getInnerAdItemList(position);
	}

	@Override
	public void updateInnerAdEndTime(InnerAdvertising ad) throws ManagerException {
		this.visitDAO.updateInnerAdEndTime(ad);
		
	}

	@Override
	public void changeAdSubPositionById(InnerAdvertising ad)
			throws ManagerException {
		this.visitDAO.changeAdSubPositionById(ad);
		
	}

	@Override
	public void changeAdSubPositionByIdNew(InnerAdvertising ad) throws ManagerException {
		this.visitDAO.changeAdSubPositionByIdNew(ad);
	}
	
	@Override
	public void updateMobileKingShopBanner(Shop shop) throws ManagerException {
		this.visitDAO.updateMobileKingShopBanner(shop);
		
	}

	@Override
	public void updateIPadKingShopBanner(Shop shop) throws ManagerException {
		this.visitDAO.updateIPadKingShopBanner(shop);
		
	}

	@Override
	public List<TBCategory> getAllTBCategoryNoCache() throws ManagerException {
		// Category and floor lookups go to masterDAO; the shop, content, share-item and banner
		// methods around them use visitDAO.
		return masterDAO.getAllTBCategoryNoCache();
	}

	@Override
	public List<Shop> getKingShopByFloorId(String floorId)
			throws ManagerException {
		return this.visitDAO.getKingShopByFloorId(floorId);
	}

	@Override
	public List<ShopFloor> getAllKingShopFloor() throws ManagerException {
		return this.masterDAO.getAllKingShopFloor();
	}

	@Override
	public void updateMobileKingShopById(Shop shop) throws ManagerException {
		this.visitDAO.updateMobileKingShopById(shop);
		
	}

	@Override
	public void deleteMobileKingShopById(String id) throws ManagerException {
		this.visitDAO.deleteMobileKingShopById(id);
		
	}

	@Override
	public void addMobileKingShop(Shop shop) throws ManagerException {
		this.visitDAO.addMobileKingShop(shop);		
	}

	@Override
	public List<Content> getMobileContenListtByCatId(String categoryId)
			throws ManagerException {
		return this.visitDAO.getMobileContenListtByCatId(categoryId);
	}

	@Override
	public void addCatContent(Content c) throws ManagerException {
		this.visitDAO.addCatContent(c);		
	}

	@Override
	public void deleteCatContentById(String id) throws ManagerException {
		this.visitDAO.deleteCatContentById(id);
		
	}

	@Override
	public void updateCatContentById(Content c) throws ManagerException {
		this.visitDAO.updateCatContentById(c);
	}

	@Override
	public void updateShareItem(String itemId) throws ManagerException {
		this.visitDAO.updateShareItem(itemId);
		
	}

	@Override
	public List<Banner> getAllBannerNoCache() throws ManagerException {
		return this.visitDAO.getAllBannerNoCache();
	}

	@Override
	public List<Shop> getKingShopBannerNoCache() throws ManagerException {
		return this.visitDAO.getKingShopBannerNoCache();
	}

	@Override
	public void deleteShareItemById(String id) throws ManagerException {
		this.visitDAO.deleteShareItemById(id);
		
	}

	@Override
	public void addShareItem(ShareItem item) throws ManagerException {
		this.visitDAO.addShareItem(item);
	}

	@Override
	public List<ShareItem> getShareItemsAll() throws ManagerException {
		return this.visitDAO.getShareItemsAll();
	}

	@Override
	public int deleteMobileBannerById(Long id) throws ManagerException {
		// Returns the DAO's integer result unchanged.
		return visitDAO.deleteMobileBannerById(id);
	}


	@Override
	public void saveMobileBanner(Banner b) throws ManagerException {
		visitDAO.saveMobileBanner(b);
		
	}

	@Override
	public List<Banner> getIPadBannerNoCache() throws ManagerException {
		return this.visitDAO.getIPadBannerNoCache();
	}

	@Override
	public int deleteIPadBannerById(Long id) throws ManagerException {
		return visitDAO.deleteIPadBannerById(id);
	}

	@Override
	public void saveIPadBanner(Banner b) throws ManagerException {
		visitDAO.saveIPadBanner(b);		
	}

	@Override
	public void updateBannerCooperationById(String id, String idx)
			throws ManagerException {
		// The DAO receives only this map, so the key names id and idx must match what it expects.
		// Both values are passed through as strings without any check.
		Map<String,String> param = new HashMap<String,String>();
		param.put("id", id);
		param.put("idx", idx);
		this.visitDAO.updateBannerCooperationById(param);		
	}

	@Override
	public void updateIpadBannerCooperationById(String id, String idx)
			throws ManagerException {
		// Same map shape as updateBannerCooperationById, sent to the iPad variant of the update.
		Map<String,String> param = new HashMap<String,String>();
		param.put("id", id);
		param.put("idx", idx);
		this.visitDAO.updateIpadBannerCooperationById(param);
		
	}

	@Override
	public List<InnerAdvertising> getInnerAdItemListByPositions(
			String[] positions, boolean showHistory, int pageNo, int pageSize)
			throws ManagerException {
		Map<String,Object> map = new HashMap<String,Object>();
		// The positions array goes into the map as is. showHistory is added as the string yes only
		// when the flag is true; otherwise the key is absent rather than set to another value.
		map.put("positions", positions);
		if(showHistory) {
			map.put("showHistory", "yes");
		} 
		// The count runs before start and rows are added, so it covers every match, and PageBean
		// uses that total with pageNo and pageSize to work out the start offset.
		int totalRecord = visitDAO.countInnerAdByPositions(map);
		PageBean<InnerAdvertising> pageBean = new PageBean<InnerAdvertising>(pageSize, pageNo, totalRecord);		
		map.put("start", pageBean.getStartNum());
		map.put("rows", pageBean.getPageSize());
		// The list query gets the same filter keys plus start and rows, so the page it returns is
		// drawn from the set that was counted.
		return this.visitDAO.getInnerAdItemListByPositions(map);
	}

	@Override
	public int countInnerAdItemListByPositions(String[] positions,
			boolean showHistory) throws ManagerException {
		// Builds the same filter as getInnerAdItemListByPositions but without paging keys, so its
		// total equals the count that method pages over.
		Map<String,Object> map = new HashMap<String,Object>();
		map.put("positions", positions);
		if(showHistory) {
			map.put("showHistory", "yes");
		}
		return this.visitDAO.countInnerAdByPositions(map);		
	}

	@Override
	public void updateBannerNew(InnerAdvertising ad) {
		// Declares no ManagerException, so callers see only unchecked exceptions from the DAO.
		this.visitDAO.updateBannerNew(ad);
	}
	@Override
	public void updateBannerBackgroundColor(long id, String colorCode) {
		this.visitDAO.updateBannerBackgroundColor(id, colorCode);
	}
	@Override
	public List<InnerAdvertising> getInnerAdItemListByPosition(String position) {
		// Single-position lookup through itemDAO, unlike the paged multi-position query, which
		// uses visitDAO.
		return this.itemDAO.getInnerAdItemListByPosition(position);
	}

}
