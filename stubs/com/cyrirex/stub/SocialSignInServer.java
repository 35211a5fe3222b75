// Stands in for the Weibo open API and the QQ Connect sign-in server: the token, openid, user
// information and follow endpoints the served weibo4j and QQ Connect SDKs call.
package com.cyrirex.stub;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * A local sign-in server for Weibo and QQ. Its accounts are the lines of {folder}/accounts.txt,
 * read at each request: "weibo CODE UID SCREEN NAME" or "qq CODE OPENID NICKNAME", CODE being the
 * authorization code the user's browser would bring back. A code is exchanged once for a new token
 * of its account; the token then opens that account:
 * <ul>
 * <li>Weibo (the SDK's accessTokenURL and baseURL): POST /weibo/oauth2/access_token gives
 * {access_token, expires_in, uid}; GET /weibo/2/users/show.json?uid= gives the user, with
 * followers and friends counted from the follows made here; POST /weibo/2/friendships/create.json
 * (screen_name) makes the token's account follow the named one and gives it.</li>
 * <li>QQ (accessTokenURL, getOpenIDURL, getUserInfoURL): POST /qq/oauth2.0/token gives
 * access_token=...&amp;expires_in=...&amp;refresh_token=...; GET /qq/oauth2.0/me gives the openid
 * in a callback; GET /qq/user/get_user_info gives ret 0 and the nickname of the openid.</li>
 * </ul>
 * Unknown or used codes, unknown tokens and unknown users get the hosts' error answers.
 * <p>
 * Settings (system properties): stub.social.host (127.0.0.1), stub.social.port (18110, the port
 * of the URLs in config.properties and qqconnectconfig.properties), stub.social.dir (folder,
 * target/stub-social).
 */
public class SocialSignInServer {

	/** Lifetime of a token, in seconds. */
	private static final long EXPIRES_IN = 30L * 24 * 3600;

	private static SocialSignInServer running;

	private final File folder;

	private final Date started = new Date();

	private final Set<String> usedCodes = new HashSet<String>();

	/** Token to its account: type, id, name and the client it was given to. */
	private final Map<String, String[]> tokens = new HashMap<String, String[]>();

	/** Weibo follows made here, as "follower uid>followed uid". */
	private final List<String> follows = new ArrayList<String>();

	private SocialSignInServer(File folder) {
		this.folder = folder;
	}

	/**
	 * Starts the server with the settings once in this JVM; later calls return the running one.
	 */
	public static synchronized SocialSignInServer start() throws IOException {
		if (running != null) {
			return running;
		}
		String host = System.getProperty("stub.social.host", "127.0.0.1");
		int port = Integer.parseInt(System.getProperty("stub.social.port", "18110"));
		File folder = new File(System.getProperty("stub.social.dir", "target/stub-social"));
		folder.mkdirs();
		final SocialSignInServer server = new SocialSignInServer(folder);
		HttpServer http = HttpServer.create(new InetSocketAddress(host, port), 0);
		http.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				server.handle(exchange);
			}
		});
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		running = server;
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
	}

	public File getFolder() {
		return folder;
	}

	/** Uids of the Weibo accounts the account follows through this server. */
	public synchronized List<String> getFollowed(String uid) {
		List<String> followed = new ArrayList<String>();
		for (String follow : follows) {
			if (follow.startsWith(uid + ">")) {
				followed.add(follow.substring(uid.length() + 1));
			}
		}
		return followed;
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
		params.putAll(parse(new String(read(exchange.getRequestBody()), "UTF-8")));
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String token = params.containsKey("access_token") ? params.get("access_token")
				: auth != null && auth.startsWith("OAuth2 ") ? auth.substring(7).trim() : null;
		List<String[]> accounts = accounts();
		// A token stays valid for as long as this server runs and is kept only in memory. It is
		// never expired after expires_in, as the real hosts' tokens are.
		String[] owner = token == null ? null : tokens.get(token);
		if ("/weibo/oauth2/access_token".equals(path)) {
			String[] account = exchange("weibo", params, accounts);
			if (account == null) {
				reply(exchange, 400, error("invalid_grant", 21325, path));
			} else {
				reply(exchange, 200, "{\"access_token\":\"" + account[4] + "\",\"remind_in\":\"" + EXPIRES_IN
						+ "\",\"expires_in\":" + EXPIRES_IN + ",\"uid\":\"" + account[1] + "\"}");
			}
		} else if (path.startsWith("/weibo/2/")) {
			String[] user = path.endsWith("/users/show.json") ? find(accounts, "weibo", 1, params.get("uid"))
					: path.endsWith("/friendships/create.json") ? find(accounts, "weibo", 2, params.get("screen_name")) : null;
			if (owner == null || !"weibo".equals(owner[0])) {
				reply(exchange, 401, error("invalid_access_token", 21332, path));
			} else if (user == null) {
				reply(exchange, 400, error("User does not exists!", 20003, path));
			} else {
				if (path.endsWith("/friendships/create.json") && !follows.contains(owner[1] + ">" + user[1])) {
					follows.add(owner[1] + ">" + user[1]);
				}
				// The follower and friend counts and created_at come only from this server: the
				// follows made through it and its start time, not the account's real history.
				reply(exchange, 200, weiboUser(user[1], user[2], owner[1]));
			}
		} else if ("/qq/oauth2.0/token".equals(path)) {
			String[] account = exchange("qq", params, accounts);
			reply(exchange, 200, account == null ? "callback( {\"error\":100019,\"error_description\":\"code to access token error\"} );"
					: "access_token=" + account[4] + "&expires_in=" + EXPIRES_IN + "&refresh_token=" + newToken());
		} else if ("/qq/oauth2.0/me".equals(path)) {
			reply(exchange, 200, owner == null || !"qq".equals(owner[0]) ? "callback( {\"error\":100016,\"error_description\":\"access token check failed\"} );"
					: "callback( {\"client_id\":\"" + owner[3] + "\",\"openid\":\"" + owner[1] + "\"} );");
		} else if ("/qq/user/get_user_info".equals(path)) {
			String[] user = find(accounts, "qq", 1, params.get("openid"));
			// The real get_user_info also requires oauth_consumer_key (the app id); this stub
			// ignores it and only matches the token's openid.
			if (owner == null || !"qq".equals(owner[0]) || user == null || !owner[1].equals(user[1])) {
				reply(exchange, 200, "{\"ret\":1002,\"msg\":\"the token does not open this openid\"}");
			} else {
				reply(exchange, 200, "{\"ret\":0,\"msg\":\"\",\"nickname\":\"" + json(user[2]) + "\",\"gender\":\"\",\"vip\":0,\"level\":0,"
						+ "\"is_yellow_year_vip\":0,\"figureurl\":\"\",\"figureurl_1\":\"\",\"figureurl_2\":\"\"}");
			}
		} else {
			reply(exchange, 404, error("not found", 10000, path));
		}
	}

	/**
	 * Exchanges a code of the type for a new token: the account and the token, or null for an
	 * unknown or used code.
	 */
	private String[] exchange(String type, Map<String, String> params, List<String[]> accounts) {
		String code = params.get("code");
		String[] account = find(accounts, type, 0, code);
		// Only a known, unused code is needed here. The client secret and the redirect URI are
		// never checked, though the Weibo and QQ token endpoints require both.
		if (account == null || !usedCodes.add(type + ":" + code)) {
			return null;
		}
		String token = newToken();
		tokens.put(token, new String[] { type, account[1], account[2], params.get("client_id") });
		return new String[] { account[0], account[1], account[2], type, token };
	}

	/** The account line of the type whose column (0 code, 1 id, 2 name) is the value: code, id, name. */
	private static String[] find(List<String[]> accounts, String type, int column, String value) {
		for (String[] account : accounts) {
			if (account[0].equals(type) && account[column + 1].equals(value)) {
				return new String[] { account[1], account[2], account[3] };
			}
		}
		return null;
	}

	private List<String[]> accounts() throws IOException {
		List<String[]> accounts = new ArrayList<String[]>();
		File file = new File(folder, "accounts.txt");
		if (!file.exists()) {
			return accounts;
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), "UTF-8"));
		try {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				String[] parts = line.trim().split("\\s+", 4);
				if (parts.length == 4 && !parts[0].startsWith("#")) {
					accounts.add(parts);
				}
			}
		} finally {
			reader.close();
		}
		return accounts;
	}

	private String weiboUser(String uid, String screenName, String viewer) {
		int followers = 0;
		int friends = 0;
		for (String follow : follows) {
			followers += follow.endsWith(">" + uid) ? 1 : 0;
			friends += follow.startsWith(uid + ">") ? 1 : 0;
		}
		String name = json(screenName);
		return "{\"id\":" + uid + ",\"idstr\":\"" + uid + "\",\"screen_name\":\"" + name + "\",\"name\":\"" + name
				+ "\",\"province\":0,\"city\":0,\"location\":\"\",\"description\":\"\",\"url\":\"\",\"profile_image_url\":\"\","
				+ "\"profile_url\":\"u/" + uid + "\",\"domain\":\"\",\"weihao\":\"\",\"gender\":\"n\",\"followers_count\":" + followers
				+ ",\"friends_count\":" + friends + ",\"statuses_count\":0,\"favourites_count\":0,\"created_at\":\""
				+ new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).format(started) + "\",\"following\":"
				+ follows.contains(viewer + ">" + uid) + ",\"allow_all_act_msg\":false,\"geo_enabled\":false,\"verified\":false,"
				+ "\"verified_type\":-1,\"remark\":\"\",\"allow_all_comment\":true,\"avatar_large\":\"\",\"verified_reason\":\"\","
				+ "\"follow_me\":" + follows.contains(uid + ">" + viewer) + ",\"online_status\":0,\"bi_followers_count\":0,\"lang\":\"zh-cn\"}";
	}

	private static String error(String error, int code, String path) {
		return "{\"error\":\"" + json(error) + "\",\"error_code\":" + code + ",\"request\":\"" + json(path) + "\"}";
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	private static String json(String text) {
		return text.replace("\\", "\\\\").replace("\"", "\\\"");
	}

	private static Map<String, String> parse(String query) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		if (query == null || query.length() == 0) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}

	private static byte[] read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", body.startsWith("{") ? "application/json;charset=UTF-8" : "text/plain;charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
