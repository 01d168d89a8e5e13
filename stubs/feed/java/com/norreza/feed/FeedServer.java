package com.norreza.feed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the results feed (https://www.results-feed.example/apps/v5/JSON/), which can't be
 * had here. A small HTTPS server on 127.0.0.1:443 that works from the files in its data folder:
 * <ul>
 * <li>app-config.json: answers app-config.json when H is the app's signature of K (AES with the
 * app's request key, as hex), and refuses the request otherwise;</li>
 * <li>get-results.json: for each lottery in LotteryID, the draws of results.json dated after
 * timestamp (yyyyMMddHHmmss), newest first, with the current Timestamp. A draw's date is its
 * daysAgo counted back from today;</li>
 * <li>any other file in the folder is served as it is.</li>
 * </ul>
 * The certificate (feed.p12) is for www.results-feed.example; the tests map that name to
 * 127.0.0.1 with the hosts file beside it.
 */
public class FeedServer {

	private static final String PATH = "/apps/v5/JSON/";
	// The key the app signs its requests with (AppConfig's four setting strings)
	private static final String SIGNING_KEY = "099M1XXXXXXNNBCR";

	private static HttpsServer server;
	private static volatile File dataDir;

	// stubs/feed: the certificate and the shipped data
	private static File home() {
		return new File(System.getProperty("feed.dir", "stubs/feed"));
	}

	/** The shipped data folder. */
	public static File data() {
		return new File(home(), "data");
	}

	/** Serves the given data folder, starting the server on 127.0.0.1:443 the first time. */
	public static synchronized void serve(File theData) throws Exception {
		dataDir = theData;
		if (server != null) {
			return;
		}
		char[] password = "feedpass".toCharArray();
		KeyStore keys = KeyStore.getInstance("PKCS12");
		InputStream in = new FileInputStream(new File(home(), "feed.p12"));
		try {
			keys.load(in, password);
		} finally {
			in.close();
		}
		KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		kmf.init(keys, password);
		SSLContext ssl = SSLContext.getInstance("TLS");
		ssl.init(kmf.getKeyManagers(), null, null);

		server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
		server.setHttpsConfigurator(new HttpsConfigurator(ssl));
		server.createContext(PATH, new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				answer(exchange);
			}
		});
		server.start();
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String name = exchange.getRequestURI().getPath().substring(PATH.length());
		Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
		try {
			if (name.equals("app-config.json")) {
				if (!signed(query.get("K"), query.get("H"))) {
					send(exchange, 403, "text/plain", "refused: bad signature".getBytes(StandardCharsets.UTF_8));
					return;
				}
				send(exchange, 200, "application/json", Files.readAllBytes(new File(dataDir, name).toPath()));
			} else if (name.equals("get-results.json")) {
				send(exchange, 200, "application/json", results(query).getBytes(StandardCharsets.UTF_8));
			} else {
				File file = new File(dataDir, name);
				if (name.isEmpty() || name.contains("..") || !file.isFile()) {
					send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
					return;
				}
				String type = name.endsWith(".png") ? "image/png" : name.endsWith(".html") ? "text/html" : "application/octet-stream";
				send(exchange, 200, type, Files.readAllBytes(file.toPath()));
			}
		} catch (Exception e) {
			send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	static boolean signed(String message, String signature) throws Exception {
		if (message == null || signature == null) {
			return false;
		}
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(SIGNING_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
		StringBuilder hex = new StringBuilder();
		for (byte b : cipher.doFinal(message.getBytes(StandardCharsets.UTF_8))) {
			hex.append(String.format("%02X", b));
		}
		return hex.toString().equals(signature);
	}

	private static String results(Map<String, String> query) throws IOException, JSONException {
		JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "results.json").toPath()),
				StandardCharsets.UTF_8));
		String asked = "," + query.get("LotteryID") + ",";
		long after = Long.parseLong(query.get("timestamp"));
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat stamp = new SimpleDateFormat("yyyyMMddHHmmss");

		JSONArray lotteries = new JSONArray();
		JSONArray all = data.getJSONArray("Lottery");
		for (int l = 0; l < all.length(); l++) {
			JSONObject lottery = all.getJSONObject(l);
			if (!asked.contains("," + lottery.getInt("ID") + ",")) {
				continue;
			}
			JSONArray draws = lottery.getJSONArray("Result");
			JSONArray newer = new JSONArray();
			// The data lists each lottery's draws newest first.
			for (int d = 0; d < draws.length(); d++) {
				JSONObject draw = new JSONObject(draws.getJSONObject(d).toString());
				Calendar date = Calendar.getInstance();
				date.add(Calendar.DAY_OF_YEAR, -draw.getInt("daysAgo"));
				date.set(Calendar.HOUR_OF_DAY, 0);
				date.set(Calendar.MINUTE, 0);
				date.set(Calendar.SECOND, 0);
				if (Long.parseLong(stamp.format(date.getTime())) > after) {
					draw.remove("daysAgo");
					draw.put("ResultsDate", day.format(date.getTime()));
					newer.put(draw);
				}
			}
			lotteries.put(new JSONObject().put("ID", lottery.getInt("ID")).put("Result", newer));
		}
		return new JSONObject().put("Timestamp", stamp.format(new Date())).put("Lottery", lotteries).toString();
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> values = new HashMap<String, String>();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), pair.substring(eq + 1));
				}
			}
		}
		return values;
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
