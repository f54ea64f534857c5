// Stand-in for the game server (not rebuilt): it checks a UC login that MyAsyncTask hands on, and
// answers 0 when both the game's token and the UC sid are present, else 1. It keeps what it got.
// By hand: java -cp target/classes gameserver.GameServer [port]
package gameserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GameServer {
	private final HttpServer server;
	/** The parameters of the last login check. */
	public volatile Map<String, String> lastLogin;

	public GameServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/login", exchange -> {
			Map<String, String> params = new HashMap<>();
			String query = exchange.getRequestURI().getRawQuery();
			for (String pair : query == null ? new String[0] : query.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
			lastLogin = params;
			boolean ok = !params.getOrDefault("token", "").isEmpty()
					&& !params.getOrDefault("sid", "").isEmpty();
			byte[] body = (ok ? "0" : "1").getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
			System.out.println("login check " + params + " -> " + (ok ? 0 : 1));
		});
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		new GameServer(port);
		System.out.println("game server on http://localhost:" + port + "/login");
	}
}
