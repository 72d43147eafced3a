// Stands in for the Twitter servers the app reaches (api.twitter.com, upload.twitter.com, twitter.com,
// mobile.twitter.com, t.co, pbs.twimg.com, video.twimg.com): an HTTPS and an HTTP server on 127.0.0.1 that
// compute every answer from a data folder (see stubs/twitterapi/data/) and the request. One method per
// host, and within api.twitter.com one per endpoint. The OAuth 1.0a tokens it issues, the tweets posted and
// the media uploaded are kept in memory only.
package twitterapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

public final class TwitterApiStandIn {
    /** Rate-limited resources, by the names rate_limit_status reports them under. */
    private static final String[] RESOURCES = {"/application/rate_limit_status", "/statuses/show/:id", "/users/show/:id"};
    private static final Pattern STATUS_PAGE = Pattern.compile("/([A-Za-z0-9_]{1,15})/status(?:es)?/(\\d+)(?:/.*)?");
    private static final Pattern SHOW_BY_PATH = Pattern.compile("/1\\.1/statuses/show/(\\d+)\\.json");

    private final Path data;
    private final HttpsServer https;
    private final HttpServer http;
    private final ExecutorService pool;
    /** token + " " + resource -> {window reset (epoch seconds), calls used}. */
    private final Map<String, long[]> windows = new HashMap<>();
    /** OAuth 1.0a request and access tokens issued, by token. */
    private final Map<String, Issued> issued = new ConcurrentHashMap<>();
    /** Tweets posted with statuses/update, by id_str. */
    private final Map<String, Map<String, Object>> posted = new ConcurrentHashMap<>();
    /** Images uploaded, by media id. */
    private final Map<String, Upload> uploads = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId;

    /** A token this stand-in issued: a request token (access false), which a login gives a user and a verifier,
     *  or an access token of a user. */
    private static final class Issued {
        final String consumer, secret, callback;
        final boolean access;
        volatile String user, verifier;

        Issued(String consumer, String secret, String callback, boolean access, String user) {
            this.consumer = consumer;
            this.secret = secret;
            this.callback = callback;
            this.access = access;
            this.user = user;
        }
    }

    /** An uploaded image: its id, its file name on pbs.twimg.com/media/, content type and size. */
    private record Upload(String id, String file, String type, byte[] bytes, int w, int h) {}

    /** A part of a multipart/form-data body; filename is null for a plain field. */
    private record Part(String filename, byte[] bytes) {}

    /** Starts with the key store named by -Dtwitterapi.keystore (default target/standin/server.p12) and
     *  -Dtwitterapi.keystorePassword (default "standin"). */
    public static TwitterApiStandIn start(Path dataDir, int httpsPort, int httpPort) throws IOException {
        return start(dataDir, httpsPort, httpPort,
                Path.of(System.getProperty("twitterapi.keystore", "target/standin/server.p12")),
                System.getProperty("twitterapi.keystorePassword", "standin"));
    }

    public static TwitterApiStandIn start(Path dataDir, int httpsPort, int httpPort, Path keystore, String password)
            throws IOException {
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keystore)) {
                ks.load(in, password.toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password.toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            return new TwitterApiStandIn(dataDir, tls, httpsPort, httpPort);
        } catch (GeneralSecurityException e) {
            throw new IOException("cannot load key store " + keystore, e);
        }
    }

    private TwitterApiStandIn(Path dataDir, SSLContext tls, int httpsPort, int httpPort) throws IOException {
        data = dataDir;
        InetAddress local = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "twitterapi");
            t.setDaemon(true);
            return t;
        });
        https = HttpsServer.create(new InetSocketAddress(local, httpsPort), 50);
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", x -> handle(x, true));
        https.setExecutor(pool);
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 50);
        http.createContext("/", x -> handle(x, false));
        http.setExecutor(pool);
        https.start();
        http.start();
    }

    public int httpsPort() { return https.getAddress().getPort(); }

    public int httpPort() { return http.getAddress().getPort(); }

    public void stop() {
        https.stop(0);
        http.stop(0);
        pool.shutdownNow();
    }

    /** Arguments: [data folder (stubs/twitterapi/data)] [https port (443)] [http port (80)]. */
    public static void main(String[] args) throws IOException {
        Path dir = Path.of(args.length > 0 ? args[0] : "stubs/twitterapi/data");
        TwitterApiStandIn s = start(dir, args.length > 1 ? Integer.parseInt(args[1]) : 443,
                args.length > 2 ? Integer.parseInt(args[2]) : 80);
        System.err.println("twitterapi: serving " + dir + " on https://127.0.0.1:" + s.httpsPort()
                + " and http://127.0.0.1:" + s.httpPort());
    }

    // ---- requests and answers

    private static final class Req {
        final HttpExchange x;
        final boolean secure;
        final String method, host, path;
        final Map<String, String> query;
        int status;
        private byte[] body;

        Req(HttpExchange x, boolean secure) {
            this.x = x;
            this.secure = secure;
            method = x.getRequestMethod();
            String h = x.getRequestHeaders().getFirst("Host");
            h = h == null ? "" : h.toLowerCase();
            host = h.replaceFirst(":\\d+$", "").replaceFirst("\\.$", "");
            path = x.getRequestURI().getPath();
            query = form(x.getRequestURI().getRawQuery());
        }

        String param(String k) { return query.get(k); }

        String header(String k) { return x.getRequestHeaders().getFirst(k); }

        byte[] body() throws IOException {
            if (body == null) body = x.getRequestBody().readAllBytes();
            return body;
        }

        /** The fields of an application/x-www-form-urlencoded body (none for other bodies). */
        Map<String, String> bodyForm() throws IOException {
            String type = header("Content-Type");
            if (type == null || !type.toLowerCase().startsWith("application/x-www-form-urlencoded")) return Map.of();
            return form(new String(body(), StandardCharsets.UTF_8));
        }

        /** The parts of a multipart/form-data body, by name (none for other bodies). */
        Map<String, Part> parts() throws IOException {
            Map<String, Part> m = new LinkedHashMap<>();
            String type = header("Content-Type");
            if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) return m;
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (!b.find()) return m;
            String all = new String(body(), StandardCharsets.ISO_8859_1); // one char per byte
            for (String part : all.split(Pattern.quote("--" + b.group(1)))) {
                int end = part.indexOf("\r\n\r\n");
                if (end < 0) continue;
                String head = part.substring(0, end);
                Matcher name = Pattern.compile(";\\s*name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile(";\\s*filename=\"([^\"]*)\"").matcher(head);
                if (!name.find()) continue; // the "--" after the last boundary
                String content = part.substring(end + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
                m.put(name.group(1), new Part(file.find() ? file.group(1) : null, content.getBytes(StandardCharsets.ISO_8859_1)));
            }
            return m;
        }

        /** The request's parameters: the query, then a form body's fields or a multipart body's plain fields. */
        Map<String, String> fields() throws IOException {
            Map<String, String> m = new LinkedHashMap<>(query);
            m.putAll(bodyForm());
            for (Map.Entry<String, Part> e : parts().entrySet()) {
                if (e.getValue().filename() == null) m.put(e.getKey(), new String(e.getValue().bytes(), StandardCharsets.UTF_8));
            }
            return m;
        }

        void send(int code, String type, byte[] body) throws IOException {
            status = code;
            x.getResponseHeaders().set("Content-Type", type);
            if (method.equals("HEAD")) {
                x.getResponseHeaders().set("Content-Length", Integer.toString(body.length));
                x.sendResponseHeaders(code, -1);
            } else {
                x.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
                x.getResponseBody().write(body);
            }
        }

        void send(int code, String type, String body) throws IOException {
            send(code, type, body.getBytes(StandardCharsets.UTF_8));
        }

        void json(int code, Object v) throws IOException {
            send(code, "application/json;charset=utf-8", Json.write(v));
        }

        /** The API's error body: {"errors":[{"code":..,"message":".."}]}. */
        void error(int code, int apiCode, String message) throws IOException {
            json(code, Map.of("errors", List.of(map("code", apiCode, "message", message))));
        }

        void redirect(int code, String location) throws IOException {
            x.getResponseHeaders().set("Location", location);
            send(code, "text/html;charset=utf-8", "<a href=\"" + esc(location) + "\">" + esc(location) + "</a>");
        }
    }

    private void handle(HttpExchange x, boolean secure) {
        Req r = new Req(x, secure);
        try {
            if (callbacks().containsValue((secure ? "https://" : "http://") + r.host + r.path)) {
                // a consumer's registered OAuth callback: the page the login ends on
                r.send(200, "text/html;charset=utf-8", "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">"
                        + "<title>Redirecting you back to the application</title></head>\n<body><p>You are logged in. "
                        + "Redirecting you back to the application...</p></body></html>\n");
                return;
            }
            switch (r.host) {
                case "api.twitter.com", "upload.twitter.com" -> api(r);
                case "twitter.com", "mobile.twitter.com" -> page(r);
                case "t.co" -> shortLink(r);
                case "pbs.twimg.com" -> photo(r);
                case "video.twimg.com" -> file(r, r.path);
                default -> r.send(404, "text/plain", "No site " + r.host + " here\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                if (r.status == 0) r.send(500, "text/plain", e + "\n");
            } catch (IOException ignored) {
                // the client is gone
            }
        } finally {
            x.close();
            System.err.println("twitterapi: " + r.method + " " + (secure ? "https" : "http") + "://" + r.host
                    + x.getRequestURI() + " -> " + r.status);
        }
    }

    // ---- api.twitter.com

    private void api(Req r) throws IOException {
        if (!r.secure) {
            r.error(403, 92, "SSL is required");
            return;
        }
        Matcher byPath = SHOW_BY_PATH.matcher(r.path);
        switch (r.method + " " + r.path) {
            case "POST /oauth2/token" -> bearerToken(r);
            case "GET /1.1/application/rate_limit_status.json" -> rateLimitStatus(r);
            case "GET /1.1/statuses/show.json" -> showStatus(r, r.param("id"));
            case "GET /1.1/users/show.json" -> showUser(r);
            case "POST /oauth/request_token" -> requestToken(r);
            case "GET /oauth/authorize", "POST /oauth/authorize" -> authorize(r);
            case "POST /oauth/access_token" -> accessToken(r);
            case "POST /1.1/statuses/update.json" -> update(r, false);
            case "POST /1.1/statuses/update_with_media.json" -> update(r, true);
            case "POST /1.1/media/upload.json" -> upload(r);
            default -> {
                if (r.method.equals("GET") && byPath.matches()) showStatus(r, byPath.group(1));
                else r.error(404, 34, "Sorry, that page does not exist.");
            }
        }
    }

    /** POST /oauth2/token: application-only auth; Basic base64(urlencoded key ":" urlencoded secret). */
    private void bearerToken(Req r) throws IOException {
        Map<String, String> body = form(new String(r.x.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String auth = r.header("Authorization");
        String key = null, secret = null;
        if (auth != null && auth.regionMatches(true, 0, "Basic ", 0, 6)) {
            try {
                String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
                int colon = pair.indexOf(':');
                if (colon > 0) {
                    key = URLDecoder.decode(pair.substring(0, colon), StandardCharsets.UTF_8);
                    secret = URLDecoder.decode(pair.substring(colon + 1), StandardCharsets.UTF_8);
                }
            } catch (IllegalArgumentException badBase64) {
                key = null;
            }
        }
        if (key == null || !secret.equals(consumers().get(key))) {
            r.json(403, Map.of("errors", List.of(map("code", 99, "message", "Unable to verify your credentials",
                    "label", "authenticity_token_error"))));
        } else if (!"client_credentials".equals(body.get("grant_type"))) {
            r.json(403, Map.of("errors", List.of(map("code", 170, "message", "Missing required parameter: grant_type",
                    "label", "forbidden_missing_parameter"))));
        } else {
            r.json(200, map("token_type", "bearer", "access_token", token(key, secret)));
        }
    }

    /** GET /1.1/application/rate_limit_status.json?resources=a,b: the token's windows per resource. */
    private void rateLimitStatus(Req r) throws IOException {
        String[] auth = caller(r);
        if (auth == null || !take(r, auth[0], "/application/rate_limit_status")) return;
        List<String> families = r.param("resources") == null ? null : List.of(r.param("resources").split(","));
        Map<String, Object> resources = new LinkedHashMap<>();
        for (String res : RESOURCES) {
            String family = res.substring(1, res.indexOf('/', 1));
            if (families != null && !families.contains(family)) continue;
            long[] w = window(auth[0], res, false);
            int limit = limit(res);
            @SuppressWarnings("unchecked")
            Map<String, Object> f = (Map<String, Object>) resources.computeIfAbsent(family, k -> new LinkedHashMap<>());
            f.put(res, map("limit", limit, "remaining", Math.max(0, limit - w[1]), "reset", w[0]));
        }
        Object context = auth[2] == null ? map("application", auth[1]) : map("access_token", auth[0]);
        r.json(200, map("rate_limit_context", context, "resources", resources));
    }

    /** GET /1.1/statuses/show.json?id=.. (and /1.1/statuses/show/:id.json). */
    private void showStatus(Req r, String id) throws IOException {
        String[] auth = caller(r);
        if (auth == null || !take(r, auth[0], "/statuses/show/:id")) return;
        if (id != null && lines("no-data-ids.txt").contains(id)) {
            r.error(404, 8, "No data available for specified ID.");
            return;
        }
        Map<String, Object> t = tweet(id, true);
        if (t == null) {
            r.error(404, 144, "No status found with that ID.");
        } else if (isProtected(t) && auth[2] == null) {
            // Application-only auth never sees protected tweets; any logged-in user (OAuth 1.0a) does.
            r.error(403, 179, "Sorry, you are not authorized to see this status.");
        } else {
            r.json(200, shaped(t, r));
        }
    }

    /** GET /1.1/users/show.json?screen_name=.. */
    private void showUser(Req r) throws IOException {
        String[] auth = caller(r);
        if (auth == null || !take(r, auth[0], "/users/show/:id")) return;
        Map<String, Object> u = user(r.param("screen_name"));
        if (u == null) r.error(404, 50, "User not found.");
        else r.json(200, u);
    }

    /** The tweet as the request asks: without tweet_mode=extended "full_text" is "text"; trim_user keeps only
     *  the user's ids. */
    @SuppressWarnings("unchecked")
    private static Map<String, Object> shaped(Map<String, Object> t, Req r) {
        boolean extended = "extended".equals(r.param("tweet_mode"));
        boolean trimUser = List.of("true", "1", "t").contains(String.valueOf(r.param("trim_user")));
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : t.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (k.equals("page_media") || !extended && k.equals("display_text_range")) continue;
            if (!extended && k.equals("full_text")) k = "text";
            if (trimUser && k.equals("user") && v instanceof Map<?, ?> u) v = map("id", u.get("id"), "id_str", u.get("id_str"));
            if (k.equals("quoted_status") && v instanceof Map<?, ?> q) v = shaped((Map<String, Object>) q, r);
            out.put(k, v);
        }
        return out;
    }

    /** Checks a bearer token or a user's OAuth 1.0a signature; returns {token, consumer key, user's screen name
     *  (null for a bearer token)}, or answers the error and returns null. */
    private String[] caller(Req r) throws IOException {
        String auth = r.header("Authorization");
        if (auth == null) {
            r.error(400, 215, "Bad Authentication data.");
            return null;
        }
        if (auth.regionMatches(true, 0, "Bearer ", 0, 7)) {
            String t = auth.substring(7).trim();
            for (Map.Entry<String, String> c : consumers().entrySet()) {
                if (token(c.getKey(), c.getValue()).equals(t)) return new String[] {t, c.getKey(), null};
            }
            r.error(401, 89, "Invalid or expired token.");
            return null;
        }
        Map<String, String> oauth = signed(r);
        if (oauth == null) return null;
        Issued t = issued.get(oauth.getOrDefault("oauth_token", ""));
        if (t == null || !t.access) {
            r.error(401, 89, "Invalid or expired token.");
            return null;
        }
        return new String[] {oauth.get("oauth_token"), t.consumer, t.user};
    }

    /** The bearer token of a consumer pair: the same for the same pair, as the API's. */
    private static String token(String key, String secret) {
        try {
            byte[] h = MessageDigest.getInstance("SHA-256").digest((key + ":" + secret).getBytes(StandardCharsets.UTF_8));
            StringBuilder b = new StringBuilder("AAAAAAAAAAAAAAAAAAAAA");
            for (int i = 0; i < 20; i++) b.append(String.format("%02x", h[i]));
            return b.toString();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Uses one call of the token's window for the resource; answers 429 (code 88) when none is left. */
    private boolean take(Req r, String token, String resource) throws IOException {
        int limit = limit(resource);
        long[] w;
        boolean allowed;
        synchronized (windows) {
            w = window(token, resource, true);
            allowed = w[1] < limit;
            if (allowed) w[1]++;
        }
        r.x.getResponseHeaders().set("x-rate-limit-limit", Integer.toString(limit));
        r.x.getResponseHeaders().set("x-rate-limit-remaining", Long.toString(Math.max(0, limit - w[1])));
        r.x.getResponseHeaders().set("x-rate-limit-reset", Long.toString(w[0]));
        if (!allowed) r.error(429, 88, "Rate limit exceeded");
        return allowed;
    }

    /** The current window {reset, used} of a token and resource; a window starts at its first call. */
    private long[] window(String token, String resource, boolean create) throws IOException {
        long now = System.currentTimeMillis() / 1000;
        long seconds = Long.parseLong(setting("window", "900"));
        synchronized (windows) {
            long[] w = windows.get(token + " " + resource);
            if (w == null || w[0] <= now) {
                w = new long[] {now + seconds, 0};
                if (create) windows.put(token + " " + resource, w);
            }
            return w;
        }
    }

    private int limit(String resource) throws IOException {
        return Integer.parseInt(setting(resource, "180"));
    }

    /** A system property twitterapi.<name> (twitterapi.limit.<resource> for limits), else limits.properties. */
    private String setting(String name, String dflt) throws IOException {
        String sys = System.getProperty(name.startsWith("/") ? "twitterapi.limit." + name : "twitterapi." + name);
        if (sys != null) return sys;
        Properties p = new Properties();
        Path f = data.resolve("limits.properties");
        if (Files.exists(f)) {
            try (InputStream in = Files.newInputStream(f)) {
                p.load(in);
            }
        }
        return p.getProperty(name, dflt).trim();
    }

    // ---- OAuth 1.0a: request token, login page, access token, and the user's calls

    /** POST /oauth/request_token: a request token of the consumer. oauth_callback is where the login sends the
     *  user back; without one, or with "oob", it is the consumer's callback in callbacks.txt, and without that
     *  the login shows the verifier as a PIN. */
    private void requestToken(Req r) throws IOException {
        Map<String, String> oauth = signed(r);
        if (oauth == null) return;
        String key = oauth.get("oauth_consumer_key");
        String callback = oauth.getOrDefault("oauth_callback", "oob");
        if (callback.equals("oob")) callback = callbacks().getOrDefault(key, "oob");
        String token = random(27);
        Issued t = new Issued(key, random(32), callback, false, null);
        issued.put(token, t);
        r.send(200, "text/html;charset=utf-8",
                "oauth_token=" + token + "&oauth_token_secret=" + t.secret + "&oauth_callback_confirmed=true");
    }

    /** GET /oauth/authorize?oauth_token=..: the login form. POST (oauth_token, username, password): a right login
     *  (a user of users/ with its password in passwords.txt) goes 302 to the callback with oauth_token and, last,
     *  oauth_verifier; a wrong one shows the form again with an error. */
    private void authorize(Req r) throws IOException {
        Map<String, String> f = r.fields();
        String token = f.getOrDefault("oauth_token", "");
        Issued t = issued.get(token);
        if (t == null || t.access || t.verifier != null) {
            r.send(403, "text/html;charset=utf-8", html("Twitter / Error", "<h2>Whoa there!</h2>\n<p>The request token "
                    + "for this page is invalid. It may have already been used, or expired because it is too old. Please "
                    + "go back to the site or application that sent you here and try again.</p>\n"));
            return;
        }
        String user = r.method.equals("POST") ? login(f.get("username"), f.get("password")) : null;
        if (user == null) {
            String error = !r.method.equals("POST") ? "" : "<p class=\"error\">The username and password you entered did "
                    + "not match our records. Please double-check and try again.</p>\n";
            String action = (r.secure ? "https://" : "http://") + r.header("Host") + "/oauth/authorize";
            r.send(200, "text/html;charset=utf-8", html("Twitter / Authorize an application",
                    "<h2>Authorize the application to use your account?</h2>\n" + error
                    + "<form action=\"" + esc(action) + "\" method=\"post\">\n"
                    + "<input type=\"hidden\" name=\"oauth_token\" value=\"" + esc(token) + "\">\n"
                    + "<label>Username <input type=\"text\" name=\"username\"></label>\n"
                    + "<label>Password <input type=\"password\" name=\"password\"></label>\n"
                    + "<input type=\"submit\" value=\"Authorize app\">\n</form>\n"));
            return;
        }
        t.user = user;
        t.verifier = random(32);
        if (t.callback.equals("oob")) {
            r.send(200, "text/html;charset=utf-8", html("Twitter / Authorize an application", "<p>Next, return to the "
                    + "application and enter this PIN to complete the authorization process:</p>\n<code>" + t.verifier
                    + "</code>\n"));
        } else {
            r.redirect(302, t.callback + (t.callback.contains("?") ? "&" : "?") + "oauth_token=" + token
                    + "&oauth_verifier=" + t.verifier);
        }
    }

    /** The screen name of the user of users/ whose line "<screen_name> <password>" of passwords.txt matches the
     *  login (the name with or without "@", in any case), else null. */
    private String login(String name, String password) throws IOException {
        if (name == null || password == null) return null;
        name = name.trim().replaceFirst("^@", "");
        for (String l : lines("passwords.txt")) {
            String[] np = l.split("\\s+", 2);
            if (np.length == 2 && np[0].equalsIgnoreCase(name) && np[1].equals(password)) {
                Map<String, Object> u = user(np[0]);
                return u == null ? null : str(u, "screen_name");
            }
        }
        return null;
    }

    /** POST /oauth/access_token, signed with the request token, oauth_verifier in the header (or the body): the
     *  user's access token (the same again for the same consumer and user); the request token is used up. */
    private void accessToken(Req r) throws IOException {
        Map<String, String> oauth = signed(r);
        if (oauth == null) return;
        Issued rt = issued.get(oauth.getOrDefault("oauth_token", ""));
        String verifier = oauth.getOrDefault("oauth_verifier", r.bodyForm().get("oauth_verifier"));
        if (rt == null || rt.access || rt.verifier == null || !rt.verifier.equals(verifier)) {
            r.send(401, "text/plain;charset=utf-8", "Error processing your OAuth request: Invalid oauth_verifier parameter");
            return;
        }
        issued.remove(oauth.get("oauth_token"));
        Map<String, Object> u = user(rt.user);
        String token = null;
        for (Map.Entry<String, Issued> e : issued.entrySet()) {
            Issued t = e.getValue();
            if (t.access && t.consumer.equals(rt.consumer) && t.user.equals(rt.user)) token = e.getKey();
        }
        if (token == null) {
            token = str(u, "id_str") + "-" + random(40);
            issued.put(token, new Issued(rt.consumer, random(45), null, true, rt.user));
        }
        r.send(200, "text/html;charset=utf-8", "oauth_token=" + token + "&oauth_token_secret=" + issued.get(token).secret
                + "&user_id=" + str(u, "id_str") + "&screen_name=" + enc(rt.user));
    }

    /** The oauth_* parameters of a request signed (HMAC-SHA1) by a consumer of consumers.txt and, when it names a
     *  token, with the secret of a token this stand-in issued to that consumer; otherwise answers 401 (code 89 for
     *  a token it did not issue, else 32) and returns null. */
    private Map<String, String> signed(Req r) throws IOException {
        Map<String, String> oauth = new LinkedHashMap<>();
        String auth = r.header("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "OAuth ", 0, 6)) {
            Matcher m = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(auth);
            while (m.find()) oauth.put(m.group(1), URLDecoder.decode(m.group(2), StandardCharsets.UTF_8));
        }
        String key = oauth.getOrDefault("oauth_consumer_key", "");
        String consumerSecret = consumers().get(key);
        String token = oauth.getOrDefault("oauth_token", "");
        Issued t = issued.get(token);
        if (consumerSecret != null && !token.isEmpty() && (t == null || !t.consumer.equals(key))) {
            r.error(401, 89, "Invalid or expired token.");
            return null;
        }
        if (consumerSecret == null || !"HMAC-SHA1".equals(oauth.get("oauth_signature_method"))
                || !signature(r, oauth, consumerSecret, t == null ? "" : t.secret).equals(oauth.get("oauth_signature"))) {
            r.error(401, 32, "Could not authenticate you.");
            return null;
        }
        return oauth;
    }

    /** The request's signature: HMAC-SHA1 with key consumer secret & token secret of the base string: method & URL
     *  (no query) & the sorted parameters (the oauth_* ones but the signature, the query's, and a form body's; a
     *  multipart body's are not signed), all percent-encoded. */
    private static String signature(Req r, Map<String, String> oauth, String consumerSecret, String tokenSecret)
            throws IOException {
        List<String[]> params = new ArrayList<>();
        for (Map<String, String> m : List.of(oauth, r.query, r.bodyForm())) {
            for (Map.Entry<String, String> e : m.entrySet()) {
                if (m == oauth && (e.getKey().equals("oauth_signature") || e.getKey().equals("realm"))) continue;
                params.add(new String[] {enc(e.getKey()), enc(e.getValue())});
            }
        }
        params.sort(Comparator.<String[], String>comparing(p -> p[0]).thenComparing(p -> p[1]));
        StringBuilder normalized = new StringBuilder();
        for (String[] p : params) normalized.append(normalized.length() == 0 ? "" : "&").append(p[0]).append('=').append(p[1]);
        String host = r.header("Host").toLowerCase().replaceFirst(r.secure ? ":443$" : ":80$", "");
        String url = (r.secure ? "https://" : "http://") + host + r.x.getRequestURI().getRawPath();
        String base = r.method + "&" + enc(url) + "&" + enc(normalized.toString());
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec((enc(consumerSecret) + "&" + enc(tokenSecret)).getBytes(StandardCharsets.UTF_8),
                    "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(base.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** POST /1.1/statuses/update.json (status, in_reply_to_status_id, media_ids from media/upload.json) and
     *  update_with_media.json (the same as multipart/form-data, the image in "media[]"): the user's new tweet,
     *  kept in memory. */
    private void update(Req r, boolean withMedia) throws IOException {
        String[] auth = caller(r);
        if (auth == null) return;
        if (auth[2] == null) {
            r.error(403, 220, "Your credentials do not allow access to this resource.");
            return;
        }
        Map<String, String> f = r.fields();
        List<Upload> media = new ArrayList<>();
        if (withMedia) {
            Part p = r.parts().get("media[]");
            Upload u = p == null ? null : store(p.bytes());
            if (u == null) {
                r.error(400, 324, "Media type unrecognized.");
                return;
            }
            media.add(u);
        }
        for (String mediaId : f.getOrDefault("media_ids", "").split(",")) {
            if (mediaId.isBlank()) continue;
            Upload u = uploads.get(mediaId.trim());
            if (u == null) {
                r.error(400, 324, "The validation of media ids failed.");
                return;
            }
            media.add(u);
        }
        long id = newId();
        String status = f.getOrDefault("status", "");
        String text = status;
        Map<String, Object> entities = map("hashtags", List.of(), "symbols", List.of(), "user_mentions", List.of(), "urls", List.of());
        List<Object> mediaEntities = new ArrayList<>();
        if (!media.isEmpty()) {
            // all the media share one t.co link, added at the end of the text
            String code = "M" + Long.toString(id, 36);
            String link = "https://t.co/" + code;
            text = status.isEmpty() ? link : status + " " + link;
            int start = text.codePointCount(0, text.length()) - link.length();
            for (Upload u : media) {
                Map<String, Object> size = map("w", u.w(), "h", u.h(), "resize", "fit");
                mediaEntities.add(map("id", Long.parseLong(u.id()), "id_str", u.id(), "indices", List.of(start, start + link.length()),
                        "media_url", "http://pbs.twimg.com/media/" + u.file(), "media_url_https", "https://pbs.twimg.com/media/" + u.file(),
                        "url", link, "display_url", "pic.twitter.com/" + code,
                        "expanded_url", "https://twitter.com/" + auth[2] + "/status/" + id + "/photo/1", "type", "photo",
                        "sizes", map("thumb", map("w", 150, "h", 150, "resize", "crop"), "small", size, "medium", size, "large", size)));
            }
            entities.put("media", List.of(mediaEntities.get(0)));
        }
        Map<String, Object> t = map("created_at", DateTimeFormatter.ofPattern("EEE MMM dd HH:mm:ss Z yyyy", Locale.US)
                        .format(ZonedDateTime.now(ZoneOffset.UTC)),
                "id", id, "id_str", Long.toString(id), "full_text", text, "truncated", false,
                "display_text_range", List.of(0, status.codePointCount(0, status.length())), "entities", entities);
        if (!media.isEmpty()) t.put("extended_entities", map("media", mediaEntities));
        t.put("source", "<a href=\"https://twitter.com\" rel=\"nofollow\">" + esc(auth[1]) + "</a>");
        Map<String, Object> replyTo = tweet(f.get("in_reply_to_status_id"), false);
        @SuppressWarnings("unchecked")
        Map<String, Object> replyUser = replyTo == null ? null : (Map<String, Object>) replyTo.get("user");
        t.put("in_reply_to_status_id", replyTo == null ? null : replyTo.get("id"));
        t.put("in_reply_to_status_id_str", replyTo == null ? null : replyTo.get("id_str"));
        t.put("in_reply_to_user_id", replyUser == null ? null : replyUser.get("id"));
        t.put("in_reply_to_user_id_str", replyUser == null ? null : replyUser.get("id_str"));
        t.put("in_reply_to_screen_name", replyUser == null ? null : replyUser.get("screen_name"));
        t.put("user", user(auth[2]));
        t.putAll(map("geo", null, "coordinates", null, "place", null, "contributors", null, "is_quote_status", false,
                "retweet_count", 0, "favorite_count", 0, "favorited", false, "retweeted", false));
        if (!media.isEmpty()) t.put("possibly_sensitive", "true".equals(f.get("possibly_sensitive")));
        t.put("lang", "und");
        posted.put(Long.toString(id), t);
        r.json(200, shaped(t, r));
    }

    /** POST upload.twitter.com/1.1/media/upload.json (multipart/form-data, the image in "media"): its media id for
     *  statuses/update.json's media_ids. */
    private void upload(Req r) throws IOException {
        String[] auth = caller(r);
        if (auth == null) return;
        if (auth[2] == null) {
            r.error(403, 220, "Your credentials do not allow access to this resource.");
            return;
        }
        Part p = r.parts().get("media");
        Upload u = p == null ? null : store(p.bytes());
        if (p == null) {
            r.error(400, 38, "media parameter is missing.");
        } else if (u == null) {
            r.error(400, 324, "Media type unrecognized.");
        } else {
            r.json(200, map("media_id", Long.parseLong(u.id()), "media_id_string", u.id(), "size", u.bytes().length,
                    "expires_after_secs", 86400, "image", map("image_type", u.type(), "w", u.w(), "h", u.h())));
        }
    }

    /** Keeps an uploaded JPEG, PNG or GIF image under a new media id (served as pbs.twimg.com/media/NAME.ext);
     *  null for other files. */
    private Upload store(byte[] b) throws IOException {
        BufferedImage img = ImageIO.read(new ByteArrayInputStream(b));
        String ext = b.length < 4 ? "" : (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8 ? "jpg"
                : (b[0] & 0xff) == 0x89 && b[1] == 'P' ? "png" : b[0] == 'G' && b[1] == 'I' ? "gif" : "";
        if (img == null || ext.isEmpty()) return null;
        Upload u = new Upload(Long.toString(newId()), random(15) + "." + ext, ext.equals("jpg") ? "image/jpeg" : "image/" + ext,
                b, img.getWidth(), img.getHeight());
        uploads.put(u.id(), u);
        return u;
    }

    /** A new tweet or media id, made as the API's are: milliseconds since 2010-11-04 shifted left 22 bits. */
    private synchronized long newId() {
        lastId = Math.max(lastId + 1, (System.currentTimeMillis() - 1288834974657L) << 22);
        return lastId;
    }

    // ---- twitter.com, mobile.twitter.com: the tweet page a browser loads

    @SuppressWarnings("unchecked")
    private void page(Req r) throws IOException {
        if (!r.secure) {
            r.redirect(301, "https://" + r.host + r.x.getRequestURI());
            return;
        }
        Matcher m = STATUS_PAGE.matcher(r.path);
        String id = m.matches() ? m.group(2) : null;
        Map<String, Object> t = id == null || lines("no-data-ids.txt").contains(id) ? null : tweet(id, true);
        if (t == null) {
            r.send(404, "text/html;charset=utf-8", "<!DOCTYPE html>\n<html><head><title>Page not found</title></head>"
                    + "<body><p>Hmm...this page doesn't exist. Try searching for something else.</p></body></html>\n");
            return;
        }
        Map<String, Object> u = (Map<String, Object>) t.get("user");
        String title = isProtected(t) ? str(u, "name") + " (@" + str(u, "screen_name") + ") / Twitter"
                : str(u, "name") + " on Twitter: \"" + str(t, "full_text") + "\"";
        StringBuilder b = new StringBuilder("<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n<title>")
                .append(esc(title)).append("</title>\n")
                .append("<link rel=\"canonical\" href=\"https://twitter.com/").append(esc(str(u, "screen_name")))
                .append("/status/").append(id).append("\">\n</head><body>\n");
        article(b, t);
        r.send(200, "text/html;charset=utf-8", b.append("</body></html>\n").toString());
    }

    /** One tweet: author, text and a resource per media (a protected tweet shows no text or media). */
    @SuppressWarnings("unchecked")
    private static void article(StringBuilder b, Map<String, Object> t) {
        Map<String, Object> u = (Map<String, Object>) t.get("user");
        b.append("<article data-tweet-id=\"").append(esc(str(t, "id_str"))).append("\">\n")
                .append("<img class=\"avatar\" src=\"").append(esc(str(u, "profile_image_url_https"))).append("\">\n")
                .append("<a href=\"https://twitter.com/").append(esc(str(u, "screen_name"))).append("\">")
                .append(esc(str(u, "name"))).append(" @").append(esc(str(u, "screen_name"))).append("</a>\n");
        if (isProtected(t)) {
            b.append("<p>These Tweets are protected. Only approved followers can see them.</p>\n</article>\n");
            return;
        }
        b.append("<p>").append(esc(str(t, "full_text"))).append("</p>\n");
        Object ext = t.get("extended_entities");
        List<Object> media = new ArrayList<>(ext instanceof Map<?, ?> e && e.get("media") instanceof List<?> l ? (List<Object>) l : List.of());
        // "page_media" (data only): media the page plays that the API does not list, as a card's player
        if (t.get("page_media") instanceof List<?> pm) media.addAll(pm);
        for (Object o : media) {
            Map<String, Object> md = (Map<String, Object>) o;
            String shown = str(md, "media_url_https");
            if ("photo".equals(md.get("type"))) {
                // pbs.twimg.com/media/NAME.EXT is shown as NAME?format=EXT&name=small
                Matcher p = Pattern.compile("(https://pbs\\.twimg\\.com/media/[^/.]+)\\.(\\w+)").matcher(shown);
                if (p.matches()) shown = p.group(1) + "?format=" + p.group(2) + "&name=small";
                b.append("<img class=\"media\" src=\"").append(esc(shown)).append("\">\n");
            } else if (md.get("video_info") instanceof Map<?, ?> vi && vi.get("variants") instanceof List<?> vs) {
                // a video plays its HLS variant when it has one, else the mp4 of highest bitrate
                String src = null;
                long best = -1;
                for (Object vo : vs) {
                    Map<String, Object> v = (Map<String, Object>) vo;
                    if ("application/x-mpegURL".equals(v.get("content_type"))) {
                        src = str(v, "url");
                        break;
                    }
                    long rate = v.get("bitrate") == null ? 0 : Long.parseLong(v.get("bitrate").toString());
                    if (rate > best) {
                        best = rate;
                        src = str(v, "url");
                    }
                }
                b.append("<video poster=\"").append(esc(shown)).append("\" src=\"").append(esc(src)).append("\"></video>\n");
            }
        }
        if (t.get("quoted_status") instanceof Map<?, ?> q) article(b, (Map<String, Object>) q);
        b.append("</article>\n");
    }

    // ---- t.co

    /** t.co/CODE: 301 to the expanded link that any tweet of the data gives for https://t.co/CODE. */
    private void shortLink(Req r) throws IOException {
        String code = r.path.substring(1);
        String target = null;
        if (code.matches("\\w+")) {
            try (Stream<Path> files = list("tweets")) {
                for (Path f : (Iterable<Path>) files::iterator) {
                    target = expanded(Json.parse(Files.readString(f)), "t.co/" + code);
                    if (target != null) break;
                }
            }
            for (Map<String, Object> t : posted.values()) {
                if (target == null) target = expanded(t, "t.co/" + code);
            }
        }
        if (target == null) r.send(404, "text/html;charset=utf-8", "<p>Sorry, that page does not exist.</p>\n");
        else r.redirect(301, target);
    }

    /** Finds an object whose "url" is the short link and returns its "expanded_url" (or "expanded"). */
    private static String expanded(Object v, String shortLink) {
        if (v instanceof Map<?, ?> m) {
            if (m.get("url") instanceof String u && u.replaceFirst("^https?://", "").equals(shortLink)) {
                Object e = m.containsKey("expanded_url") ? m.get("expanded_url") : m.get("expanded");
                if (e instanceof String s) return s;
            }
            for (Object c : m.values()) {
                String s = expanded(c, shortLink);
                if (s != null) return s;
            }
        } else if (v instanceof List<?> l) {
            for (Object c : l) {
                String s = expanded(c, shortLink);
                if (s != null) return s;
            }
        }
        return null;
    }

    // ---- pbs.twimg.com, video.twimg.com

    /** pbs.twimg.com/media/NAME.jpg, NAME.jpg:large and NAME?format=jpg&name=small name the same file. */
    private void photo(Req r) throws IOException {
        String p = r.path;
        int slash = p.lastIndexOf('/');
        if (p.lastIndexOf(':') > slash) p = p.substring(0, p.lastIndexOf(':'));
        if (r.param("format") != null && p.lastIndexOf('.') < slash) p += "." + r.param("format");
        for (Upload u : uploads.values()) {
            if (p.equals("/media/" + u.file())) {
                r.send(200, u.type(), u.bytes());
                return;
            }
        }
        file(r, p);
    }

    /** Serves data/media/<host>/<path> (the query is not part of the name), GET and HEAD. */
    private void file(Req r, String path) throws IOException {
        Path base = data.resolve("media").resolve(r.host).toAbsolutePath().normalize();
        Path f = base.resolve(path.replaceFirst("^/+", "")).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            r.send(404, "text/plain", "Not Found\n");
            return;
        }
        if (!r.method.equals("GET") && !r.method.equals("HEAD")) {
            r.send(405, "text/plain", "Method Not Allowed\n");
            return;
        }
        String name = f.getFileName().toString();
        String type = switch (name.substring(name.lastIndexOf('.') + 1)) {
            case "jpg", "jpeg" -> "image/jpeg";
            case "png" -> "image/png";
            case "mp4" -> "video/mp4";
            case "m3u8" -> "application/x-mpegURL";
            case "ts" -> "video/MP2T";
            default -> "application/octet-stream";
        };
        r.send(200, type, Files.readAllBytes(f));
    }

    // ---- the data folder

    /** A tweet posted here, else data/tweets/<id>.json, its "user" replaced by data/users/<screen_name>.json when
     *  there is one, and (one level deep) "quoted_status" added from the quoted tweet's file when its author is not
     *  protected. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> tweet(String id, boolean withQuote) throws IOException {
        if (id == null || !id.matches("\\d{1,20}")) return null;
        if (posted.containsKey(id)) return posted.get(id);
        Path f = data.resolve("tweets").resolve(id + ".json");
        if (!Files.isRegularFile(f)) return null;
        Map<String, Object> t = (Map<String, Object>) Json.parse(Files.readString(f));
        if (t.get("user") instanceof Map<?, ?> u && u.get("screen_name") instanceof String name) {
            Map<String, Object> full = user(name);
            if (full != null) t.put("user", full);
        }
        if (withQuote && !t.containsKey("quoted_status") && t.get("quoted_status_id_str") instanceof String q) {
            Map<String, Object> quoted = tweet(q, false);
            if (quoted != null && !isProtected(quoted)) t.put("quoted_status", quoted);
        }
        return t;
    }

    /** data/users/<screen_name>.json, the name matched without regard to case. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> user(String screenName) throws IOException {
        if (screenName == null || !screenName.matches("\\w{1,15}")) return null;
        try (Stream<Path> files = list("users")) {
            for (Path f : (Iterable<Path>) files::iterator) {
                if (f.getFileName().toString().equalsIgnoreCase(screenName + ".json")) {
                    return (Map<String, Object>) Json.parse(Files.readString(f));
                }
            }
        }
        return null;
    }

    private static boolean isProtected(Map<String, Object> t) {
        return t.get("user") instanceof Map<?, ?> u && Boolean.TRUE.equals(u.get("protected"));
    }

    private Stream<Path> list(String folder) throws IOException {
        Path dir = data.resolve(folder);
        return Files.isDirectory(dir) ? Files.list(dir).filter(p -> p.toString().endsWith(".json")).sorted() : Stream.empty();
    }

    /** The lines of a data file, without blank lines and # comments. */
    private List<String> lines(String file) throws IOException {
        Path f = data.resolve(file);
        List<String> out = new ArrayList<>();
        if (!Files.exists(f)) return out;
        for (String l : Files.readAllLines(f)) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) out.add(l);
        }
        return out;
    }

    /** data/consumers.txt: "<key> <secret>" per line. */
    private Map<String, String> consumers() throws IOException {
        return pairs("consumers.txt");
    }

    /** data/callbacks.txt: "<consumer key> <callback URL>" per line, the OAuth callback each consumer registered. */
    private Map<String, String> callbacks() throws IOException {
        return pairs("callbacks.txt");
    }

    private Map<String, String> pairs(String file) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        for (String l : lines(file)) {
            String[] kv = l.split("\\s+");
            if (kv.length == 2) m.put(kv[0], kv[1]);
        }
        return m;
    }

    // ---- small helpers

    private static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return m;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }

    /** An ordered map from key, value, key, value... */
    private static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String str(Map<String, Object> m, String k) {
        Object v = m == null ? null : m.get(k);
        return v == null ? "" : v.toString();
    }

    /** Percent-encoding as OAuth 1.0a wants it (RFC 3986): all but A-Z a-z 0-9 - . _ ~. */
    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20").replace("*", "%2A").replace("%7E", "~");
    }

    private String random(int length) {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int k = 0; k < length; k++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\">\n<title>" + esc(title) + "</title>\n</head><body>\n"
                + body + "</body></html>\n";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
