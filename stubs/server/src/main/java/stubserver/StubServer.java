// Stand-in for the courier app's backend (the real backend cannot be had here): an HTTP server on
// 127.0.0.1 (the JDK's HttpServer) that answers the app's API calls from in-memory state. Routes:
//   POST /api/<Area>/<Name>[?token=...]  an API call (Api; the query is ignored unless it is a session token)
//   POST|PUT /upload/<id>                raw image bytes for an upload URL from api/User/GetImgUrl
//   GET /files/<name>                    an uploaded (or seeded) file
//   GET /download/<apk name>             the app version's download (api/User/GetAppInfo)
package stubserver;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServer {
    static final int MAX_UPLOAD = 10 * 1024 * 1024;

    private final HttpServer server;
    private final ExecutorService pool;
    private final State state;
    private final Api api;

    private StubServer(HttpServer server) {
        this.server = server;
        this.state = new State("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        this.api = new Api(state);
        this.pool = Executors.newFixedThreadPool(4);
        server.setExecutor(pool);
        server.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1:port (0 = any free port) with the seeded state. */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0));
            s.server.start();
            System.out.println("[stubserver] listening on " + s.baseUrl());
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** "http://127.0.0.1:<port>/", the value for the app's server.url. */
    public String baseUrl() {
        return state.base;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code sent to the mobile (what the rider would read on the phone), or null. */
    public String lastSmsCode(String mobile) {
        synchronized (state) {
            return state.lastSms.get(mobile);
        }
    }

    /** The back office approving the rider's submitted audit data. */
    public void approve(String mobile) {
        synchronized (state) {
            State.Rider r = state.riderByMobile(mobile);
            r.DiliverymanStatus = "3";
            r.AuditingReson = "";
        }
    }

    /** The back office rejecting the rider's submitted audit data. */
    public void reject(String mobile, String reason) {
        synchronized (state) {
            State.Rider r = state.riderByMobile(mobile);
            r.DiliverymanStatus = "5";
            r.AuditingReson = reason;
        }
    }

    /** Offers another app version (GetAppInfo) with a download built for it. */
    public void setAppVersion(String version, String updateTip) {
        synchronized (state) {
            state.setApp(version, updateTip);
        }
    }

    /** What the back office holds on an order: "status {reported status=IsRang, ...} [photo URLs]". */
    public String orderRecord(String serialNumber) {
        synchronized (state) {
            State.Order o = state.orders.get(serialNumber);
            return o.OrderStatus + " " + o.isRang + " " + o.pictures;
        }
    }

    /** What the back office holds on a rider: "status {audit data as submitted, plain}". */
    public String riderRecord(String mobile) {
        synchronized (state) {
            State.Rider r = state.riderByMobile(mobile);
            return Api.status(r) + " " + r.Review;
        }
    }

    /** A rider's work status and last position sent: "WorkStatus <0|1> at <lat>,<lng>". */
    public String riderWork(String mobile) {
        synchronized (state) {
            State.Rider r = state.riderByMobile(mobile);
            return "WorkStatus " + r.WorkStatus + " at " + r.latitude + "," + r.longitude;
        }
    }

    /** The back office setting a rider's audit status (e.g. "1" not certified, "4" receipt expired). */
    public void setRiderStatus(String mobile, String status) {
        synchronized (state) {
            state.riderByMobile(mobile).DiliverymanStatus = status;
        }
    }

    /** Starts on the port of the first argument, else system property server.port, else 8090. */
    public static void main(String[] args) {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("server.port", "8090"));
        start(port);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getRawPath();
            path = path.startsWith("/") ? path.substring(1) : path;
            if (path.startsWith("api/")) {
                if (!"POST".equals(method)) {
                    send(ex, 405, "application/json; charset=utf-8", json(Api.reply(Api.FAIL, "只支持 POST", null)));
                    return;
                }
                String body = new String(readAll(ex.getRequestBody(), Integer.MAX_VALUE), StandardCharsets.UTF_8);
                JsonObject reply = api.call(path, body, token(ex.getRequestURI().getRawQuery()));
                System.out.println("[stubserver] " + path + " -> " + reply.get("Code").getAsString() + " "
                        + reply.get("Message").getAsString());
                send(ex, api.routes.containsKey(path) ? 200 : 404, "application/json; charset=utf-8", json(reply));
            } else if (path.startsWith("upload/") && ("POST".equals(method) || "PUT".equals(method))) {
                upload(ex, path.substring("upload/".length()));
            } else if (path.startsWith("files/") && "GET".equals(method)) {
                State.StoredFile f;
                synchronized (state) {
                    f = state.files.get(path.substring("files/".length()));
                }
                if (f == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, f.contentType, f.data);
                }
            } else if (path.startsWith("download/") && "GET".equals(method)) {
                byte[] apk = null;
                synchronized (state) {
                    if (path.substring("download/".length()).equals(state.app.FileName)) {
                        apk = state.apk;
                    }
                }
                System.out.println("[stubserver] download " + path + (apk == null ? " -> 404" : " -> 200"));
                if (apk == null) {
                    send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", apk);
                }
            } else {
                send(ex, 404, "text/plain; charset=utf-8", ("not found: " + method + " /" + path)
                        .getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** Stores the raw bytes under an upload id that GetImgUrl handed out; each id takes one file. */
    private void upload(HttpExchange ex, String id) throws IOException {
        byte[] data = readAll(ex.getRequestBody(), MAX_UPLOAD + 1);
        JsonObject reply = new JsonObject();
        int status = 200;
        synchronized (state) {
            if (!state.uploadSlots.remove(id)) {
                status = 404;
                reply.addProperty("Success", 0);
                reply.addProperty("Message", "上传地址无效");
            } else if (data.length == 0 || data.length > MAX_UPLOAD) {
                reply.addProperty("Success", 0);
                reply.addProperty("Message", data.length == 0 ? "文件为空" : "文件超过10MB");
            } else {
                String type = data.length > 3 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8 ? "image/jpeg"
                        : data.length > 3 && data[0] == (byte) 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G'
                        ? "image/png" : "application/octet-stream";
                String name = id + ("image/jpeg".equals(type) ? ".jpg" : "image/png".equals(type) ? ".png" : "");
                state.files.put(name, new State.StoredFile(data, type));
                reply.addProperty("Success", 1);
                reply.addProperty("FileURL", state.base + "files/" + name);
            }
        }
        System.out.println("[stubserver] upload " + id + " (" + data.length + " bytes) -> " + reply);
        send(ex, status, "application/json; charset=utf-8", json(reply));
    }

    /** The token query value, if the query is "token=<value>" (other values are the app's body text and ignored). */
    private static String token(String rawQuery) {
        if (rawQuery == null || !rawQuery.startsWith("token=")) {
            return null;
        }
        try {
            return URLDecoder.decode(rawQuery.substring("token=".length()), "UTF-8");
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private static byte[] json(JsonObject o) {
        return new GsonBuilder().serializeNulls().disableHtmlEscaping().create().toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in, int limit) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; out.size() < limit && (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
        if (data.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(data);
            out.close();
        }
    }
}
