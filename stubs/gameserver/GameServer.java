// Plain stand-in for the game's server (not rebuilt): an HTTP server on loopback that answers the restore
// request, GET <path>?id=<device id>, with the player saved for that device, or 404 where there is none.
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameServer {
	private final Map<String, String> saved = new ConcurrentHashMap<String, String>();
	private final HttpServer server;

	// url: the address the app asks, such as its sync_url; the server listens on its port and path.
	public GameServer(String url) throws IOException {
		URI uri = URI.create(url);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), uri.getPort()), 0);
		server.createContext(uri.getPath(), new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String player = saved.get(deviceId(exchange.getRequestURI().getRawQuery()));
				byte[] body = player == null ? new byte[0] : player.getBytes("utf-8");
				exchange.getResponseHeaders().set("Content-Type", "application/json");
				exchange.sendResponseHeaders(player == null ? 404 : 200, player == null ? -1 : body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
	}

	public void save(String deviceId, String name, long score) throws IOException {
		saved.put(deviceId, "{\"name\": \"" + URLEncoder.encode(name, "utf-8") + "\", \"score\": " + score + "}");
	}

	public void start() {
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private static String deviceId(String query) throws IOException {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith("id=")) {
				return URLDecoder.decode(pair.substring(3), "utf-8");
			}
		}
		return "";
	}
}
