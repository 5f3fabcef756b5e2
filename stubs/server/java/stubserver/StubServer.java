// Backend stand-in: serves the app's ApiInterface paths under /hq/anon/ from an in-memory State
// (seeded from stubs/server/seed.json). Dispatch is by "action.do?reqCode" (or the bare action).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One request: query, form and JSON-object parameters in p, a JSON array body in arr, uploads in files. */
    public static class Req {
        public final JsonObject p = new JsonObject();
        public JsonArray arr;
        public final List<String[]> files = new ArrayList<>(); // {part name, stored path}
        public String token;

        public String s(String k) {
            JsonElement e = p.get(k);
            return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        public int i(String k, int def) {
            try { return Integer.parseInt(s(k).trim()); } catch (Exception e) { return def; }
        }

        public double d(String k, double def) {
            try { return Double.parseDouble(s(k).trim()); } catch (Exception e) { return def; }
        }
    }

    private final HttpServer mServer;
    private final State mState;
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Accounts mAccounts;
    private final Orders mOrders;

    private StubServer(HttpServer server, State state) {
        mServer = server;
        mState = state;
        new Home(this).routes();
        mAccounts = new Accounts(this);
        mAccounts.routes();
        new Personal(this).routes();
        mOrders = new Orders(this);
        mOrders.routes();
        new Wallet(this).routes();
        new Medals(this).routes();
    }

    /** Starts on the port (0 = a free one) with the seed data loaded. */
    public static StubServer start(int port) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            StubServer s = new StubServer(http, State.load());
            http.createContext("/", s::handle);
            http.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            }));
            http.start();
            return s;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void main(String[] args) {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("stub server on http://127.0.0.1:" + s.port() + "/hq/anon/");
    }

    public int port() {
        return mServer.getAddress().getPort();
    }

    public void stop() {
        mServer.stop(0);
    }

    public State state() {
        return mState;
    }

    /** The last SMS code sent to this phone. */
    public String smsCode(String phone) {
        synchronized (mState) {
            return mState.sms.get(phone);
        }
    }

    /** Settles the user's pending WeChat/Alipay join-fee payment: member, recruiters paid. False if none is pending. */
    public boolean settleJoinFee(String userId) {
        synchronized (mState) {
            return mAccounts.settleJoinFee(userId);
        }
    }

    /** Settles the order's pending WeChat/Alipay payment (cAppOrderPayBy...): the order is paid (5). */
    public boolean settleOrderPayment(String orderNo) {
        synchronized (mState) {
            return mOrders.settle("order", orderNo);
        }
    }

    /** Settles the order's pending pay-on-behalf payment (appOrderInsteadOfPayBy...): instead-pay kept, order paid (5). */
    public boolean settleInsteadPayment(String orderNo) {
        synchronized (mState) {
            return mOrders.settle("instead", orderNo);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        String query = ex.getRequestURI().getRawQuery();
        int at = path.indexOf("/hq/anon/");
        String action = at < 0 ? path : path.substring(at + 9);
        Req req = new Req();
        req.token = ex.getRequestHeaders().getFirst("token");
        form(query, req.p);
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Object out;
        synchronized (mState) {
            if (type.startsWith("multipart/")) {
                multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
            } else if (type.contains("x-www-form-urlencoded")) {
                form(new String(body, StandardCharsets.UTF_8), req.p);
            } else if (body.length > 0) {
                try {
                    JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                    if (e.isJsonArray()) req.arr = e.getAsJsonArray();
                    else if (e.isJsonObject()) for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) req.p.add(en.getKey(), en.getValue());
                } catch (RuntimeException ignored) {
                    // not JSON: the query parameters are all there is
                }
            }
            String reqCode = req.s("reqCode");
            Function<Req, Object> route = routes.get(reqCode == null ? action : action + "?" + reqCode);
            if (route == null) route = routes.get(action);
            try {
                out = route == null ? null : route.apply(req);
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = m("success", false, "statusCode", 500, "msg", String.valueOf(e.getMessage()));
            }
            System.out.println("[stub] " + ex.getRequestMethod() + " " + action + (query == null ? "" : "?" + URLDecoder.decode(query, "UTF-8"))
                    + (req.arr != null ? " " + req.arr : "") + " -> " + (out instanceof byte[] ? ((byte[]) out).length + " bytes" : out == null ? "404" : GSON.toJson(out)));
        }
        byte[] bytes;
        if (out == null) {
            bytes = ("no such path: " + action).getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(404, bytes.length);
        } else {
            boolean raw = out instanceof byte[];
            bytes = raw ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", raw ? "application/octet-stream" : "application/json; charset=utf-8");
            ex.sendResponseHeaders(200, bytes.length);
        }
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void form(String q, JsonObject into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int eq = kv.indexOf('=');
            try {
                into.addProperty(URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
            } catch (Exception ignored) {
                // a malformed pair is skipped
            }
        }
    }

    /** Splits a multipart body: file parts are stored (path kept in req.files), other parts become parameters. */
    private void multipart(byte[] body, String boundary, Req req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length + 2;
            int next = indexOf(body, delim, start);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            String name = attr(head, "name"), file = attr(head, "filename");
            int from = headEnd + 4, len = next - 2 - from;
            if (file != null && len > 0) {
                byte[] data = new byte[len];
                System.arraycopy(body, from, data, 0, len);
                req.files.add(new String[]{name, mState.store(file, data)});
            } else if (name != null && file == null && len > 0) {
                req.p.addProperty(name, new String(body, from, Math.max(len, 0), StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** A JSON object from key/value pairs, in order. */
    public static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** The usual result wrapper. */
    static Map<String, Object> result(boolean ok, int status, String msg, Object data) {
        Map<String, Object> r = m("success", ok, "statusCode", status, "msg", msg);
        if (data != null) r.put("data", data);
        return r;
    }

    static Map<String, Object> ok(String msg) {
        return result(true, 200, msg, null);
    }

    static Map<String, Object> fail(String msg) {
        return result(false, 500, msg, null);
    }

    /** Rows [start, start+limit) of a list (start is a row offset: the rows the app already holds). */
    static <T> List<T> page(List<T> all, int start, int limit) {
        int from = Math.min(Math.max(start, 0), all.size());
        return new ArrayList<>(all.subList(from, limit <= 0 ? all.size() : Math.min(all.size(), from + limit)));
    }
}
