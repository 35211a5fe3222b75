/*
 * Fetches a URL over HTTP and converts the response body into a map, so a server can be checked
 * for the expected JSON reply. visitServerByHttp does the fetch and the conversion and wraps any
 * failure in a ManagerException. main is a manual check that calls it on two sample URLs and
 * prints the size of a list found in each response.
 */
package com.cyrirex.manager.impl;

import com.cyrirex.common.utils.json.Tf8JsonUtils;
import com.cyrirex.manager.ErrorCode;
import com.cyrirex.manager.ManagerException;
import com.cyrirex.manager.ServerMonitorManager;
import com.cyrirex.utils.HttpClientHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ServerMonitorManagerImpl implements ServerMonitorManager {
    static final Log log = LogFactory.getLog(ServerMonitorManagerImpl.class);

	@Override
	public Map<Object, Object> visitServerByHttp(String url, String method,
			Map<String, String> params) throws ManagerException {
		String response = null;
		Map<Object, Object> map = null;
        // Fetch errors and conversion errors alike are rethrown as ManagerException with
        // MASTER_ERROR and the original cause, so callers need to catch only one type.
        try
        {
        	// The response body is read as UTF-8, and the conversion result is returned as the
        	// map.
        	response = HttpClientHelper.getStringByUrl(url, true, "UTF-8");
        	map = Tf8JsonUtils.JSONArrayConvertMap(response);
        }catch(Exception e){
        	throw new ManagerException(ErrorCode.MASTER_ERROR,e);
        }
        return map;
	}
	
	public static void main(String[] args)
	{
		ServerMonitorManager serverMonitorManager = new ServerMonitorManagerImpl();
		String url = "http://m.shop.example/service/mobile.htm?requestData=%7B%22clientID%22:%2202:00:00:00:00:01%22,%22productID%22:%22taofen8_IPhone%22,%22outerCode%22:%22%22,%22operationType%22:%22queryDefaultAttention%22,%22userId%22:%22%22,%22time%22:%221343471345%22,%22productVersion%22:%22IPhone_V2.00%22,%22deviceToken%22:%22%22,%22userAgent%22:%22IPhone%22,%22channelID%22:%22AppStore%22,%22retina%22:%22YES%22,%22sign%22:%2282f921ed95293e385a2906c8546745dc%22%7D";
		try {
			// The decoded form is printed only so it can be read; the request itself uses the
			// encoded string.
			System.out.println(URLDecoder.decode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		Map<Object, Object> map = null;
		List<Object> list = null;
		try {
			map = serverMonitorManager.visitServerByHttp(url, "GET", null);
			if (map != null)
			{
				// This cast is unchecked: if focusList holds something other than a List, the
				// ClassCastException is not caught by the ManagerException handler and ends main.
				list = (List<Object>) map.get("focusList");
				if (list != null)
				{
					System.out.println(list.size());
				}
			}
		} catch (ManagerException e) {
			e.printStackTrace();
		}
		
		url ="http://www.shop.example/show/view/list?cid=1&cname=&kw=&sort=hot&pno=1&rno=2&v=17%3A14%3A27";
		try {
			System.out.println(URLDecoder.decode(url, "UTF-8"));
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		try {
			map = serverMonitorManager.visitServerByHttp(url, "GET", null);
			if (map != null)
			{
				// The second response nests its list one level deeper, under showInfoPage and then
				// list. Each level is null-checked before the size is printed.
				Map<Object, Object> pageMap = (Map<Object, Object>) map.get("showInfoPage");
				if (pageMap != null)
				{
					list = (List<Object>) pageMap.get("list");
					if (list != null)
					{
						System.out.println(list.size());
					}
				}
			}
		} catch (ManagerException e) {
			e.printStackTrace();
		}
	}
}
