package stub.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Stand-in for the servers the app calls (weather, app and ad config, user centre, notepad sync,
 * holidays, feedback, update check, agreement page), which can't be had here. One small HTTP
 * server on loopback: each part of the app registers its paths in {@link #routes}, answers from
 * the request and from what it holds. {@link #start()} sets the one setting, the system property
 * {@value #SETTING}, that every client reads where it takes its base URL.
 */
public final class StubServer {

    public static final String SETTING = "weather.server";

    /** Answers one request: a String is sent as it is, anything else as JSON. */
    public interface Handler {
        Object handle(Request request) throws Exception;
    }

    /** One request: its path, query and form fields (url-decoded), and body. */
    public static final class Request {
        public String path;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        public byte[] body;

        /** A query or form field. */
        public String param(String name) {
            String value = form.get(name);
            return value != null ? value : query.get(name);
        }
    }

    public static final Gson GSON = new Gson();
    private static final Map<String, Handler> routes = new TreeMap<>();
    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /** Registers a handler for a path; a path ending in '/' takes every path below it. */
    public static synchronized void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Starts the server once on 127.0.0.1 and points the app's clients at it; returns its URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            // Each part of the app's servers registers its paths here.
            CalendarRoutes.register();
            AdRoutes.register();
            ConfigRoutes.register();
            UserRoutes.register();
            NotepadRoutes.register();
            WeatherRoutes.register();
            UiWeatherRoutes.register();
            server.createContext("/", StubServer::serve);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        }
        System.setProperty(SETTING, baseUrl);
        return baseUrl;
    }

    public static synchronized String url() {
        return baseUrl;
    }

    private static Handler find(String path) {
        Handler best = routes.get(path);
        if (best != null) return best;
        String bestKey = null;
        for (Map.Entry<String, Handler> e : routes.entrySet()) {
            String key = e.getKey();
            if (key.endsWith("/") && path.startsWith(key) && (bestKey == null || key.length() > bestKey.length())) {
                bestKey = key;
                best = e.getValue();
            }
        }
        return best;
    }

    private static void serve(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.path = exchange.getRequestURI().getPath();
        parse(exchange.getRequestURI().getRawQuery(), request.query);
        exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k, v.isEmpty() ? "" : v.get(0)));
        request.body = readAll(exchange.getRequestBody());
        String type = request.headers.getOrDefault("Content-Type", "");
        if (type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(request.body, StandardCharsets.UTF_8), request.form);
        }
        int status = 200;
        String answer;
        byte[] bytes = null;
        String contentType = "application/json; charset=utf-8";
        Handler handler;
        synchronized (StubServer.class) {
            handler = find(request.path);
        }
        try {
            if (handler == null) {
                status = 404;
                answer = "{\"code\":404,\"msg\":\"not found: " + request.path + "\"}";
            } else {
                Object result = handler.handle(request);
                if (result instanceof byte[]) {
                    answer = null;
                    bytes = (byte[]) result;
                    contentType = "image/png";
                } else if (result instanceof String) {
                    answer = (String) result;
                    if (!answer.startsWith("{") && !answer.startsWith("[")) contentType = "text/html; charset=utf-8";
                } else {
                    answer = GSON.toJson(result);
                }
            }
        } catch (Exception e) {
            status = 500;
            answer = "{\"code\":500,\"msg\":\"" + e + "\"}";
        }
        if (bytes == null) bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        // No keep-alive: the JDK server can miss a request on a reused connection.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A small PNG image of one solid colour (0xRRGGBB). */
    public static byte[] png(int rgb) {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 32; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** The usual answer of the app's servers: {code, msg, data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", 200);
        map.put("msg", "success");
        map.put("data", data);
        return map;
    }

    public static Map<String, Object> fail(int code, String msg) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("msg", msg);
        map.put("data", null);
        return map;
    }

    private static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
