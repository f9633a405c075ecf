// Stand-in for the maker's activation server (it can't be had here): an HTTP server on loopback
// only that answers each path with the JSON a test gives it, and fails (HTTP 500) by default. It records
// each request's path, and the last query sent to each path.
package stubs;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ActivationServer {
    private static HttpServer server;
    public static final Map<String, String> answers = new ConcurrentHashMap<>();
    public static final List<String> requests = new CopyOnWriteArrayList<>();
    public static final Map<String, String> queries = new ConcurrentHashMap<>();

    /** Starts the server on the given loopback port, once. */
    public static synchronized void start(int port) throws IOException {
        if (server != null) {
            return;
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath().substring(1);
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                queries.put(path, query);
            }
            requests.add(path);
            String answer = answers.get(path);
            byte[] body = (answer == null ? "{\"error\":\"no answer\"}" : answer).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answer == null ? 500 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    /** Answers the path with this JSON from now on. */
    public static void answer(String path, String json) {
        answers.put(path, json);
    }

    /** Forgets the answers, the requests and their queries: every path fails again. */
    public static void reset() {
        answers.clear();
        requests.clear();
        queries.clear();
    }
}
