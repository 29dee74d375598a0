// Stand-in for the app's REST backend: a JDK HttpServer on 127.0.0.1 that serves what the app's
// Retrofit services call on its three hosts (base_url, base_url_file_uploader and
// base_url_viewer_count_service of url.properties may all point at it): JSON:API documents of the
// types and attributes the app's *JsonApi resources read, the plain JSON bodies of the upload and
// viewer-count clients, and the error documents the app handles (401 bad or expired token, 403
// banned attendee, 404 unknown id, 422 refused request). Its data comes from a JSON data file
// read at start (stubs/backend/data.json); every write is kept in memory for later reads, and
// nothing is written back to the file. Tests: BackendServer.start(0, dataFile), getPort(), stop().
// By hand: java backend.BackendServer --port 8080 --data stubs/backend/data.json
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class BackendServer {

    private final HttpServer server;
    private final ExecutorService executor;
    private final Store store;
    private final Auth auth;
    private final Router router = new Router();
    private volatile boolean logRequests;

    /** Loads the data file and starts listening on 127.0.0.1:port (0 picks a free port). */
    public BackendServer(int port, Path dataFile) throws IOException {
        store = Store.load(dataFile);
        auth = new Auth(store);
        JsonApi api = new JsonApi(store);
        Views views = new Views(store, api);
        views.register();
        new UserRoutes(store, api, auth, views).register(router);
        new EventRoutes(store, api, auth, views).register(router);
        new ContentRoutes(store, api, auth, views).register(router);
        new SocialRoutes(store, api, auth, views).register(router);
        new MediaRoutes(store, api, auth, views).register(router);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public static BackendServer start(int port, Path dataFile) throws IOException {
        return new BackendServer(port, dataFile);
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:<port>/", the value for the url.properties keys. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    /** A copy of a stored record, the server's own "_" keys included, or null: what a test reads back. */
    public Map<String, Object> record(String table, long id) {
        synchronized (store) {
            Map<String, Object> record = store.find(table, id);
            return record != null ? new LinkedHashMap<>(record) : null;
        }
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        int port = 8080;
        Path data = Paths.get("stubs/backend/data.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if ("--port".equals(args[i])) {
                port = Integer.parseInt(args[i + 1]);
            } else if ("--data".equals(args[i])) {
                data = Paths.get(args[i + 1]);
            } else {
                throw new IllegalArgumentException("Usage: BackendServer [--port N] [--data FILE]");
            }
        }
        BackendServer backend = start(port, data);
        backend.logRequests = true;
        System.out.println("Backend stand-in on " + backend.getBaseUrl() + " with data from " + data);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Response response;
        try (InputStream in = exchange.getRequestBody()) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            String origin = "http://" + (host != null ? host : "127.0.0.1:" + getPort()) + "/";
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), exchange.getRequestHeaders(), in.readAllBytes(), origin);
            response = dispatch(request);
            if (logRequests) {
                System.out.println(response.status + " " + request.method + " /" + request.path);
            }
        } catch (RuntimeException e) {
            ApiError error = new ApiError(500, "server_error", "Server error", String.valueOf(e));
            response = Response.document(500, JsonApi.errors(error));
            e.printStackTrace();
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        if (response.events != null) {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                response.events.write(out);
            } catch (IOException | InterruptedException closed) {
                // The client went away or the server stops.
            }
            return;
        }
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }

    /** One request at a time against the data, so reads always see whole writes. */
    private Response dispatch(Request request) {
        synchronized (store) {
            try {
                Router.Route route = router.route(request);
                if (route.access == Router.Access.USER) {
                    request.user = auth.requireUser(request);
                }
                return route.handler.handle(request);
            } catch (ApiError error) {
                return Response.document(error.status, JsonApi.errors(error));
            }
        }
    }
}
