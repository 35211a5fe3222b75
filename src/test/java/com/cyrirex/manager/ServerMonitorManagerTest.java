package com.cyrirex.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.cyrirex.ContextTestBase;
import com.cyrirex.stub.StandInHttpServer;

/**
 * A site probe fetches the URL it is given and reads the JSON answer.
 */
public class ServerMonitorManagerTest extends ContextTestBase {

	@Test
	public void probeReadsJsonAnswer() throws Exception {
		StandInHttpServer web = StandInHttpServer.start();
		String host = System.getProperty("stub.http.host", "127.0.0.1");
		String port = System.getProperty("stub.http.port", "80");
		String base = "http://" + host + ("80".equals(port) ? "" : ":" + port);
		web.put(host, "/x15/mobile.htm?op=focus", "{\"focusList\":[{\"id\":1},{\"id\":2}],\"page\":{\"no\":3}}", "UTF-8");
		web.put(host, "/x15/down.htm", "<html>Service Unavailable</html>", "UTF-8");
		ServerMonitorManager serverMonitorManager = bean("serverMonitorManager");

		Map<Object, Object> answer = serverMonitorManager.visitServerByHttp(base + "/x15/mobile.htm?op=focus", "GET", null);
		assertEquals(2, ((List<?>) answer.get("focusList")).size());
		// Nested JSON objects come back as maps, and the number 3 compares equal to an Integer.
		assertEquals(3, ((Map<?, ?>) answer.get("page")).get("no"));

		// No page: no answer. A page that is not JSON: a probe failure.
		assertNull(serverMonitorManager.visitServerByHttp(base + "/x15/missing.htm", "GET", null));
		try {
			serverMonitorManager.visitServerByHttp(base + "/x15/down.htm", "GET", null);
			fail();
		} catch (ManagerException e) {
			assertEquals(ErrorCode.MASTER_ERROR, e.getErrorCode());
		}
	}
}
