package com.hrms.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the HRMS back end, which cannot be had here: a small HTTP server on this machine
 * that serves every call the app makes, from the seed files in stubs/seed, and keeps what it is
 * sent until it is reset. Start by hand: {@code mvn -q test-compile exec:java [-Dexec.args=PORT]}.
 */
public class HrmsStubServer {
    private final HttpServer http;
    private final Store store = new Store();
    private final AuthRoutes auth = new AuthRoutes();
    private final List<Routes> areas = new ArrayList<>();
    private final List<Object[]> routes = new ArrayList<>();

    private HrmsStubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        areas.addAll(Arrays.asList(auth, new AttendanceRoutes(), new PollRoutes(), new DutyHistoryRoutes(),
                new LeaveRoutes(), new TokenRoutes()));
        for (Routes area : areas) {
            area.register(this);
        }
        reset();
    }

    public static HrmsStubServer start(int port) throws IOException {
        HrmsStubServer server = new HrmsStubServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        HrmsStubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("HRMS stand-in server at " + server.baseUrl());
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Drops what the server was sent and reloads the seed files. */
    public synchronized void reset() {
        for (Routes area : areas) {
            area.reset(store);
        }
    }

    public Store store() {
        return store;
    }

    /** The area that handles the given routes class, for tests that read what the server kept. */
    public <T extends Routes> T routes(Class<T> type) {
        for (Routes area : areas) {
            if (type.isInstance(area)) {
                return type.cast(area);
            }
        }
        throw new IllegalArgumentException(type.getName());
    }

    /** A route for signed-in users: a request without a known token is answered Unauthorized. */
    public void route(String method, String pathPrefix, Handler handler) {
        routes.add(new Object[]{method, pathPrefix, handler, false});
    }

    public void publicRoute(String method, String pathPrefix, Handler handler) {
        routes.add(new Object[]{method, pathPrefix, handler, true});
    }

    Integer userOf(String token) {
        return auth.userOf(token);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Object[] best = null;
        for (Object[] route : routes) {
            String prefix = (String) route[1];
            boolean matches = path.equals(prefix) || path.startsWith(prefix.endsWith("/") ? prefix : prefix + "/");
            if (route[0].equals(exchange.getRequestMethod()) && matches
                    && (best == null || prefix.length() > ((String) best[1]).length())) {
                best = route;
            }
        }
        Reply reply;
        try {
            if (best == null) {
                reply = Reply.notFound();
            } else {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                List<String> rest = new ArrayList<>();
                for (String segment : path.substring(Math.min(path.length(), ((String) best[1]).length())).split("/")) {
                    if (!segment.isEmpty()) {
                        rest.add(URLDecoder.decode(segment, StandardCharsets.UTF_8));
                    }
                }
                String authorization = exchange.getRequestHeaders().getFirst("Authorization");
                Integer userId = authorization != null && authorization.startsWith("Bearer ")
                        ? userOf(authorization.substring(7)) : null;
                Request request = new Request(exchange.getRequestMethod(), path, rest,
                        query(exchange.getRequestURI().getRawQuery()), body, userId);
                reply = userId == null && !(Boolean) best[3] ? Reply.unauthorized() : ((Handler) best[2]).handle(request);
            }
        } catch (Exception e) {
            reply = Reply.fail("Bad request: " + e.getMessage());
        }
        byte[] bytes = reply.body().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code(), bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
