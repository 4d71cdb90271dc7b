/*
 * Stand-in for the game's score server (/wp-content/scores/, /wp-content/records/) and the publisher's
 * games server (/wp-content/advert/info/adremove.php, adstat.php, /wp-content/booster/index.php).
 * It keeps the records it is sent in memory and answers from them; the games server's answers come from
 * stubs/server/games.properties (read from the working directory). JDK only (com.sun.net.httpserver).
 * Start: java stubs/server/StandInServer.java 18080
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public final class StandInServer implements HttpHandler {
	/** Calls of adstat.php since the class was loaded. */
	public static int statCalls = 0;

	/** "gamename|gametype" -> userid -> kept record. */
	final Map<String, Map<String, Record>> records = new HashMap<String, Map<String, Record>>();
	final Properties games = new Properties();

	static final class Record {
		String userName;
		int value;
		String description;
	}

	public static HttpServer start(int port) throws IOException {
		StandInServer handler = new StandInServer();
		try (Reader in = new FileReader("stubs/server/games.properties")) {
			handler.games.load(in);
		}
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", handler);
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		start(port);
		System.out.println("Stand-in server on http://127.0.0.1:" + port + "/");
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> q = new HashMap<String, String>();
		String query = exchange.getRequestURI().getRawQuery();
		if (query != null) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				String key = eq < 0 ? pair : pair.substring(0, eq);
				q.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		System.out.println("stand-in: " + exchange.getRequestURI());
		String answer;
		if (path.equals("/wp-content/records/index.php") && q.containsKey("storerecord")) {
			Map<String, Record> kept = records.computeIfAbsent(q.get("gamename") + "|" + q.get("gametype"), k -> new LinkedHashMap<String, Record>());
			int value = Integer.parseInt(q.get("record"));
			Record old = kept.get(q.get("userid"));
			if (old == null || value > old.value) {
				Record r = new Record();
				r.userName = q.get("username");
				r.value = value;
				r.description = q.get("description");
				kept.put(q.get("userid"), r);
			}
			answer = "<result>ok</result>";
		} else if (path.equals("/wp-content/records/index.php") && q.containsKey("getrecords")) {
			StringBuilder xml = new StringBuilder("<records>");
			int position = 1;
			for (Map.Entry<String, Record> e : sorted(records.getOrDefault(q.get("gamename") + "|" + q.get("gametype"), new HashMap<String, Record>()).entrySet())) {
				Record r = e.getValue();
				xml.append("<record><position>").append(position++).append("</position><username selected=\"")
						.append(e.getKey().equals(q.get("userid"))).append("\">").append(escape(r.userName))
						.append("</username><recordvalue>").append(r.value).append("</recordvalue><description>")
						.append(escape(r.description)).append("</description></record>");
			}
			answer = xml.append("</records>").toString();
		} else if (path.equals("/wp-content/scores/index.php") && q.containsKey("getoptimalscores")) {
			// the game's records (not the totals), best first: HighScoreTable.loadScores reverses them
			List<Map.Entry<String, Record>> kept = new ArrayList<Map.Entry<String, Record>>();
			for (Map.Entry<String, Map<String, Record>> game : records.entrySet()) {
				if (game.getKey().startsWith(q.get("gamename") + "|") && !game.getKey().endsWith("|total")) {
					kept.addAll(game.getValue().entrySet());
				}
			}
			StringBuilder xml = new StringBuilder("<scores>");
			for (Map.Entry<String, Record> e : sorted(kept)) {
				xml.append("<s>").append(e.getValue().value).append("</s>");
			}
			answer = xml.append("</scores>").toString();
		} else if (path.equals("/wp-content/advert/info/adremove.php")) {
			answer = games.getProperty("adremove", "");
		} else if (path.equals("/wp-content/advert/info/adstat.php")) {
			statCalls++;
			answer = "ok";
		} else if (path.equals("/wp-content/booster/index.php")) {
			answer = games.getProperty("booster", "");
		} else {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static List<Map.Entry<String, Record>> sorted(Collection<Map.Entry<String, Record>> kept) {
		List<Map.Entry<String, Record>> list = new ArrayList<Map.Entry<String, Record>>(kept);
		list.sort((a, b) -> b.getValue().value - a.getValue().value);
		return list;
	}

	static String escape(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
