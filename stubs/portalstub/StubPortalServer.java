/*
 * Stand-in for the portal's API server, on the JDK's HTTP server on localhost, serving the paths of
 * ApiService. The version check compares the request's build against the required and latest
 * codes given at the start; the FCM endpoint keeps each user's token and the csrf token it came with.
 */
package portalstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StubPortalServer {
	public final Map<String, String> tokens = new ConcurrentHashMap<>();
	public final Map<String, String> csrfTokens = new ConcurrentHashMap<>();
	private final long requiredCode;
	private final long latestCode;
	private final String storeUrl;
	private final String title;
	private final String message;
	private HttpServer server;

	// A build below requiredCode must update, one below latestCode should; the texts may be null.
	public StubPortalServer(long requiredCode, long latestCode, String storeUrl, String title, String message) {
		this.requiredCode = requiredCode;
		this.latestCode = latestCode;
		this.storeUrl = storeUrl;
		this.title = title;
		this.message = message;
	}

	// Starts on a free port; returns the base URL.
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/api/app-version/check/", this::checkAppVersion);
		server.createContext("/api/fcm/token/", this::logFcm);
		server.start();
		return "http://localhost:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	private void checkAppVersion(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			String[] parts = pair.split("=", 2);
			query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		long build;
		try {
			build = Long.parseLong(query.get("build"));
		} catch (NumberFormatException e) {
			respond(exchange, 400, "{\"detail\":\"build is required\"}");
			return;
		}
		JsonObject reply = new JsonObject();
		reply.addProperty("updateRequired", build < requiredCode);
		reply.addProperty("updateRecommended", build >= requiredCode && build < latestCode);
		reply.addProperty("storeUrl", storeUrl);
		reply.addProperty("title", title);
		reply.addProperty("message", message);
		respond(exchange, 200, reply.toString());
	}

	private void logFcm(HttpExchange exchange) throws IOException {
		String csrfToken = exchange.getRequestHeaders().getFirst("X-CSRFToken");
		if (csrfToken == null) {
			respond(exchange, 403, "{\"detail\":\"CSRF token missing\"}");
			return;
		}
		JsonObject body = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject();
		String userId = body.get("userId").getAsString();
		tokens.put(userId, body.get("token").getAsString());
		csrfTokens.put(userId, csrfToken);
		respond(exchange, 201, "{}");
	}

	private static void respond(HttpExchange exchange, int status, String json) throws IOException {
		byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
