// Stand-in for the app's backend, used by tests and the start command: HTTP front end on 127.0.0.1.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class FakeServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;
    private final Map<String, Deque<Backend.Fail>> failures = new HashMap<>();
    private final Map<String, Integer> requests = new HashMap<>();
    private final FileServer files = new FileServer(path -> { synchronized (this) { requests.merge(path, 1, Integer::sum); } });

    private FakeServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
        backend.filesUrl = files.baseUrl();
    }

    public static FakeServer start() {
        return start(0);
    }

    public static FakeServer start(int port) {
        try {
            HttpServer http = HttpServer.create(
                    new InetSocketAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}), port), 0);
            ExecutorService pool = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "fake-server");
                t.setDaemon(true);
                return t;
            });
            FakeServer server = new FakeServer(http, pool, new Backend(loadSeed()));
            http.createContext("/", server::handle);
            http.createContext("/pay/", server::payPage);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
        files.stop();
    }

    /** Makes the next call to path (e.g. "account/buyGoods") answer with this error instead of running. */
    public synchronized void failNext(String path, int errorCode, String msg) {
        failures.computeIfAbsent(normalize(path), k -> new ArrayDeque<>()).add(new Backend.Fail(errorCode, msg));
    }

    public synchronized int requestCount(String path) {
        return requests.getOrDefault(normalize(path), 0);
    }

    /** The user's coin balance, or null for an unknown user. */
    public synchronized Long coinBalance(String userId) {
        return backend.balance(userId);
    }

    /** Goods ObjectIds of the user's warehouse records, oldest first. */
    public synchronized List<String> warehouseGoodsIds(String userId) {
        return backend.warehouseGoodsIds(userId);
    }

    /** The user's current session token, or null when signed out or unknown. */
    public synchronized String sessionToken(String userId) {
        return backend.sessionToken(userId);
    }

    /** Hands each message the server publishes, as (topic, payload), to the MQTT broker. */
    public synchronized void onMqtt(java.util.function.BiConsumer<String, String> publisher) {
        backend.mqtt = publisher;
    }

    /** Whether the MQTT credentials are those the user view hands out (the broker asks this). */
    public synchronized boolean mqttLogin(String username, String password) {
        return backend.mqttLogin(username, password);
    }

    /** Publishes a message (Source, Body) to the user's own MQTT topic. */
    public synchronized void publish(String userId, String source, JsonObject body) {
        backend.publish(userId, source, body);
    }

    /** The card provider's notice that it took the payment of a card order; only tests send it. */
    public synchronized void cardPaid(String orderId) {
        backend.cardPaid(orderId);
    }

    public static void main(String[] args) {
        FakeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject env;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonElement result;
            synchronized (this) {
                requests.merge(path, 1, Integer::sum);
                Deque<Backend.Fail> pending = failures.get(path);
                if (pending != null && !pending.isEmpty()) throw pending.poll();
                result = backend.call(ex.getRequestMethod(), path, ex.getRequestHeaders(), parseBody(raw),
                        parseQuery(ex.getRequestURI().getRawQuery()));
            }
            env = envelope(result, 0, "");
            if (CACHEABLE.contains(path)) env.addProperty("ExpireTimestamp", System.currentTimeMillis() + 3_600_000L);
        } catch (Backend.Fail f) {
            if (f.code == Backend.NOT_FOUND) status = 404;
            env = envelope(JsonNull.INSTANCE, f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            env = envelope(JsonNull.INSTANCE, 500, "Server error: " + e);
        }
        byte[] out;
        synchronized (this) {
            // the seed's pictures, http://127.0.0.1/img/..., are served by the file host
            out = GSON.toJson(env).replace("http://127.0.0.1/img/", files.baseUrl() + "img/").getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The card provider's pay page of an order: GET /pay/{orderId}. */
    private void payPage(HttpExchange ex) throws IOException {
        String html;
        synchronized (this) {
            html = backend.payPage(ex.getRequestURI().getPath().substring("/pay/".length()));
        }
        byte[] out = html.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** Replies the app may keep for an hour (its ResponseCacheInterceptor stores them). */
    private static final java.util.Set<String> CACHEABLE = java.util.Set.of("unauth/getBasicInfo", "unauth/getPayConfig");

    private static JsonObject envelope(JsonElement result, int code, String msg) {
        JsonObject env = new JsonObject();
        env.add("Result", result);
        env.addProperty("ErrorCode", code);
        env.addProperty("ErrorMsg", msg);
        env.addProperty("ExpireTimestamp", 0);
        env.addProperty("Timestamp", System.currentTimeMillis());
        return env;
    }

    private static String normalize(String path) {
        return path.replaceFirst("^/+", "");
    }

    private static JsonObject parseBody(String raw) {
        if (raw.isBlank()) return new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(raw);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            throw new Backend.Fail(Backend.BAD_REQUEST, "Malformed request body");
        }
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static JsonObject loadSeed() throws IOException {
        try (InputStream in = FakeServer.class.getResourceAsStream("/server/seed.json")) {
            String text = in != null ? new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    : Files.readString(Paths.get("stubs/server/seed.json"));
            return JsonParser.parseString(text).getAsJsonObject();
        }
    }
}
