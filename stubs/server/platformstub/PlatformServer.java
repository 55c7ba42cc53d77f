// Stand-in for the teacher-training platform server, which cannot be had: an in-process HTTP
// server on the loopback interface that the app reaches through the JVM's proxy properties.
package platformstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Answers every path of the app under {@code /sjapp/} (for any host name: the app's bootstrap host
 * and each project's {@code projectUrl} both lead here through the proxy), and serves the
 * attachments under {@code /files/} and the course and player pages under {@code /pages/}.
 */
public final class PlatformServer {
    private static final String API_PREFIX = "/sjapp/";
    private static final String PROXY_HOST = "http.proxyHost";
    private static final String PROXY_PORT = "http.proxyPort";
    /** A 1x1 PNG, served for image attachments such as avatars. */
    private static final byte[] PIXEL_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");

    private final JsonObject state;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Set<Long> paidClasses = new HashSet<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    private final ExecutorService executor;

    private PlatformServer(JsonObject state) throws IOException {
        this.state = state;
        new Accounts(tokens, paidClasses).addRoutes(routes);
        new Courses().addRoutes(routes);
        new Learning().addRoutes(routes);
        new Messages().addRoutes(routes);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(API_PREFIX, this::api);
        server.createContext("/files/", this::file);
        server.createContext("/pages/", this::page);
        executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "platform-stub");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
    }

    /**
     * Loads a fresh state from /platform-data.json, binds 127.0.0.1 on a free port, starts, and sets
     * the JVM system properties http.proxyHost=127.0.0.1 and http.proxyPort=&lt;port&gt; so that OkHttp
     * sends every request to it.
     */
    public static PlatformServer start() throws IOException {
        PlatformServer platform = new PlatformServer(Data.load());
        platform.server.start();
        System.setProperty(PROXY_HOST, "127.0.0.1");
        System.setProperty(PROXY_PORT, String.valueOf(platform.port()));
        return platform;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Stops the server and clears the two proxy properties. */
    public void stop() {
        server.stop(0);
        executor.shutdownNow();
        System.clearProperty(PROXY_HOST);
        System.clearProperty(PROXY_PORT);
    }

    /** A test's own call: from now on this class is reported as paid (projectFee 0). */
    public void markClassPaid(long classId) {
        synchronized (state) {
            paidClasses.add(classId);
        }
    }

    /**
     * The live in-memory state (the parsed data file as changed since), so a test can check what
     * the server keeps. Callers read it; synchronize on the returned object.
     */
    public JsonObject state() {
        return state;
    }

    private void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(API_PREFIX.length());
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        Reply reply;
        String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
        if (!"POST".equals(exchange.getRequestMethod())) {
            reply = Reply.fail(405, "只支持POST请求");
        } else {
            synchronized (state) {
                reply = dispatch(path, body);
            }
        }
        send(exchange, "application/json; charset=utf-8", null,
                reply.toJson().toString().getBytes(StandardCharsets.UTF_8));
    }

    private Reply dispatch(String path, String body) {
        Route route = routes.get(path);
        if (route == null) {
            return Reply.fail(404, "接口不存在：" + path);
        }
        JsonObject request;
        try {
            JsonElement parsed = new JsonParser().parse(body);
            if (!parsed.isJsonObject()) {
                return Reply.fail(400, "请求格式错误");
            }
            request = parsed.getAsJsonObject();
        } catch (RuntimeException e) {
            return Reply.fail(400, "请求格式错误");
        }
        Call call;
        if (path.equals("login")) {
            call = new Call(state, request, null, null);
        } else {
            String token = Json.str(request, "token");
            Long userId = tokens.get(token);
            JsonObject user = userId == null ? null : Data.user(state, userId);
            if (user == null) {
                return Reply.fail(401, "登录已失效，请重新登录");
            }
            JsonObject data = Json.isSet(request, "data") && request.get("data").isJsonObject()
                    ? request.getAsJsonObject("data") : new JsonObject();
            call = new Call(state, data, user, token);
        }
        try {
            return route.handle(call);
        } catch (RuntimeException e) {
            return Reply.fail(400, "请求参数错误");
        }
    }

    /** Any file name: images get a tiny PNG, everything else a short text naming the file. */
    private void file(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String name = lastSegment(exchange);
        if (name.endsWith(".png")) {
            send(exchange, "image/png", name, PIXEL_PNG);
        } else {
            String text = "Attachment " + name + " from the platform stand-in.\n";
            send(exchange, "text/plain; charset=utf-8", name, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Course pages and the video player: a small HTML page. */
    private void page(HttpExchange exchange) throws IOException {
        readAll(exchange.getRequestBody());
        String name = lastSegment(exchange);
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name + "</title></head>"
                + "<body><h1>" + name + "</h1><p>Course page from the platform stand-in.</p></body></html>";
        send(exchange, "text/html; charset=utf-8", null, html.getBytes(StandardCharsets.UTF_8));
    }

    private static String lastSegment(HttpExchange exchange) {
        String path = exchange.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        return name.isEmpty() ? "index" : name;
    }

    private static void send(HttpExchange exchange, String type, String fileName, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // No kept-alive connections: each test and start runs its own server on its own port.
        exchange.getResponseHeaders().set("Connection", "close");
        if (fileName != null) {
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=\"" + fileName + "\"");
        }
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(200, head ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!head) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
