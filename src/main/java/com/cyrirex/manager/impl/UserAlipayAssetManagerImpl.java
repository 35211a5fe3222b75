/*
 * Keeps one stored text value per user and per type (grade, score balance, flower balance, trade
 * rebate total, mall rebate total) and marks it not_pushed whenever it changes. notify is the
 * entry point. "taobao_fanli" user ids go into a bounded static queue. A job scheduled in
 * afterPropertiesSet drains that queue every 10 minutes. Every other type runs at once as an
 * AlipayAssetThread on a shared pool of 10 threads. Each handler builds a content string and hands
 * it to change, which does nothing for users with no bind record, inserts a missing row, and
 * updates an existing row only when its content differs.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.dao.UserAlipayAssetDAO;
import com.cyrirex.dao.UserAlipayBindDAO;
import com.cyrirex.domain.UserAlipayAsset;
import com.cyrirex.domain.UserAlipayBind;
import com.cyrirex.domain.UserFlowerTotal;
import com.cyrirex.domain.UserScoreTotal;
import com.cyrirex.manager.FlowerManager;
import com.cyrirex.manager.MallManager;
import com.cyrirex.manager.ScoreManager;
import com.cyrirex.manager.TradeManager;
import com.cyrirex.manager.UserAlipayAssetManager;
import com.cyrirex.model.www.ItemComponent;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.InitializingBean;

public class UserAlipayAssetManagerImpl implements  UserAlipayAssetManager, InitializingBean {
	
	private Log log = LogFactory.getLog(UserAlipayAssetManagerImpl.class);
	private UserAlipayAssetDAO userAlipayAssetDAO;
	private UserAlipayBindDAO userAlipayBindDAO;
	private TradeManager tradeManager;
	private ScoreManager scoreManager;
	private FlowerManager flowerManager;
	private MallManager mallManager;
	
	
	public void setUserAlipayBindDAO(UserAlipayBindDAO userAlipayBindDAO) {
		this.userAlipayBindDAO = userAlipayBindDAO;
	}
	public void setMallManager(MallManager mallManager) {
		this.mallManager = mallManager;
	}
	public void setFlowerManager(FlowerManager flowerManager) {
		this.flowerManager = flowerManager;
	}
	public void setScoreManager(ScoreManager scoreManager) {
		this.scoreManager = scoreManager;
	}
	public void setTradeManager(TradeManager tradeManager) {
		this.tradeManager = tradeManager;
	}
	public void setUserAlipayAssetDAO(UserAlipayAssetDAO userAlipayAssetDAO) {
		this.userAlipayAssetDAO = userAlipayAssetDAO;
	}
	/**
	 * DAO failures are logged and swallowed, so the caller gets no signal that the insert failed.
	 */
	public void addAlipayAsset(UserAlipayAsset obj) {
		try {
			userAlipayAssetDAO.addAlipayAsset(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}	
	}
	public void updateAlipayAssetUserId(UserAlipayAsset obj) {
		try {
			userAlipayAssetDAO.updateAlipayAssetUserId(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}	
	}
	public void updateAlipayAssetByUserIdAndType(UserAlipayAsset obj){
		try {
			userAlipayAssetDAO.updateAlipayAssetByUserIdAndType(obj);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}	
	}
	/**
	 * Returns null when the DAO throws, so callers must handle null as well as an empty list.
	 */
	public List<UserAlipayAsset> getAlipayAssetList(){
		try {
			return userAlipayAssetDAO.getAlipayAssetList();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			return null;
		}	
	}
	/**
	 * The lookup is keyed on both userId and type. Null comes back both when no row exists and
	 * when the DAO throws, and only the message is logged then. change treats either case as "no
	 * row".
	 */
	public UserAlipayAsset getAlipayAssetByUserId(Long userId, String type){
		try {
			UserAlipayAsset obj = new UserAlipayAsset();
			obj.setUserId(userId);
			obj.setType(type);
			return userAlipayAssetDAO.getAlipayAssetByUserIdAndType(obj);
		} catch (Exception e) {
			log.error(e.getMessage());
			return null;
		}	
	}
	/**
	 * Runs in three steps: check that the user has a bind record, fetch the existing row for
	 * (userId, type), then insert or conditionally update it, always with status not_pushed.
	 */
	private void change(Long userId, String content, String type){
		String paraStr = String.format("userId=%s, content=%s, type=%s ", userId, content, type);
		try {
			UserAlipayBind bind = userAlipayBindDAO.getAlipayBindByUserId(userId);
			//用户未绑定直接返回
			if(bind == null){
				return ;
			}
		} catch (Exception e) {
			log.error(paraStr + e.getMessage());
		}
		
		try {
			UserAlipayAsset existObj = getAlipayAssetByUserId(userId, type);
			if(existObj == null){//插入
				// A new row starts as not_pushed, so it is picked up like any changed value.
				UserAlipayAsset obj = new UserAlipayAsset();
				obj.setUserId(userId);
				obj.setContent(content);
				obj.setType(type);
				obj.setStatus(UserAlipayAsset.not_pushed);
				userAlipayAssetDAO.addAlipayAsset(obj);
				return;
			}
			else{//更新
				// Every handler here passes a non-null content string, so equals is safe. Example:
				// the stored value "VIP2" and a new "VIP2" cause no write, and the status stays as
				// it was.
				if(!content.equals(existObj.getContent())){
					// Reuses the fetched object so that any other fields it carries go back to the
					// DAO with the update.
					UserAlipayAsset obj = existObj;
					obj.setContent(content);
					obj.setType(type);
					obj.setStatus(UserAlipayAsset.not_pushed);
					userAlipayAssetDAO.updateAlipayAssetByUserIdAndType(obj);
					return;
				}
			}
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}	
	}
	/**
	 * Static, so one pool of 10 workers is shared by every instance of this class. Tasks beyond 10
	 * wait in the executor's own queue.
	 */
	private static int THREAD_NUM = 10;
	private static ExecutorService pool = Executors.newFixedThreadPool(THREAD_NUM);
	private static int MAX_CAPACITY = 10000;
	/**
	 * Holds at most 10000 user ids. put blocks the caller when the queue is full.
	 */
	private static BlockingQueue<Long> taobaoFanliQueue = new LinkedBlockingDeque<Long>(MAX_CAPACITY);
	
	
	/**
	 * Submitted to the pool only as a Runnable. run compares the type against each known value in
	 * turn, and an unrecognised type does nothing.
	 */
	class AlipayAssetThread extends Thread{
		private Long userId;
		private Object content;
		private String type;
		AlipayAssetThread(Long userId, Object content, String type){
			this.userId = userId;
			this.content = content;
			this.type = type;
		}
		public void run(){
			String paraStr = String.format("userId=%s, content=%s, type=%s ", userId, content, type);
			try {
				if("user_grade".equals(type)){
					userGradeChanged(userId, content, type);
				}
				if("user_fyb".equals(type)){
					userFenYuanBaoChanged(userId, type);
				}
				if("user_flower".equals(type)){
					userFlowerChanged(userId, type);
				}
				if("taobao_fanli".equals(type)){
					userTaobaoFanliChanged(userId, type);
				}
				if("mall_fanli".equals(type)){
					userMallFanliChanged(userId, type);
				}
			} catch (Exception e) {
				log.error("AlipayAssetThread has exception " + paraStr + e.getMessage(), e);
			}
		}
	}
	/**
	 * A null userId or type is only logged. A repeated taobao_fanli notify for an id still in the
	 * queue is dropped, so several changes within one period lead to a single recalculation for
	 * that user.
	 */
	public void notify(Long userId, Object content, String type){
		String paraStr = String.format("userId=%s, content=%s, type=%s ", userId, content, type);
		
		if(userId == null || type == null){
			log.error(paraStr);
			return;
		}
		try {
			if("taobao_fanli".equals(type)){
				if(!taobaoFanliQueue.contains(userId)){
					taobaoFanliQueue.put(userId);
				}
			}
			else{
				pool.execute(new AlipayAssetThread(userId, content, type));
			}
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	
	/**
	 * Called by Spring after the setters. It schedules the queue drain 5000 ms after startup and
	 * then every 600000 ms on a dedicated single-thread scheduler.
	 */
	public void afterPropertiesSet() throws Exception {
		try{
			//每10分钟更新1次
			long initialDelay = 5L * 1000L; //5s
			long period = 10L * 60L * 1000L;
			ScheduledThreadPoolExecutor exec = new ScheduledThreadPoolExecutor(1);
			// Only the run method of this Thread object is used, and it executes on the
			// scheduler's worker thread.
			Thread thread = new Thread(new TaobaoFanliThread(), "alipayAsset-taobaoFanli-thread");
			exec.scheduleAtFixedRate(thread, initialDelay, period, TimeUnit.MILLISECONDS);
		}catch(Exception e){
			log.error("UserAlipayAssetManagerImpl.afterPropertiesSet", e);
		}
	}
	
	/**
	 * Drains the taobao_fanli queue until it is empty, including ids added while draining.
	 * userTaobaoFanliChanged catches its own exceptions, so one failing user does not stop the
	 * loop. The outer catch keeps exceptions from escaping run, which would cancel the later
	 * fixed-rate runs.
	 */
	class TaobaoFanliThread implements Runnable{
		@Override
		public void run() {
			try{
				while(taobaoFanliQueue.peek() != null) {
					Long userId = taobaoFanliQueue.poll();
					userTaobaoFanliChanged(userId, "taobao_fanli");
				}
			} catch (Exception e) {
				log.error("UserAlipayAssetManagerImpl.TaobaoFanliThread.run()", e);
			}
		}		
	}
	
	//将会员等级转换为显示文本后更新
	private void userGradeChanged(Long userId, Object content, String type){
		String paraStr = String.format("userId=%s, content=%s, type=%s ", userId, content, type);
		try {
			String level = "";
			// A null content fails when the switch unboxes it, and a non-Integer content fails the
			// cast. Both are logged and nothing is stored. Example: 3 gives "VIP3", and values
			// outside 0–4 get the same text as 0.
			Integer temp = (Integer)content;
			switch (temp) {
			case 0:
				level = "\u666e\u901a\u4f1a\u5458";
				break;
			case 1:
				level = "VIP1";
				break;
			case 2:
				level = "VIP2";
				break;
			case 3:
				level = "VIP3";
				break;
			case 4:
				level = "VIP4";
				break;
			default:
				level = "\u666e\u901a\u4f1a\u5458";
				break;
			}
			change(userId, level, type);
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	private void userFenYuanBaoChanged(Long userId, String type){
		String paraStr = String.format("userId=%s, type=%s ", userId, type);
		try {
			UserScoreTotal scoreBean = scoreManager.getUserScoreTotalByUserId(userId);
			// A null balance is stored as an empty string. A null scoreBean throws, and the catch
			// below logs it.
			String temp = (scoreBean.getScoreBalance()!= null) ? scoreBean.getScoreBalance().toString() : "";
			change(userId, temp, type);
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	private void userFlowerChanged(Long userId, String type){
		String paraStr = String.format("userId=%s, type=%s ", userId, type);
		try {
			UserFlowerTotal flowerBean = flowerManager.getUserFlowerTotalByUserId(userId);
			String temp = (flowerBean.getFlowerBalance()!= null) ? flowerBean.getFlowerBalance().toString() : "";
			change(userId, temp, type);
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	private void userTaobaoFanliChanged(Long userId, String type){
		String paraStr = String.format("userId=%s,  type=%s ", userId, type);
		try {
			// Stores the sum of the current and historical rebate amounts. Example: 12.5 + 7.5
			// gives 20.0, which is then formatted with CURRENCY_FORMAT, the same format the mall
			// total uses.
			float totalFanli = tradeManager.getFanliAmountByUserId(userId);
			float totalHisFanli =  tradeManager.getHisFanliAmountByUserId(userId);					//历史返利
			totalFanli = totalFanli + totalHisFanli;
			//统一为金额格式
			String fanliStr = ItemComponent.CURRENCY_FORMAT.format(Float.valueOf(totalFanli));
			change(userId, fanliStr, type);
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	private void userMallFanliChanged(Long userId, String type){
		String paraStr = String.format("userId=%s,  type=%s ", userId, type);
		try {
			// Only the mall amount is used here, with no historical part added.
			float totalFanli = mallManager.getMallFanliAmountByUserId(userId); //商城返利
			//统一为金额格式
			String fanliStr = ItemComponent.CURRENCY_FORMAT.format(Float.valueOf(totalFanli));
			change(userId, fanliStr, type);
		} catch (Exception e) {
			log.error(paraStr + e.getMessage(), e);
		}
	}
	
}
