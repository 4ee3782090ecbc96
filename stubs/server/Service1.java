/*
 * Stand-in for the game's server, Service1.asmx: a game's server that can't be had here, so this
 * is a plain stand-in, not a rebuild. It answers the SOAP 1.1 methods the app calls from state kept
 * in memory (three levels of three photos; levels 1 and 2 free, level 3 sold by SMS, which it never
 * counts as paid) and serves the photos in stubs/server/photos. It listens on localhost only; the
 * app's hosts reach it through the JVM's http.proxyHost and http.proxyPort.
 * Start: java stubs/server/Service1.java [port]   (from the project's root; port 8080 by default)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Service1 {

	private static final Path PHOTOS = Paths.get("stubs", "server", "photos");
	private static final String PHOTO_URL = "http://www.game-service.example/difs/photos/";
	/** The difference points "x_y" of photos 1 to 9, in pixels of the 600x400 photo; level n has photos 3n-2 to 3n. */
	private static final String[][] POINTS = {
			{ "100_100", "300_200", "500_300" }, { "150_300", "450_100" }, { "120_250", "480_320" },
			{ "200_150", "400_250" }, { "100_300", "300_100", "500_200" }, { "250_200", "520_80" },
			{ "80_80", "300_300" }, { "450_150", "150_250" }, { "300_200", "500_350", "100_350" } };
	private static final int LEVELS = 3;
	private static final int PAID_LEVEL = 3;
	/** The body's first element; the name stops at a space, so "playerregister " is trimmed. */
	private static final Pattern METHOD = Pattern.compile("<(?:\\w+:)?Body[^>]*>\\s*<(?:\\w+:)?(\\w+)");
	private static final Pattern PARAM = Pattern.compile("<(?:\\w+:)?(\\w+)[^>]*>([^<]*)</");

	private static class Player {
		String sn;
		String phone;
		int level;
		int page;
		int score;
	}

	/** Player n is players.get(n - 1). */
	private final List<Player> players = new ArrayList<Player>();
	private final HttpServer http;

	public Service1(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		http.createContext("/", this::handle);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	/** The answer to one SOAP method: a String, a List of Strings, or null for no result. */
	public synchronized Object answer(String method, Map<String, String> p) {
		int id = p.containsKey("playerID") ? Integer.parseInt(p.get("playerID")) : 0;
		Player player = id > 0 && id <= players.size() ? players.get(id - 1) : null;
		switch (method) {
		case "getplayerID":
			for (int i = 0; i < players.size(); i++) {
				if (players.get(i).sn.equals(p.get("sn"))) {
					return String.valueOf(i + 1);
				}
			}
			return "0";
		case "playerregister":
			player = new Player();
			player.sn = p.get("sn");
			player.phone = p.get("phone");
			players.add(player);
			return "1";
		case "playerPArticipate":
			if (player == null) {
				return "0";
			}
			player.level = 1;
			player.page = 0;
			player.score = 0;
			return "1";
		case "getcurrentscore":
			return String.valueOf(player.score);
		case "getcurrentLevel":
			return player.level + "_" + player.page;
		case "getcurrentLevelmaxpoint":
			int max = 0;
			for (int photo = 0; photo < 3 * Integer.parseInt(p.get("levelID")); photo++) {
				max += POINTS[photo].length;
			}
			return String.valueOf(max);
		case "getlevelphotos":
		case "getphotosID":
			List<String> photos = new ArrayList<String>();
			for (int photo = 3 * player.level - 2; photo <= 3 * player.level; photo++) {
				photos.add(method.equals("getphotosID") ? String.valueOf(photo) : PHOTO_URL + photo + ".png");
			}
			return photos;
		case "getphotosXY":
			return List.of(POINTS[Integer.parseInt(p.get("photoID")) - 1]);
		case "updatescore":
			player.score++;
			player.page = Integer.parseInt(p.get("photoID"));
			return String.valueOf(player.score);
		case "getthenextlevel":
			return player.level < LEVELS ? String.valueOf(player.level + 1) : "no level";
		case "getlevelstatus":
			return Integer.parseInt(p.get("nxtlevel")) == PAID_LEVEL ? "False" : "True";
		case "checkmessagecountforlevel":
			return "0";
		case "updatecurrentlevel":
			player.level = Integer.parseInt(p.get("levelID"));
			player.page = 0;
			return "1";
		case "getwinner":
			Player winner = null;
			for (Player each : players) {
				if (each.score > 0 && (winner == null || each.score > winner.score)) {
					winner = each;
				}
			}
			return winner == null ? null : winner.phone;
		default:
			throw new IllegalArgumentException("no method " + method);
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "text/xml; charset=utf-8";
		byte[] reply;
		try {
			if ("POST".equals(exchange.getRequestMethod())) {
				String request = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				Matcher method = METHOD.matcher(request);
				method.find();
				Map<String, String> params = new HashMap<String, String>();
				Matcher param = PARAM.matcher(request.substring(method.end()));
				while (param.find()) {
					params.put(param.group(1), param.group(2).replace("&lt;", "<").replace("&amp;", "&"));
				}
				reply = envelope(method.group(1), answer(method.group(1), params));
			} else {
				type = "image/png";
				reply = Files.readAllBytes(PHOTOS.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()));
			}
		} catch (Exception e) {
			status = 500;
			type = "text/plain";
			reply = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, reply.length);
		exchange.getResponseBody().write(reply);
		exchange.close();
	}

	@SuppressWarnings("unchecked")
	private static byte[] envelope(String method, Object result) {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>")
				.append('<').append(method).append("Response xmlns=\"http://tempuri.org/\">");
		if (result != null) {
			xml.append('<').append(method).append("Result>");
			if (result instanceof List) {
				for (String item : (List<String>) result) {
					xml.append("<string>").append(escape(item)).append("</string>");
				}
			} else {
				xml.append(escape((String) result));
			}
			xml.append("</").append(method).append("Result>");
		}
		xml.append("</").append(method).append("Response></soap:Body></soap:Envelope>");
		return xml.toString().getBytes(StandardCharsets.UTF_8);
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;");
	}

	public static void main(String[] args) throws IOException {
		Service1 service = new Service1(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("Game server stand-in on localhost:" + service.port());
	}
}
