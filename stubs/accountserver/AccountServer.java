/*
 * Stand-in for the app's own account server, which can't be had.
 *
 * A plain JDK HTTP server (com.sun.net.httpserver) bound to 127.0.0.1 that
 * really registers accounts, logs them in, and stores and returns synced
 * study records, wordbook notes and use counts, all kept in memory. Nothing
 * is canned: every answer is computed from what earlier requests stored.
 *
 *   POST /login      token=Base64(JSON{email,password,client}), sign=md5hex(LOGIN_PREFIX+JSON)
 *   POST /join       token=Base64(JSON{name,email,password,client}), sign=md5hex(JOIN_PREFIX+JSON)
 *   POST /sync       token=JSON{email,password,data:[[dictKey,unit,position,s1,s2,s3],...]}
 *   POST /nsync      token=JSON{email,password,data:[[categoryId,word],...]}
 *   POST /clupdate   token=Base64(JSON{email,password})
 *   GET  /download/engine, /download/sport   one-line HTML page
 *
 * Run standalone: java accountserver.AccountServer   (listens on 127.0.0.1:8571)
 */
package accountserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AccountServer {

    public static final int PORT = 8571;

    /** Sign prefixes, as used by the app's LoginForm / RegisterForm. */
    private static final String LOGIN_PREFIX = "biewang.vocabulary.login:";
    private static final String JOIN_PREFIX = "biewang.vocabulary.join:";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** One registered member. */
    private static final class Account {
        final String name;
        final String email;
        final String password;
        final int identity = 2;
        int cl = 1;
        int mcl = 1;
        String lu = now();
        /** (dictKey, unit) -> {dictKey, unit, position, s1, s2, s3} */
        final Map<List<Object>, Object[]> records = new LinkedHashMap<>();
        /** [categoryId, word] pairs */
        final LinkedHashSet<List<String>> notes = new LinkedHashSet<>();

        Account(String name, String email, String password) {
            this.name = name;
            this.email = email;
            this.password = password;
        }
    }

    /** Request problem answered with a plain status code. */
    private static final class Status extends Exception {
        private static final long serialVersionUID = 1L;
        final int code;

        Status(int code) {
            super(null, null, false, false);
            this.code = code;
        }
    }

    private final int port;
    private final Map<String, Account> accountsByEmail = new HashMap<>();
    private final Map<String, Account> accountsByName = new HashMap<>();
    private HttpServer server;

    public AccountServer(int port) {
        this.port = port;
    }

    public synchronized void start() {
        if (server != null) {
            throw new IllegalStateException("already started");
        }
        try {
            InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            server = HttpServer.create(new InetSocketAddress(local, port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        AccountServer s = new AccountServer(PORT);
        s.start();
        Runtime.getRuntime().addShutdownHook(new Thread(s::stop));
        System.out.println("account server listening on http://127.0.0.1:" + PORT + "/");
        new CountDownLatch(1).await();
    }

    // ---------------------------------------------------------------- dispatch

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(method) && path.equals("/download/engine")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><p>Download: text-to-speech voice engine (not served by this local stand-in server)</p></body></html>");
                return;
            }
            if ("GET".equals(method) && path.equals("/download/sport")) {
                send(ex, 200, "text/html; charset=utf-8",
                        "<html><body><p>Download: companion sports app (not served by this local stand-in server)</p></body></html>");
                return;
            }
            if (!"POST".equals(method)) {
                throw new Status(404);
            }
            Map<String, String> form = readForm(ex);
            JSONObject answer;
            synchronized (this) {
                switch (path) {
                    case "/login": answer = login(form); break;
                    case "/join": answer = join(form); break;
                    case "/sync": answer = sync(form); break;
                    case "/nsync": answer = noteSync(form); break;
                    case "/clupdate": answer = useCount(form); break;
                    default: throw new Status(404);
                }
            }
            send(ex, 200, "application/json; charset=utf-8", answer.toString());
        } catch (Status s) {
            send(ex, s.code, "text/plain; charset=utf-8", s.code + "\n");
        } catch (JSONException | IllegalArgumentException e) {
            send(ex, 400, "text/plain; charset=utf-8", "400 " + e.getMessage() + "\n");
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "500 " + e + "\n");
        } finally {
            ex.close();
        }
    }

    // ---------------------------------------------------------------- endpoints

    private JSONObject login(Map<String, String> form) throws Status, JSONException {
        JSONObject in = signedToken(form, LOGIN_PREFIX);
        Account a = accountsByEmail.get(in.optString("email"));
        if (a == null || !a.password.equals(in.optString("password"))) {
            return new JSONObject().put("e", 1);
        }
        return new JSONObject().put("e", 0).put("name", a.name).put("identity", a.identity)
                .put("cl", a.cl).put("mcl", a.mcl).put("lu", a.lu);
    }

    private JSONObject join(Map<String, String> form) throws Status, JSONException {
        JSONObject in = signedToken(form, JOIN_PREFIX);
        String name = in.getString("name");
        String email = in.getString("email");
        String password = in.getString("password");
        if (accountsByEmail.containsKey(email)) {
            return new JSONObject().put("e", 0).put("state", 1);
        }
        if (accountsByName.containsKey(name)) {
            return new JSONObject().put("e", 0).put("state", 2);
        }
        Account a = new Account(name, email, password);
        accountsByEmail.put(email, a);
        accountsByName.put(name, a);
        return new JSONObject().put("e", 0).put("state", 0).put("identity", a.identity);
    }

    private JSONObject sync(Map<String, String> form) throws Status, JSONException {
        JSONObject in = new JSONObject(param(form, "token"));
        Account a = authorize(in);
        JSONArray data = in.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONArray row = data.getJSONArray(i);
            String dictKey = row.getString(0);
            int unit = row.getInt(1);
            Object[] incoming = {dictKey, unit, row.getInt(2), row.getInt(3), row.getInt(4), row.getInt(5)};
            List<Object> key = List.of(dictKey, unit);
            Object[] stored = a.records.get(key);
            if (stored == null) {
                a.records.put(key, incoming);
            } else {
                stored[2] = incoming[2];
                for (int k = 3; k < 6; k++) {
                    stored[k] = Math.max((Integer) stored[k], (Integer) incoming[k]);
                }
            }
        }
        JSONArray out = new JSONArray();
        for (Object[] r : a.records.values()) {
            JSONArray row = new JSONArray();
            for (Object v : r) {
                row.put(v);
            }
            out.put(row);
        }
        return new JSONObject().put("e", 0).put("data", out);
    }

    private JSONObject noteSync(Map<String, String> form) throws Status, JSONException {
        JSONObject in = new JSONObject(param(form, "token"));
        Account a = authorize(in);
        JSONArray data = in.optJSONArray("data");
        for (int i = 0; data != null && i < data.length(); i++) {
            JSONArray row = data.getJSONArray(i);
            a.notes.add(List.of(row.optString(0, ""), row.getString(1)));
        }
        JSONArray out = new JSONArray();
        for (List<String> n : a.notes) {
            out.put(new JSONArray().put(n.get(0)).put(n.get(1)));
        }
        return new JSONObject().put("e", 0).put("data", out);
    }

    private JSONObject useCount(Map<String, String> form) throws Status, JSONException {
        JSONObject in = new JSONObject(decodeBase64(param(form, "token")));
        Account a = authorize(in);
        a.cl += 1;
        a.mcl = Math.max(a.mcl, a.cl);
        a.lu = now();
        return new JSONObject().put("cl", a.cl).put("mcl", a.mcl).put("lu", a.lu);
    }

    // ---------------------------------------------------------------- helpers

    /** Decodes a Base64 token, checks its MD5 sign (403 if wrong) and parses the JSON. */
    private static JSONObject signedToken(Map<String, String> form, String prefix) throws Status, JSONException {
        String token = form.get("token");
        String sign = form.get("sign");
        if (token == null || sign == null) {
            throw new Status(403);
        }
        String json = decodeBase64(token);
        if (!md5Hex(prefix + json).equalsIgnoreCase(sign.trim())) {
            throw new Status(403);
        }
        return new JSONObject(json);
    }

    /** Finds the account named by the email/password of a request, 403 otherwise. */
    private Account authorize(JSONObject in) throws Status {
        Account a = accountsByEmail.get(in.optString("email"));
        if (a == null || !a.password.equals(in.optString("password"))) {
            throw new Status(403);
        }
        return a;
    }

    private static String param(Map<String, String> form, String name) {
        String v = form.get(name);
        if (v == null) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return v;
    }

    private static String decodeBase64(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }

    private static String md5Hex(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static Map<String, String> readForm(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
