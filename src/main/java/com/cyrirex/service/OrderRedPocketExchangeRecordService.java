package com.cyrirex.service;

import com.cyrirex.common.DB12OrderExchangeStatus;
import com.cyrirex.common.OrderExchangeStatus;

/** Double-12 red pocket checks and the New-Year order lottery. */
public interface OrderRedPocketExchangeRecordService {

	DB12OrderExchangeStatus checkOrderForExchangeRedPocket(long orderNo, long userId);
	/**
	 * Unlike the Double-12 check, this one also takes the caller's cookie.
	 */
	OrderExchangeStatus checkOrderForExchangeNianhuojie(long orderNo, long userId, String cookie);

}
