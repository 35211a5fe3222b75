package com.cyrirex.manager.impl;

import com.cyrirex.dao.BDDAO;
import com.cyrirex.domain.BDSellerAD;
import com.cyrirex.domain.BDSellersInfo;
import com.cyrirex.domain.BDSellersItems;
import com.cyrirex.domain.BDVipCommission;
import com.cyrirex.domain.MMSItems;
import com.cyrirex.manager.BDManager;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;

import java.util.HashMap;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A thin layer over BDDAO. Every method passes its map straight to the DAO method of the same
 * name. Any exception, including an unchecked one, is logged with its message and stack trace and
 * rethrown as a ManagerException with DB_ERROR. No method adds checks, defaults or conversions, so
 * null results and the meaning of the map keys come from the DAO. A DAO must be set before any
 * call, otherwise the call fails and is reported as DB_ERROR.
 */
public class BDManagerImpl implements BDManager {
	private static final Log log = LogFactory.getLog(BDManagerImpl.class);
	private BDDAO bdDAO;

	/**
	 * Sets the bdDAO.
	 * 
	 * @param bdDAO the bdDAO to set.
	 */
	public void setBdDAO(BDDAO bdDAO) throws ManagerException {
		// No check is made on the DAO passed in.
		this.bdDAO = bdDAO;
	}

	/**
	 * @see com.cyrirex.manager.BDManager#addBDSellersInfo(java.util.HashMap)
	 * @param map
	 * @return Long
	 * @throws ManagerException
	 */
	public Long addBDSellersInfo(HashMap map) throws ManagerException {
		try {
			// Returns whatever the DAO gives for the insert, which may be null.
			return bdDAO.addBDSellersInfo(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#updateDSellersInfo(java.util.HashMap)
	 * @param map
	 * @throws ManagerException
	 */
	public void updateDSellersInfo(HashMap map) throws ManagerException {
		try {
			// A failed update surfaces only as a ManagerException. Nothing is returned to show how
			// many rows changed.
			bdDAO.updateDSellersInfo(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getBDSellersInfoByCondition(java.util.HashMap)
	 * @param map
	 * @return List<BDSellersInfo>
	 * @throws ManagerException
	 */
	public List<BDSellersInfo> getBDSellersInfoByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.getBDSellersInfoByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countBDSellersInfoByCondition(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDSellersInfoByCondition(HashMap map) throws ManagerException {
		try {
			// Count methods return the DAO value unchanged, with no bounds or defaults.
			return bdDAO.countBDSellersInfoByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#addBDSellerAD(java.util.HashMap)
	 * @param map
	 * @return Long
	 * @throws ManagerException
	 */
	public Long addBDSellerAD(HashMap map) throws ManagerException {
		try {
			return bdDAO.addBDSellerAD(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#updateBDSellerAD(java.util.HashMap)
	 * @param map
	 * @throws ManagerException
	 */
	public void updateBDSellerAD(HashMap map) throws ManagerException {
		try {
			bdDAO.updateBDSellerAD(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getBDSellerADByCondition(java.util.HashMap)
	 * @param map
	 * @return List<BDSellerAD>
	 * @throws ManagerException
	 */
	public List<BDSellerAD> getBDSellerADByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.getBDSellerADByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countBDSellerADByCondition(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDSellerADByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.countBDSellerADByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @param map
	 * @return list
	 * @throws ManagerException
	 */
	public List getBDFanliByNickAndTradeTime(HashMap map) throws ManagerException{
		try {
			// Returns a raw list, so the element type depends on the DAO mapping.
			return bdDAO.getBDFanliByNickAndTradeTime(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDFanliByNickAndTradeTime(HashMap map) throws ManagerException {
		try {
			return bdDAO.countBDFanliByNickAndTradeTime(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	/**
	 * @param map
	 * @return list
	 * @throws ManagerException
	 */
	public List getBDFanliByNickAndTradeTime2(HashMap map) throws ManagerException {
		try {
			// This is a separate query from getBDFanliByNickAndTradeTime, so the same map may
			// select different rows.
			return bdDAO.getBDFanliByNickAndTradeTime2(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
	
	/**
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDFanliByNickAndTradeTime2(HashMap map) throws ManagerException {
		try {
			return bdDAO.countBDFanliByNickAndTradeTime2(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#addBDSellersItems(java.util.HashMap)
	 * @param map
	 * @return Long
	 * @throws ManagerException
	 */
	public Long addBDSellersItems(HashMap map) throws ManagerException {
		try {
			return bdDAO.addBDSellersItems(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#updateBDSellersItems(java.util.HashMap)
	 * @param map
	 * @throws ManagerException
	 */
	public void updateBDSellersItems(HashMap map) throws ManagerException {
		try {
			bdDAO.updateBDSellersItems(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getBDSellersItemsByCondition(java.util.HashMap)
	 * @param map
	 * @return List<BDSellersItems>
	 * @throws ManagerException
	 */
	public List<BDSellersItems> getBDSellersItemsByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.getBDSellersItemsByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countBDSellersItemsByCondition(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDSellersItemsByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.countBDSellersItemsByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#addMMSItems(java.util.HashMap)
	 * @param map
	 * @return Long
	 * @throws ManagerException
	 */
	public Long addMMSItems(HashMap map) throws ManagerException {
		try {
			return bdDAO.addMMSItems(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#updateMMSItems(java.util.HashMap)
	 * @param map
	 * @throws ManagerException
	 */
	public void updateMMSItems(HashMap map) throws ManagerException {
		try {
			bdDAO.updateMMSItems(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getMMSItemsByCondition(java.util.HashMap)
	 * @param map
	 * @return List<MMSItems>
	 * @throws ManagerException
	 */
	public List<MMSItems> getMMSItemsByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.getMMSItemsByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countMMSItemsByCondition(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countMMSItemsByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.countMMSItemsByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countBDSellersItemsByDate(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDSellersItemsByDate(HashMap map) throws ManagerException {
		try {
			// A count by date, paired with getBDSellersItemsByDate, which takes the same map.
			return bdDAO.countBDSellersItemsByDate(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getBDSellersItemsByDate(java.util.HashMap)
	 * @param map
	 * @return List<BDSellersItems>
	 * @throws ManagerException
	 */
	public List<BDSellersItems> getBDSellersItemsByDate(HashMap map) throws ManagerException {
		try {
			return bdDAO.getBDSellersItemsByDate(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#addBDVipCommission(java.util.HashMap)
	 * @param map
	 * @return Long
	 * @throws ManagerException
	 */
	public Long addBDVipCommission(HashMap map) throws ManagerException {
		try {
			return bdDAO.addBDVipCommission(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#updateBDVipCommission(java.util.HashMap)
	 * @param map
	 * @throws ManagerException
	 */
	public void updateBDVipCommission(HashMap map) throws ManagerException {
		try {
			bdDAO.updateBDVipCommission(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#getBDVipCommissionByCondition(java.util.HashMap)
	 * @param map
	 * @return List<BDVipCommission>
	 * @throws ManagerException
	 */
	public List<BDVipCommission> getBDVipCommissionByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.getBDVipCommissionByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}

	/**
	 * @see com.cyrirex.manager.BDManager#countBDVipCommissionByCondition(java.util.HashMap)
	 * @param map
	 * @return int
	 * @throws ManagerException
	 */
	public int countBDVipCommissionByCondition(HashMap map) throws ManagerException {
		try {
			return bdDAO.countBDVipCommissionByCondition(map);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ManagerException(ErrorCode.DB_ERROR, e);
		}
	}
}
