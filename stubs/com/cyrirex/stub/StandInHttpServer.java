// Stands in for the web hosts the program fetches over HTTP (Taobao item pages and mobile API,
// Juhuasuan and buyer-list pages, Duomai, the WeChat push URL, any URL a caller passes).
package com.cyrirex.stub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * One local HTTP server for every outside web host. It serves the files in its folder by host and
 * path: a request for http://item.taobao.com/item.htm?id=5 is answered with the first file that
 * exists of {folder}/item.taobao.com/item.htm?id=5, then the same name with its query cut at each
 * '&amp;' from the right, then {folder}/item.taobao.com/item.htm (a '/' in the query is written
 * %2F in the file name); a path ending in '/' is read as .../index.html. A request for which no
 * file exists gets 404. A body starting with '{' or '[' is sent as application/json, any other as
 * text/html, byte for byte as the file holds it. Every request (a GET such as a push by URL
 * as well as a POST or PUT with its body) is recorded in memory and appended to {folder}/posted.log.
 * <p>
 * Settings (system properties): stub.http.host, the address to bind (127.0.0.1);
 * stub.http.port, the port (80); stub.http.dir, the folder (target/stub-http). Host names fixed
 * in the code reach this server through the JVM hosts file (-Djdk.net.hosts.file).
 */
public class StandInHttpServer {

	/** A request with its body (empty for a GET), as it was received. */
	public static class Posted {

		public final String method;

		public final String host;

		public final String uri;

		public final byte[] body;

		Posted(String method, String host, String uri, byte[] body) {
			this.method = method;
			this.host = host;
			this.uri = uri;
			this.body = body;
		}

		public String bodyText(String charset) throws UnsupportedEncodingException {
			return new String(body, charset);
		}
	}

	private static StandInHttpServer running;

	private final File folder;

	private final List<Posted> posted = new ArrayList<Posted>();

	private StandInHttpServer(File folder) {
		this.folder = folder;
	}

	/**
	 * Starts the server with the settings once in this JVM; later calls return the running one.
	 */
	public static synchronized StandInHttpServer start() throws IOException {
		if (running != null) {
			return running;
		}
		String host = System.getProperty("stub.http.host", "127.0.0.1");
		int port = Integer.parseInt(System.getProperty("stub.http.port", "80"));
		File folder = new File(System.getProperty("stub.http.dir", "target/stub-http"));
		folder.mkdirs();
		final StandInHttpServer server = new StandInHttpServer(folder);
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 50);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				server.answer(exchange);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		running = server;
		return server;
	}

	public static void main(String[] args) throws IOException {
		StandInHttpServer server = start();
		System.out.println("serving " + server.folder.getAbsolutePath() + " on "
				+ System.getProperty("stub.http.host", "127.0.0.1") + ":" + System.getProperty("stub.http.port", "80"));
	}

	/**
	 * Writes the file served for the host and path (with its query, if any).
	 */
	public void put(String host, String pathAndQuery, byte[] content) throws IOException {
		File file = file(host, pathAndQuery);
		file.getParentFile().mkdirs();
		OutputStream out = new FileOutputStream(file);
		try {
			out.write(content);
		} finally {
			out.close();
		}
	}

	public void put(String host, String pathAndQuery, String content, String charset) throws IOException {
		put(host, pathAndQuery, content.getBytes(charset));
	}

	/**
	 * The requests received so far for the host and path (any query).
	 */
	public List<Posted> posted(String host, String path) {
		List<Posted> list = new ArrayList<Posted>();
		synchronized (posted) {
			for (Posted request : posted) {
				if (request.host.equals(host) && request.uri.split("\\?", 2)[0].equals(path)) {
					list.add(request);
				}
			}
		}
		return list;
	}

	private File file(String host, String uri) {
		String[] parts = uri.split("\\?", 2);
		String path = parts[0].endsWith("/") ? parts[0] + "index.html" : parts[0];
		String name = parts.length > 1 ? path + "?" + parts[1].replace("/", "%2F") : path;
		return new File(new File(folder, host.toLowerCase()), name);
	}

	private void answer(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? exchange.getLocalAddress().getAddress().getHostAddress() : host.replaceFirst(":\\d+$", "");
			String uri = exchange.getRequestURI().getRawPath();
			String query = exchange.getRequestURI().getRawQuery();
			byte[] body = read(exchange.getRequestBody());
			record(new Posted(exchange.getRequestMethod(), host, query == null ? uri : uri + "?" + query, body));
			// A POST or PUT is answered from the same files as a GET, whatever its body; the body
			// is only recorded, where a real host would act on it.
			File file = uri.contains("..") ? null : find(host, uri, query);
			if (file == null) {
				exchange.sendResponseHeaders(404, -1);
				return;
			}
			byte[] content = read(new FileInputStream(file));
			String text = new String(content, "ISO-8859-1").trim();
			exchange.getResponseHeaders().set("Content-Type",
					text.startsWith("{") || text.startsWith("[") ? "application/json" : "text/html");
			exchange.sendResponseHeaders(200, content.length == 0 ? -1 : content.length);
			if (content.length > 0) {
				exchange.getResponseBody().write(content);
			}
		} finally {
			exchange.close();
		}
	}

	private File find(String host, String path, String query) {
		if (query != null) {
			String rest = query;
			while (true) {
				File file = file(host, path + "?" + rest);
				if (file.isFile()) {
					return file;
				}
				int cut = rest.lastIndexOf('&');
				if (cut < 0) {
					break;
				}
				rest = rest.substring(0, cut);
			}
		}
		File file = file(host, path);
		return file.isFile() ? file : null;
	}

	private void record(Posted request) throws IOException {
		synchronized (posted) {
			posted.add(request);
			OutputStream log = new FileOutputStream(new File(folder, "posted.log"), true);
			try {
				log.write((request.method + " http://" + request.host + request.uri + "\n").getBytes("UTF-8"));
				log.write(request.body);
				log.write("\n".getBytes("UTF-8"));
			} finally {
				log.close();
			}
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
