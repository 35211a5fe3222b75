/*
 * Declares helpers for crawler tasks. Table rows are parsed from htmlparser NodeLists into Tr
 * lists, either by table and row index or in the Taoke layout. Those Tr lists are turned into VIP
 * commission and shop info records, a step that may throw ParseException. It also declares a regex
 * check, a random sleep between two bounds, and storage for Ju items, Ju API records, banner shops
 * and Alimama spider tasks.
 */
package com.cyrirex.manager;

import com.cyrirex.domain.BannerShop;
import com.cyrirex.domain.Item;
import com.cyrirex.domain.JuItemsAPI;
import com.cyrirex.domain.Tr;
import com.cyrirex.domain.VipCommssion;
import com.cyrirex.domain.VipCommssionShopInfo;
import com.cyrirex.domain.task.TaskSpiderAlimamaItem;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

import org.htmlparser.util.NodeList;

/** Crawler helpers and spider tasks. */
public interface TaskManager {

	/**
	 * Receives the list to fill as an argument and returns a List of Tr.
	 */
	List<Tr> parseTable(NodeList tableNode, List<Tr> trList, int tableIndex, int rowIndex);
	List<Tr> parseTaokeTable(NodeList tableNode, List<Tr> trList, int tableIndex);
	boolean regexMatch(String src, String pattern, String pre, String post);
	List<VipCommssionShopInfo> getVipCommssionShopInfo(List<Tr> trList, String ApproveStatus)
			throws ParseException;
	List<VipCommssion> getTaokeVipCommssion(List<Tr> trList) throws ParseException;
	/**
	 * Pairs commission rows with one VipCommssionShopInfo, the element type that
	 * getVipCommssionShopInfo returns.
	 */
	List<VipCommssion> getVipCommssion(List<Tr> trListOfCommission, VipCommssionShopInfo vipCommssionShopInfo);
	void sleepRandom(int start, int end);
	void addJuItems(List<Item> itemList, String juType) throws ManagerException;
	void addJuItemsAPI(JuItemsAPI juItemsAPI) throws ManagerException;
	int countJuItemsAPIByItemIdAndCreated(HashMap map) throws ManagerException;
	void addBannerShop(BannerShop bannerShop) throws ManagerException;
	void updateBannerShopStatusByName(HashMap map) throws ManagerException;
	Integer countBannerShopByName(String name) throws ManagerException;
	List<BannerShop> getUnProcessBannerShop() throws ManagerException;
	void addTaskSpiderAlimamaItem(TaskSpiderAlimamaItem task);

}
