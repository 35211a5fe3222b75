/*
 * Reads and updates one user's BillLightingPay; the update takes the amount first, then the user
 * id.
 */
package com.cyrirex.dao;

import com.cyrirex.domain.BillLightingPay;

/*
 * 账单生成表DAO
 */
public interface BillLightingPayDAO {
	BillLightingPay getBillLightingPayByUserId(long userId);
	void updateBillLightingPay(Float totalAmount,Long userId);
}
