/*
 * Stand-in for the app's API server, which cannot be had here: a small HTTP server on this
 * machine's loopback address. It reads its data file on every request, so the file can change
 * while it runs. The data file is a JSON object:
 *   "messages": [{"type", "userName", "createTime", "title", "headPic", "createUid"}, ...]
 *   "services": {"<plate_id>": [{"name"}, ...], ...}
 * GET /message/list?type=&page=&size=&get_all= answers page `page` (from 1) of `size` of the
 * messages of that type, or all of them for get_all=1; GET /service/list?plate_id= answers the
 * services of that plate. Each answer is a JSON array.
 */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {
    /** The data file in stubs/server, used when no other is given. */
    public static final String DEFAULT_DATA = "stubs/server/data.json";

    private final HttpServer server;
    private final Path dataFile;

    public ApiServer(int port, Path dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/message/list", handler(this::messages));
        server.createContext("/service/list", handler(this::services));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonArray messages(Map<String, String> query) throws IOException {
        String type = required(query, "type");
        JsonArray ofType = new JsonArray();
        for (JsonElement message : data().getAsJsonArray("messages")) {
            if (type.equals(message.getAsJsonObject().get("type").getAsString())) ofType.add(message);
        }
        if ("1".equals(query.get("get_all"))) return ofType;
        int page = Integer.parseInt(required(query, "page"));
        int size = Integer.parseInt(required(query, "size"));
        JsonArray answer = new JsonArray();
        for (int i = Math.max(0, (page - 1) * size); i < Math.min(ofType.size(), page * size); i++) {
            answer.add(ofType.get(i));
        }
        return answer;
    }

    private JsonArray services(Map<String, String> query) throws IOException {
        JsonArray services = data().getAsJsonObject("services").getAsJsonArray(required(query, "plate_id"));
        return services == null ? new JsonArray() : services;
    }

    private JsonObject data() throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private interface Endpoint {
        JsonArray answer(Map<String, String> query) throws IOException;
    }

    private static HttpHandler handler(Endpoint endpoint) {
        return exchange -> {
            int status = 200;
            String body;
            try {
                body = endpoint.answer(query(exchange)).toString();
            } catch (IllegalArgumentException e) {
                status = 400;
                body = "{\"error\":\"" + e.getMessage() + "\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        };
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) throw new IllegalArgumentException("missing " + name);
        return value;
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
