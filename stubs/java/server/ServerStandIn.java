/*
 * Stand-in for the app's three servers (device registration, audio list, wallpaper lists) and its
 * media host (home banners), for tests and the start command, on this machine: it stores each
 * posted registration, serves the audio list and paged wallpaper lists from the data files in
 * stubs/server, and the files they link to and the banners from stubs/server/files. Links in the
 * data files name /files/... on this server.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class ServerStandIn {
    private static final int PAGE_SIZE = 3;
    private static ServerStandIn running;

    /** The bodies of the registrations posted so far. */
    public final List<String> registrations = new CopyOnWriteArrayList<>();
    /** The paths requested so far. */
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private final HttpServer http;
    private final Path data;

    private ServerStandIn(Path data) throws IOException {
        this.data = data;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Starts the stand-in once, on 127.0.0.1 and a free port, and points the app's settings
     * (kuralbook.base_url, kuralbook.audio_url, kuralbook.wallpaper_url, kuralbook.media_url) at it.
     */
    public static synchronized ServerStandIn start() throws IOException {
        if (running == null) {
            running = new ServerStandIn(Paths.get("stubs", "server"));
            System.setProperty("kuralbook.base_url", running.url(""));
            System.setProperty("kuralbook.audio_url", running.url("/audio"));
            System.setProperty("kuralbook.wallpaper_url", running.url("/wallpapers?cat_id="));
            System.setProperty("kuralbook.media_url", running.url("/files"));
        }
        return running;
    }

    public String url(String path) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + path;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        requests.add(query == null ? path : path + "?" + query);
        try {
            if ("POST".equals(exchange.getRequestMethod()) && path.endsWith("fcmuserinsert.php")) {
                registrations.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                send(exchange, 200, "application/json", new JSONObject().put("status", "success").put("message", "Token registered").toString());
            } else if (path.equals("/audio")) {
                send(exchange, 200, "application/json", links(read("audio.json")));
            } else if (path.equals("/wallpapers")) {
                send(exchange, 200, "application/json", wallpaperPage(param(query, "cat_id"), Integer.parseInt(param(query, "page"))));
            } else if (path.startsWith("/files/") && Files.isRegularFile(data.resolve(path.substring(1)))) {
                byte[] body = Files.readAllBytes(data.resolve(path.substring(1)));
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException | JSONException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()));
        }
    }

    private String wallpaperPage(String category, int page) throws IOException, JSONException {
        JSONArray all = new JSONObject(links(read("wallpapers.json"))).optJSONArray(category);
        JSONArray wallpapers = new JSONArray();
        for (int i = (page - 1) * PAGE_SIZE; all != null && i < Math.min(all.length(), page * PAGE_SIZE); i++) {
            wallpapers.put(all.get(i));
        }
        return new JSONObject().put("wallpapers", wallpapers).toString();
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(data.resolve(name)), StandardCharsets.UTF_8);
    }

    private String links(String text) {
        return text.replace("\"/files/", "\"" + url("/files/"));
    }

    private static String param(String query, String name) {
        for (String pair : query == null ? new String[0] : query.split("&")) {
            if (pair.startsWith(name + "=")) {
                return pair.substring(name.length() + 1);
            }
        }
        throw new IllegalArgumentException("missing " + name);
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
