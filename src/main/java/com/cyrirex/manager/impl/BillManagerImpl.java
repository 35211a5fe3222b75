/*
 * Creates, retries and writes back bill rows, and pays high-priority bills at once through the pay
 * client. The two addBillDetail variants validate the request, load the usable BillParameter for
 * its bill type, resolve the user from the cache, may raise the priority to 1, build and insert a
 * BillDetail, and then, if it qualifies as high priority, read it back and send a Point to
 * payClient. The retry variants branch on the stored row's status: they insert when it is absent,
 * write back when it is SUCCESS, may queue it for write-back in other non-retryable statuses, or
 * move a failed row to WATING or DOING and pay. Write-back stamps rows with a millisecond timelock
 * through billDAO, reads them back by that stamp, may refresh pay data from PointManager, and
 * hands each row to the write-back listener. The remaining public methods delegate to billDAO,
 * some after widening a date to its day range.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.asyn.queue.BillDetailForWriteBackQueue;
import com.cyrirex.common.BillStatus;
import com.cyrirex.common.BillType;
import com.cyrirex.common.result.Result;
import com.cyrirex.common.result.ResultCode;
import com.cyrirex.common.result.ResultSupport;
import com.cyrirex.common.utils.Tf8DateUtils;
import com.cyrirex.common.utils.Tf8StringUtils;
import com.cyrirex.dao.BillDAO;
import com.cyrirex.dao.BillLightingPayDAO;
import com.cyrirex.domain.BillLightingPay;
import com.cyrirex.domain.Point;
import com.cyrirex.domain.admin.BillGroupFaill;
import com.cyrirex.domain.bill.BillDetail;
import com.cyrirex.domain.bill.BillParameter;
import com.cyrirex.domain.bill.BillRequest;
import com.cyrirex.domain.bill.WithoutAlipayBillRequest;
import com.cyrirex.listener.BillDetailWriteBackListener;
import com.cyrirex.manager.BillManager;
import com.cyrirex.manager.PointManager;
import com.cyrirex.pay.PayService;
import com.cyrirex.user.domain.User;
import com.cyrirex.user.manager.UCUserManager;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Dependencies arrive through setters, except uCUserManager, which Spring injects into the field;
 * the methods use them without null checks, so each must be set before the methods that need it
 * run.
 */
public class BillManagerImpl implements BillManager {
	
	private Log log = LogFactory.getLog(BillManagerImpl.class);

	/**
	 * Backs every read and write of bill rows and bill parameters, including the timelock stamping
	 * used by write-back.
	 */
	private BillDAO billDAO;
	/**
	 * Read and updated only by the Alipay-account add path, to decide whether a FAN_LI bill gets
	 * priority 1.
	 */
	private BillLightingPayDAO billLightingPayDAO;
	/**
	 * Used only during write-back, to fetch the Point records that may refresh a bill's pay date
	 * and status.
	 */
	private PointManager pointManager;
	/**
	 * Receives the immediate payment for high-priority bills; its exceptions are caught and logged
	 * by payPointForBillDetailByBillDetail.
	 */
	private PayService payClient;
	
	/**
	 * Final step of every write-back; its boolean result decides whether the row's write-back
	 * status is updated.
	 */
	private BillDetailWriteBackListener billDetailWriteBackListenerProxy;
		
	/**
	 * Both add variants and the BillRequest retry look users up through its cache.
	 */
	@Autowired
	private UCUserManager uCUserManager;

	public void setBillDAO(BillDAO billDAO) {
		this.billDAO = billDAO;
	}

	public void setBillLightingPayDAO(BillLightingPayDAO billLightingPayDAO) {
		this.billLightingPayDAO = billLightingPayDAO;
	}

	public void setPointManager(PointManager pointManager) {
		this.pointManager = pointManager;
	}

	public void setPayClient(PayService payClient) {
		this.payClient = payClient;
	}


	public void setBillDetailWriteBackListenerProxy(
			BillDetailWriteBackListener billDetailWriteBackListenerProxy) {
		this.billDetailWriteBackListenerProxy = billDetailWriteBackListenerProxy;
	}

	/**
	 * Returns a ResultSupport that stays successful unless an early check or the insert fails;
	 * each failure sets success false with its own ResultCode and returns before any later step.
	 * The immediate payment at the end reports no failure, because its errors are only logged.
	 */
	@Override
	public Result addBillDetail(BillRequest request){
		//检查传入参数是否正常
		Result result = new ResultSupport();
		if(!checkBillDetailRequestValid(request)){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_REQUEST_ERROR);
			log.error("[AddBillDetail]fail to valid.");
			return result;
		}
		
		//检查BillParameter是否存在，并生效
		BillParameter billParameter = null;
		try{
			// An exception from the lookup and a null result both map to BILL_ADD_BILL_TYPE_ERROR;
			// only the exception case logs the cause.
			billParameter = billDAO.getUsableBillParameterByBillType(request.getBillType().value());
		}catch(Exception ex){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[AddBillDetail]fail to get bill parameter. BillType=").append(request.getBillType())
			.append(";outer_id_1=").append(request.getOuterId1()).append(";outer_id_2=").append(request.getOuterId2())
			.append(";outer_id_3=").append(request.getOuterId3()).append("; error=").append(ex.getMessage()).toString(), ex);
			return result;
		}
		if(billParameter == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[AddBillDetail]fail to get bill parameter. BillType=").append(request.getBillType())
				.append(";outer_id_1=").append(request.getOuterId1()).append(";outer_id_2=").append(request.getOuterId2())
				.append(";outer_id_3=").append(request.getOuterId3()).toString());
			return result;
		}
		
		//如果能查到就一定可以
		User user = uCUserManager.getUserByIdFromCache(request.getUserId());
		// A missing user stops the add, since createBillDetail copies the nick, Alipay and mobile
		// from it.
		if(user == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_USER_ERROR);
			log.error(new StringBuilder("[AddBillDetail]fail to get user. BillType=").append(request.getBillType())
			.append(";outer_id_1=").append(request.getOuterId1()).append(";outer_id_2=").append(request.getOuterId2())
			.append(";outer_id_3=").append(request.getOuterId3()).toString());
			return result;
		}
		
		//检查当前是否是打折时段，决定返利拓佰币的优先级(8点后是高优先级)
		if(BillType.FAN_LI.value().equals(request.getBillType().value())){
			Calendar now = Calendar.getInstance();
			int hour =  now.get(Calendar.HOUR_OF_DAY);
			if( hour>=8){
				if(request.getPriority() != null && 1 == (request.getPriority().intValue())){
					// The loaded parameter is the cached one, so the change is made on a copy and
					// affects only the bill built from it.
					billParameter = billParameter.copy();
					billParameter.setPriority(1);
				}
			}
		}
		
		//检查当前是否是打折时段，决定话费拓佰币的优先级（8点后是高优先级）
		if(BillType.MOBILE_P.value().equals(request.getBillType().value())){
			Calendar now = Calendar.getInstance();
			int hour =  now.get(Calendar.HOUR_OF_DAY);
			if( hour>=8){
				if(request.getPriority() != null && 1 == (request.getPriority().intValue())){
					billParameter = billParameter.copy();
					billParameter.setPriority(1);
				}
			}
		}

		
		// Priority is fixed at this point, but the bill counts as high priority only if the
		// parameter's pay method is 1 and the user has an Alipay as well; such bills are created
		// in DOING instead of DEFAULT.
		BillDetail billDetail = createBillDetail(request, billParameter, user);
		
		try{
			billDAO.addBillDetail(billDetail);
		}catch(Exception ex){
			// The log records whether the bill would have been paid at once; no payment is
			// attempted after a failed insert.
			log.error(new StringBuilder("[AddBillDetail] isHighPriority=").append(isHighPriority(billDetail))
					.append(",error:").append(ex.getMessage()).toString(), ex);
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_NEW_ERROR);
			return result;
		}
		
		if(isHighPriority(billDetail)){
			// Pays by re-reading the stored row with the bill type and three outer ids, so the
			// Point carries the billId of the persisted row; the in-memory billDetail is not
			// passed on.
			payPointForBillDetailByRequest(billParameter, request);
		}
		
		return result;
	}
	
	/**
	 * Same flow as the BillRequest variant, but the request must carry a non-blank Alipay account,
	 * which replaces the user's own on the bill and decides high priority; every failure log also
	 * carries that account.
	 */
	@Override
	public Result addBillDetail(WithoutAlipayBillRequest request) {
		
		Result result = new ResultSupport();
		if(!checkWithoutAlipayBillRequestValid(request)){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_REQUEST_ERROR);
			log.error("[AddBillDetail-WithoutAlipayBillRequest]fail to valid.");
			return result;
		}
		
		BillRequest req = request.getBillRequest();
		
		BillParameter billParameter = null;
		try{
			billParameter = billDAO.getUsableBillParameterByBillType(req.getBillType().value());
		}catch(Exception ex){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[AddBillDetail-WithoutAlipayBillRequest]fail to get bill parameter. BillType=").append(request.getBillRequest().getBillType())
			.append(";outer_id_1=").append(req.getOuterId1()).append(";outer_id_2=").append(req.getOuterId2())
			.append(";outer_id_3=").append(req.getOuterId3()).append(";alipayAccount=").append(request.getAlipayAccount())
			.append("; error=").append(ex.getMessage()).toString(), ex);
			return result;
		}
		if(billParameter == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[AddBillDetail-WithoutAlipayBillRequest]fail to get bill parameter. BillType=").append(req.getBillType())
				.append(";outer_id_1=").append(req.getOuterId1()).append(";outer_id_2=").append(req.getOuterId2())
				.append(";outer_id_3=").append(req.getOuterId3()).append(";alipayAccount=").append(request.getAlipayAccount()).toString());
			return result;
		}
		
		//如果能查到就一定可以
		User user = uCUserManager.getUserByIdFromCache(req.getUserId());
		if(user == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_USER_ERROR);
			log.error(new StringBuilder("[AddBillDetail-WithoutAlipayBillRequest]fail to get user. BillType=").append(req.getBillType())
			.append(";outer_id_1=").append(req.getOuterId1()).append(";outer_id_2=").append(req.getOuterId2())
			.append(";outer_id_3=").append(req.getOuterId3()).append(";alipayAccount=").append(request.getAlipayAccount()).toString());
			return result;
		}
		
		//检查当前是否是打折时段且当前金额折扣范围内，决定返利拓佰币的优先级(8点后是高优先级)
		if(BillType.FAN_LI.value().equals(req.getBillType().value())){
			Calendar now = Calendar.getInstance();
			int hour =  now.get(Calendar.HOUR_OF_DAY);
			if( hour>=8){
				// On this path the request's priority is ignored: after 08:00 a FAN_LI bill gets
				// priority 1 only when the user's lighting-pay record accepts this amount, and the
				// record is updated with the amount before the bill is inserted. MOBILE_P bills
				// get no priority change here.
				BillLightingPay billLightingPay = billLightingPayDAO.getBillLightingPayByUserId(req.getUserId());
				if (billLightingPay!=null && billLightingPay.isLightingPay(req.getAmount())) {
					billLightingPayDAO.updateBillLightingPay(req.getAmount(),req.getUserId());
					billParameter = billParameter.copy();
					billParameter.setPriority(1);
				}
			} 
		}
		
		BillDetail billDetail = createBillDetail(req, billParameter, user, request.getAlipayAccount());
		
		try{
			billDAO.addBillDetail(billDetail);
		}catch(Exception ex){
			log.error(new StringBuilder("[AddBillDetail-WithoutAlipayBillRequest] isHighPriority=").append(isHighPriority(billDetail))
					.append(",error:").append(ex.getMessage()).toString(), ex);
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_ADD_NEW_ERROR);
			return result;
		}
		
		if(isHighPriority(billDetail)){
			payPointForBillDetailByRequest(billParameter, req);
		}
		
		return result;
	}

	/**
	 * True only when pay method is 1, the Alipay is non-empty and priority is 1; pay method 1 and
	 * priority 1 with no Alipay gives false. A null pay method throws, as does a null priority
	 * once the first two conditions hold.
	 */
	private boolean isHighPriority(BillDetail billDetail){
		//当是支付宝高优先级时立即发红包
		if(billDetail.getPayMethod().equals(1) && !Tf8StringUtils.isEmpty(billDetail.getAlipay())){
			if( billDetail.getPriority().equals(1)) {
				return true;
			}else{
				return false;
			}
		}else{
			return false;
		}
	}

	/**
	 * Checks the wrapped BillRequest first, so a null inner request is rejected, then requires a
	 * non-blank Alipay account.
	 */
	private boolean checkWithoutAlipayBillRequestValid(
			WithoutAlipayBillRequest request) {
		
		if(!checkBillDetailRequestValid(request.getBillRequest())){
			return false;
		}
		
		if(Tf8StringUtils.isBlank(request.getAlipayAccount())){
			return false;
		}
		
		return true;
	}

	/**
	 * Only outerId1, billType and userId are required; outerId2, outerId3, amount and the rest are
	 * not checked here.
	 */
	private boolean checkBillDetailRequestValid(BillRequest request){
		if(request == null){
			return false;
		}
		
		if(request.getOuterId1() == null)
			return false;
		if(request.getBillType() == null)
			return false;
		if (request.getUserId() == null)
			return false;
		
		return true;
	}
	
	/**
	 * Copies identity fields from the request, pay method and priority from the parameter, and
	 * nick, Alipay and mobile from the user.
	 */
	private BillDetail createBillDetail(BillRequest request, BillParameter billParameter, User user){
		BillDetail billDetail = new BillDetail();
		billDetail.setBillType(request.getBillType().value());
		billDetail.setOuterId1(request.getOuterId1());
		billDetail.setOuterId2(request.getOuterId2());
		billDetail.setOuterId3(request.getOuterId3());
		billDetail.setOuterRef(request.getOuterRef());
		billDetail.setOuterRef1(request.getOuterRef1());
		billDetail.setPayMethod(billParameter.getPayMethod());
		billDetail.setPriority(billParameter.getPriority());
		billDetail.setUserId(request.getUserId());
		billDetail.setUserNick(user.getNick());
		if(user.getAlipay() == null){
			billDetail.setAlipay("");
		}else{
			billDetail.setAlipay(user.getAlipay());
		}
		try{
		// A null or non-numeric mobile makes parseLong throw; the exception is dropped and the
		// mobile stays unset.
		billDetail.setMobile(Long.parseLong(user.getMobile()));
		}catch(Exception ex){
		}
		billDetail.setAmount(request.getAmount());
		// Points are the amount in hundredths, rounded: an amount of 12.34 gives 1234 points and
		// 3.5 gives 350.
		billDetail.setPoint(Math.round(request.getAmount()*100.0f));
		billDetail.setBillStatus(BillStatus.DEFAULT.value());
		// Without a request create date, the date is left unset here.
		if(request.getCreateDate() != null){
			billDetail.setCreateDate(request.getCreateDate());
		}
		billDetail.setMessage(request.getMessage());
		
		// Status is decided last, after pay method, priority and Alipay are all set, because
		// isHighPriority reads them from the bill itself.
		if(isHighPriority(billDetail)){
			billDetail.setBillStatus(BillStatus.DOING.value());
		}
		return billDetail;
	}
	
	/**
	 * This runs the shared builder first, then overrides the Alipay; the DOING status is decided
	 * again by the passed account, the one the bill is paid to.
	 */
	private BillDetail createBillDetail(BillRequest request, BillParameter billParameter, User user, String alipay){
		BillDetail billDetail = createBillDetail(request, billParameter, user);
		billDetail.setAlipay(alipay);
		billDetail.setBillStatus(isHighPriority(billDetail) ? BillStatus.DOING.value() : BillStatus.DEFAULT.value());
		return billDetail;
	}
	
	/**
	 * Returns silently on null arguments, and with a log line when no stored row matches the bill
	 * type and three outer ids.
	 */
	private void payPointForBillDetailByRequest(BillParameter billParameter, BillRequest billRequest){
		if(billParameter == null || billRequest == null){
			return;
		}
		BillDetail billDetail = billDAO.getBillDetailByUniqueCondition(billRequest.getBillType(), billRequest.getOuterId1(), billRequest.getOuterId2(), billRequest.getOuterId3());
		if(billDetail == null){
			log.error(new StringBuilder("[PayPointForBillDetailByRequest]BillDetail is null where billType=")
				.append(billRequest.getBillType()).append(", outer_id_1=").append(billRequest.getOuterId1())
				.append(", outer_id_2=").append(billRequest.getOuterId2()).append(", outer_id_3=").append(billRequest.getOuterId3()).toString());
			return;
		}

		payPointForBillDetailByBillDetail(billParameter, billDetail);
	}
	
	/**
	 * Repeats the high-priority checks on the given row, so a row that does not qualify is never
	 * paid even if a caller skips isHighPriority. A payment failure is logged with the bill's ids
	 * and leaves the bill's status as it is.
	 */
	private void payPointForBillDetailByBillDetail(BillParameter billParameter,BillDetail billDetail){
		if(billDetail == null)
			return;
		
		if(Tf8StringUtils.isEmpty(billDetail.getAlipay())){
			return;
		}
		
		if(billDetail.getPriority().intValue() != 1){
			return;
		}
		
		if(billDetail.getPayMethod().intValue() != 1)
		{
			return;
		}
		
		// 同步到拓佰币系统通过发送积分的方式直接支付
		Point point =new Point();
		point.setAlipay(billDetail.getAlipay());
		point.setUserId(billDetail.getUserId());
		point.setUserNick(billDetail.getUserNick());
		point.setAmount(billDetail.getPoint());
		point.setBizType(billDetail.getBillType());
		point.setBizId(billDetail.getBillId());
		// bizNo joins the text of bizType and bizId with no separator, so type T and id 42 give
		// T42.
		point.setBizNo(String.valueOf(point.getBizType()) + point.getBizId());//双键
		point.setSendStatus(0);//新发送状态
		point.setPriority(1);//加急
		point.setComments(billDetail.getMessage());
		
		try{
			// Exceptions from payNow are caught, so callers carry on and report success whether or
			// not the payment went through.
			payClient.payNow(p2p(point), 1000L);
		}catch(Exception ex){
			log.error(new StringBuilder("[PayClientException]").append(ex.getMessage())
					.append(", userId=[").append(billDetail.getUserId()).append("]")
					.append(", outer_id=[").append(billDetail.getOuterId1()).append("]")
					.append(", billId=[").append(billDetail.getBillId()).append("]")
					.append(", billType=[").append(billDetail.getBillType()).append("]")
					.append(", alipay=[").append(billDetail.getAlipay()).append("]")
					.append(", userId=[").append(billDetail.getUserId()).append("]")
					.append(", userNick=[").append(billDetail.getUserNick()).append("]")
					.append(", point=[").append(billDetail.getPoint()).append("]").toString());
		}
	}
	
	
	/**
	 * Copies the domain Point into the pay client's Point field by field; batch number and channel
	 * are copied as the source holds them, and payPointForBillDetailByBillDetail never sets them.
	 */
	private com.cyrirex.pay.Point p2p(Point p){
		com.cyrirex.pay.Point point = new com.cyrirex.pay.Point();
		point.setAlipay(p.getAlipay());
		point.setAmount(p.getAmount());
		point.setUserId(p.getUserId());
		point.setUserNick(p.getUserNick());
		point.setBizType(p.getBizType());
		point.setBizId(p.getBizId());
		point.setBizNo(p.getBizNo());
		point.setSendStatus(p.getSendStatus());
		point.setComments(p.getComments());
		point.setPriority(p.getPriority());
		point.setBatchNo(p.getBatchNo());
		point.setChannel(p.getChannel());
		point.setSegment(1);
		point.setTotal(1);
		return point;
	}

	/**
	 * Unlike addBillDetail, it does not run checkBillDetailRequestValid, and exceptions from the
	 * parameter and row lookups propagate; only write-back and the status update are caught.
	 * modify chooses whether the user's current Alipay is written onto the row along with the new
	 * status.
	 */
	@Override
	public Result retryBillDetail(BillRequest request, boolean modify) {
		Result result = new ResultSupport();
		
		BillParameter billParameter = billDAO.getUsableBillParameterByBillType(request.getBillType().value());
		if(billParameter == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_RETRY_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[RetryBillDetail]fail to get bill parameter. BillType=").append(request.getBillType())
			.append(";outer_id_1=").append(request.getOuterId1()).toString());
			return result;
		}
		
		BillDetail billDetail = billDAO.getBillDetailByUniqueCondition(request.getBillType(), request.getOuterId1(), request.getOuterId2(), request.getOuterId3());
		if(billDetail == null){
			//billDetail没查到,新写一条
			return addBillDetail(request);
		}
		//billDetail查到了,且都成功了，回写一下
		if(billDetail.getBillStatus().equals(BillStatus.SUCCESS.value())){
			//回写
			if(billDetail.getPriority().equals(1) && billParameter.getWriteBack().equals(1)){
				try {
					writeBackStatusFromBillDetailByBillId(billDetail.getBillId());
				} catch (Exception e) {
					result.setSuccess(false);
					result.setResultCode(ResultCode.BILL_WRITEBACK_ERROR);
					log.error(new StringBuilder("[RetryBillDetail]fail to write back from bill. BillType=").append(request.getBillType())
					.append(";outer_id_1=").append(request.getOuterId1()).append(";outer_id_2=").append(request.getOuterId2()).append(";outer_id_3=").append(request.getOuterId3())
					.append(";Error:").append(e.getMessage()).toString(),e);
					return result;
				}
			}
			
			return result;
		}
		
		if(!billDetail.getBillStatus().equals(BillStatus.FAIL.value())){
			//状态是其他的,也不能修改retry状态
			//查看一下是否要加入线程处理
			if(billDetail.getPriority().equals(1) && billParameter.getWriteBack().equals(1)){
				// Any status other than SUCCESS or FAIL is not retried; such a row is only queued
				// on BillDetailForWriteBackQueue when it qualifies for write-back, and the call
				// succeeds.
				BillDetailForWriteBackQueue.addTask(billDetail);
			}
			return result;
		}

		//状态是fail且重试
		
		String alipay;
		// The user is read fresh so the retry uses their current Alipay; the stored row's Alipay
		// is not consulted.
		User user = uCUserManager.getUserByIdFromCache(request.getUserId());
		if(user.getAlipay() == null){
			alipay = "";
		}else{
			alipay = user.getAlipay();
		}
		BillStatus billStatus = BillStatus.WATING;
		// The new status is DOING when the stored row has priority 1 and pay method 1 and the user
		// now has an Alipay, else WATING; a failed priority-1 bill of a user who has since added
		// an Alipay goes to DOING and is paid below.
		if(billDetail.getPriority().equals(1) && billDetail.getPayMethod().equals(1) && !Tf8StringUtils.isEmpty(alipay)){
			billStatus = BillStatus.DOING;
		}
		
		try{
			if(modify){
				// Only the modify branch writes the new Alipay onto the row; both helpers pass
				// FAIL as the old status.
				updateBillDetailAlipayAndStatusForRetry(billDetail.getBillId(),alipay, billStatus);
			}else{
				updateBillDetailBillStatusForRetry(billDetail.getBillId(),billStatus);
			}
			
		}catch(Exception ex){
			log.error(new StringBuilder("[RetryBillDetail]error:").append(ex.getMessage()).toString(),ex);
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_RETRY_UPDATE_ERROR);
			return result;
		}
		
		// Same condition as the DOING choice; the in-memory row gets the new Alipay, so the Point
		// goes to the user's current account even when modify is false and the stored row keeps
		// the old one.
		if(billDetail.getPriority().equals(1) && billDetail.getPayMethod().equals(1) && !Tf8StringUtils.isEmpty(alipay)){
			billDetail.setAlipay(alipay);
			payPointForBillDetailByBillDetail(billParameter, billDetail);
		}
		
		return result;
	}
	
	@Override
	public Result retryBillDetail(WithoutAlipayBillRequest request,boolean modify) {
		Result result = new ResultSupport();
		
		BillRequest req = request.getBillRequest();
		
		BillParameter billParameter = billDAO.getUsableBillParameterByBillType(req.getBillType().value());
		if(billParameter == null){
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_RETRY_BILL_TYPE_ERROR);
			log.error(new StringBuilder("[RetryBillDetail-WithoutAlipayBillRequest]fail to get bill parameter. BillType=").append(req.getBillType())
			.append(";outer_id_1=").append(req.getOuterId1()).toString());
			return result;
		}
		
		BillDetail billDetail = billDAO.getBillDetailByUniqueCondition(req.getBillType(), req.getOuterId1(), req.getOuterId2(), req.getOuterId3());
		if(billDetail == null){
			//如果billDetail没查到，新写一条
			return addBillDetail(request);
		}
		//billDetail查到了,且都成功了，回写一下
		if(billDetail.getBillStatus().equals(BillStatus.SUCCESS.value()))
		{
			//回写
			if(billDetail.getPriority().equals(1) && billParameter.getWriteBack().equals(1)){
				try {
					
					writeBackStatusFromBillDetailByBillId(billDetail.getBillId());
					
				} catch (Exception e) {
					result.setSuccess(false);
					result.setResultCode(ResultCode.BILL_WRITEBACK_ERROR);
					log.error(new StringBuilder("[RetryBillDetail-WithoutAlipayBillRequest]fail to write back from bill. BillType=").append(req.getBillType())
					.append(";outer_id_1=").append(req.getOuterId1()).append(";outer_id_2=").append(req.getOuterId2()).append(";outer_id_3=").append(req.getOuterId3())
					.append(";Error:").append(e.getMessage()).toString(),e);
					return result;
				}
			}
			
			return result;
		}
		
		// This variant also retries rows in ALIPAY_ERROR: the status update below moves the row out
		// of the status it has now.
		if(!billDetail.getBillStatus().equals(BillStatus.FAIL.value()) && !billDetail.getBillStatus().equals(BillStatus.ALIPAY_ERROR.value())){
			//状态是其他的,也不能修改retry状态
			//查看一下是否要加入线程处理
			if(billDetail.getPriority().equals(1) && billParameter.getWriteBack().equals(1)){
				BillDetailForWriteBackQueue.addTask(billDetail);
			}
			return result;
		}
		
		BillStatus billStatus = BillStatus.WATING;
		if(billDetail.getPriority().equals(1) && billDetail.getPayMethod().equals(1) && !Tf8StringUtils.isEmpty(request.getAlipayAccount())){
			billStatus = BillStatus.DOING;
		}
		
		// isApliayError decides which of the two retryable statuses is passed as the old status;
		// the request's account is written to the row only when modify is true.
		BillStatus currentStatus = billDetail.isApliayError() ? BillStatus.ALIPAY_ERROR : BillStatus.FAIL;
		try{
			if(modify){
				billDAO.updateBillDetailForModifyRetry(billDetail.getBillId(),request.getAlipayAccount(), currentStatus, billStatus);
			}else{
				billDAO.updateBillDetailNewStatusFromOldStatus(billDetail.getBillId(), currentStatus, billStatus);
			}
		}catch(Exception ex){
			log.error(new StringBuilder("[RetryBillDetail-WithoutAlipayBillRequest]error:").append(ex.getMessage()).toString(),ex);
			result.setSuccess(false);
			result.setResultCode(ResultCode.BILL_RETRY_UPDATE_ERROR);
			return result;
		}
		
		// The Point goes to the request's account even when modify is false and the row keeps its
		// stored Alipay.
		if(billDetail.getPriority().equals(1) && billDetail.getPayMethod().equals(1) && !Tf8StringUtils.isEmpty(request.getAlipayAccount())){
			billDetail.setAlipay(request.getAlipayAccount());
			payPointForBillDetailByBillDetail(billParameter, billDetail);
		}
		
		return result;
	}
	
	/**
	 * Stamps the row with the current millisecond as a lock and goes on only if exactly one row
	 * took the stamp; it then reads rows by that stamp and writes back only when exactly one comes
	 * back. A false answer from the listener is logged but still returns true, a read-back of zero
	 * or several rows returns false, and exceptions from the DAO or listener propagate to the
	 * caller.
	 */
	@Override
	public boolean writeBackStatusFromBillDetailByBillId(long billId) throws Exception {
		long timelock = System.currentTimeMillis();
		int updateNumber = billDAO.lockBillDetailForWriteBackByBillId(billId,timelock);
		if(updateNumber==1){
			List<BillDetail> list = billDAO.getBillDetailForWriteBackByTimeLock(timelock);
			if(list != null && list.size()==1){
				if(writeBackStatusFromBillDetailToBusiness(list.get(0))){
					//更新回写状态为成功
					billDAO.updateBillDetailWriteBackStatusByBillId(billId, timelock);
				}
				else{
					log.error(new StringBuilder("[WriteBackBillDetail]Error when write back. Type=").append(list.get(0).getBillType())
							.append(";OuterId1=").append(list.get(0).getOuterId1()).append(";Status=").append(list.get(0).getBillStatus()).append(", billId=")
							.append(billId).toString());
				}
				return true;
			}else
			{
				return false;
			}
		}else
		{
			// When the lock is not taken, the answer comes from the row's write-back status: 2
			// gives true, 1 or below gives false. A missing row or a null status also returns
			// true.
			BillDetail detail = billDAO.getBillDetailByBillId(billId);
			log.error(new StringBuilder("[WriteBackBillDetail]Error when write back. billId=").append(billId).toString());
			if(detail != null && detail.getWriteBackStatus() != null){
				if(detail.getWriteBackStatus() > 1L){
					return true;
				}else
				{
					return false;
				}
			}else
			{
				return true;
			}
		}
	}
	
	//获得最新的需要回写的BillDetail
	public List<BillDetail> getBillDetailForWriteBack(int count) {
		return billDAO.getBillDetailForWriteBack(count);
	}
	

	/**
	 * Like getBillDetailForWriteBack but split by priority; all three pass count straight to
	 * billDAO.
	 */
	public List<BillDetail> getBillDetailForWriteBackByHighPriority(int count) {
		return billDAO.getBillDetailForWriteBackByHighPriority(count);
	}

	public List<BillDetail> getBillDetailForWriteBackByLowPriority(int count) {
		return billDAO.getBillDetailForWriteBackByLowPriority(count);
	}

	/**
	 * Delegates to billDAO with the given time; the reset rule itself lives in the DAO.
	 */
	public void resetWriteBackWbstatusForError(long time) {
		billDAO.resetWriteBackWbstatusForError(time);
	}
	
	/**
	 * Works on the passed object rather than a re-read row, so the listener sees the caller's
	 * copy. A null detail or a null write-back status returns at once, and if the lock stamp is
	 * not taken nothing happens, not even a log line.
	 */
	public void writeBackStatusFromBillDetail(BillDetail billDetail) throws Exception{
		if(billDetail == null || billDetail.getWriteBackStatus() == null)
			return;
		
		long timelock = System.currentTimeMillis();
		int updateNumber = billDAO.lockBillDetailForWriteBackByBillId(billDetail.getBillId(),timelock);
		if(updateNumber==1){
			if(writeBackStatusFromBillDetailToBusiness(billDetail)){
				//更新回写状态为成功
				billDAO.updateBillDetailWriteBackStatusByBillId(billDetail.getBillId(), timelock);
			}
			else{
				log.error(new StringBuilder("[WriteBackBillDetail]Error when write back. Type=").append(billDetail.getBillType())
						.append(";OuterId1=").append(billDetail.getOuterId1()).append(";Status=").append(billDetail.getBillStatus()).toString());
			}
		}
	}
	
	/**
	 * Refreshes pay data only when the pay date is more than 86,400,000 ms, one day, after now: a
	 * pay date two days ahead gives 172,800,000 and triggers the Point lookup, while a past pay
	 * date gives a negative difference and skips it. The listener is called in every case with the
	 * possibly updated detail.
	 */
	private boolean writeBackStatusFromBillDetailToBusiness(BillDetail billDetail) throws Exception
	{
		if(billDetail != null && billDetail.getPayDate().getTime()-System.currentTimeMillis()>24*60*60*1000)
		{
			//回写BillDetail时先从积分表中查询是否需要更新payTime
			List<Point> pointList = pointManager.getPointListByBizIdAndBizType(billDetail.getBillType(), billDetail.getBillId());
			if(pointList!= null && !pointList.isEmpty())
			{
				// Only the first Point returned is used; its biz time becomes both pay date and
				// pay time, and the row is saved through updateBillDetailByPoint whether or not
				// the status changed.
				Point point = pointList.get(0);
				billDetail.setPayDate(point.getBizTime());
				billDetail.setPayTime(point.getBizTime());
				//已发送则billDetail标记为支付成功
				if(20==point.getSendStatus().intValue()){
					billDetail.setBillStatus(BillStatus.SUCCESS.value());
				}
				//更新到BillDetail中
				billDAO.updateBillDetailByPoint(billDetail);
			}
		}
		return billDetailWriteBackListenerProxy.writeBack(billDetail);
	}

	/**
	 * Both helpers fix FAIL as the old status, so they serve only the BillRequest retry; the
	 * Alipay-account retry calls the DAO directly with its own old status.
	 */
	private void updateBillDetailAlipayAndStatusForRetry(
			long billId, String alipay, BillStatus newStatus) {
		
		billDAO.updateBillDetailForModifyRetry(billId, alipay, BillStatus.FAIL, newStatus);
	}

	private void updateBillDetailBillStatusForRetry(long billId, BillStatus newStatus){
		billDAO.updateBillDetailNewStatusFromOldStatus(billId, BillStatus.FAIL, newStatus);
	}

	/**
	 * Both status moves use the same timelock value, and the rows are then read back by that value
	 * and written back one by one. The return is the number of rows moved, e.g. 2 FAIL plus 1
	 * ALIPAY_ERROR gives 3, whatever the write-back results; an exception stops the loop and
	 * propagates.
	 */
	public int retryBillDetailForCustomServiceByUserId(long userId)throws Exception {
		long timelock = System.currentTimeMillis();
		int retryCount = updateBillDetailForRetryByCustomServiceByUserId(userId, timelock);
		if(retryCount > 0){
		List<BillDetail> list = billDAO.getBillDetailForWriteBackByTimeLock(timelock);
		if(list != null ){
			for(BillDetail bd : list){
					if(writeBackStatusFromBillDetailToBusiness(bd)){
						//更新回写状态为成功
						billDAO.updateBillDetailWriteBackStatusByBillId(bd.getBillId(), timelock);
					}
					else{
						log.error(new StringBuilder("[WriteBackBillDetail]Error when write back. Type=").append(bd.getBillType())
								.append(";OuterId1=").append(bd.getOuterId1()).append(";Status=").append(bd.getBillStatus()).append(", userId=")
								.append(userId).toString());
						
					}
				}
				return retryCount;
			}
		}
		return retryCount;
	}

	private int updateBillDetailForRetryByCustomServiceByUserId(long userId,
			long timelock) {
		int failCount = billDAO.lockAndUpdateBillDetailNewStatusFromOldStatusByUserId(userId, BillStatus.FAIL, BillStatus.RETRY_BY_CUSTOM_SERVICE, timelock);
		int alipayErrorCount = billDAO.lockAndUpdateBillDetailNewStatusFromOldStatusByUserId(userId, BillStatus.ALIPAY_ERROR, BillStatus.RETRY_BY_CUSTOM_SERVICE, timelock);
		return failCount + alipayErrorCount; 
	}

	/**
	 * Handles at most 1000 rows per call from getBillDetailWithOutPointRecord, each moved from
	 * DOING back to WATING on its own; a failure on one row is logged and the loop goes on to the
	 * next.
	 */
	public void resetBillStatusForNonePiontRecord() {
		final int _COUNT = 1000;
		List<BillDetail> list = billDAO.getBillDetailWithOutPointRecord(_COUNT);
		if(list == null)
			return;
		
		for(BillDetail bd : list){
			try{
				
				billDAO.updateBillDetailNewStatusFromOldStatus(bd.getBillId(), BillStatus.DOING, BillStatus.WATING);
				
			}catch(Exception ex){
				log.error(new StringBuilder("[ResetBillStatusForNonePiontRecord]").append(ex.getMessage()).toString(),ex);
			}
			
		}
	}

	public boolean existBillDetailWithUserIdAndStatus(long userId, int billStatus) {
		
		return billDAO.existBillDetailWithUserIdAndStatus(userId, billStatus);
	}

	/**
	 * Takes no status argument despite the name: it always returns the DAO's sum for ALIPAY_ERROR
	 * bills of the user, while getAmountSumByUserIdAndStatus takes any status.
	 */
	public Float getUnpaidSumByUserIdAndStatus(long userId) {
		
		return billDAO.getSumByUserIdAndStatus(userId, BillStatus.ALIPAY_ERROR.value());
	}

	public void updateBillDetailAlipayInSomeStatus(long userId, String alipay) {
		
		billDAO.updateBillDetailAlipayInSomeStatus(userId,alipay);
	}

	/**
	 * Widens payTime to its day, from the first to the last second as computed by Tf8DateUtils,
	 * before the DAO query.
	 */
	public List<BillGroupFaill> getBillDetailGroupFailList(Date payTime,
			int payMethod) {
		
		Date payTimeStart = Tf8DateUtils.getDateFirstSecond(payTime);
		Date payTimeEnd = Tf8DateUtils.getDateLastSecond(payTime);
		
		return billDAO.getBillDetailGroupFailList(payTimeStart, payTimeEnd, payMethod);
	}

	/**
	 * Uses the same day range as getBillDetailGroupFailList and returns true when the DAO reports
	 * a count above 0.
	 */
	public boolean retryBillDetailForCustomServiceByTimeAndType(Date payTime,
			int payMethod, String billType, String responseError)
			throws Exception {
		
		Date payTimeStart = Tf8DateUtils.getDateFirstSecond(payTime);
		Date payTimeEnd = Tf8DateUtils.getDateLastSecond(payTime);
		if(billDAO.retryBillDetailForCustomServiceByTimeAndType(payTimeStart,payTimeEnd, payMethod, billType, responseError) > 0){
			return true;
		}
		
		return false;
	}

	/**
	 * Tries the unique lookup with outerId2 and outerId3 null first and falls back to
	 * getBillDetailInByComplete only when that finds nothing.
	 */
	public BillDetail getBillDetailAlsoInComplete(BillType billType,
			Long outerId1) {
		BillDetail billDetail=billDAO.getBillDetailByUniqueCondition(billType, outerId1,null,null);
		if(billDetail==null){
			billDetail=billDAO.getBillDetailInByComplete(billType,outerId1);
		}
		return billDetail;
	}

	public BillDetail queryBillDetailByBillTypeAndOuterId1(String billType,
			long outerId1) {
		return billDAO.queryBillDetailByBillTypeAndOuterId1(billType, outerId1);
	}

	public BillDetail getBillDetailByBillId(long billId) {
		return billDAO.getBillDetailByBillId(billId);
	}

	public int resetFailedBillDetailByUserId(Long userId, String alipay) {
		return billDAO.resetFailedBillDetailByUserId(userId, alipay);
	}

	public Float getAmountSumByUserIdAndStatus(long userId, int billStatus) {
		return billDAO.getSumByUserIdAndStatus(userId, billStatus);
	}

	public int countByUserIdAndStatus(long userId, int billStatus) {
		return billDAO.countByUserIdAndStatus(userId, billStatus);
	}
}
