/*
 * STAND-IN SERVER (stubs/): a small local replacement for the four outside servers the app talks to and that
 * can't be had on this machine:
 *   - the middleware login          GET /dgs2/api.php?action=auth&t=7&e=<AES payload>  (also as a proxy: any Host)
 *   - the Xtream-style IPTV server  GET /player_api.php, /xmltv.php, /live|/movie|/series|/timeshift/..., /images/*.png
 *                                   (also under /v1/api, the app's own API URL, as a proxy for its host)
 *   - the football scores service   GET .../web/games/allscores/, .../web/games/current/
 *   - the update server             GET /api/public/update?packageName=P, /downloads/<file>
 * Every answer is worked out from the JSON files in stubs/server/data (system property "standin.data"): users and
 * passwords are checked, the AES payload is decrypted with the shared key, lists are filtered, dates are computed
 * from today. Run: java -cp gson-2.10.1.jar stubs/server/standin/StandInServer.java --port 8080
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter XMLTV_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss '+0000'");
    private static final DateTimeFormatter ISO_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX");
    private static final DateTimeFormatter TIMESHIFT_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd:HH-mm");
    private static final String BAD_LOGIN = "Usuário ou senha inválidos";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Path dataDir;
    private final String baseUrl;
    private final JsonObject config;
    private final JsonArray users;
    private final JsonObject live;
    private final JsonObject guide;
    private final JsonObject vod;
    private final JsonObject series;
    private final JsonObject football;
    private final JsonArray updates;
    private final byte[] media;
    private final Set<String> images = new HashSet<>();

    /** An HTTP answer: status, content type and body. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private StandInServer(int port) throws IOException {
        dataDir = Paths.get(System.getProperty("standin.data", "stubs/server/data"));
        config = read("config.json").getAsJsonObject();
        users = read("users.json").getAsJsonArray();
        live = read("live.json").getAsJsonObject();
        guide = read("guide.json").getAsJsonObject();
        vod = read("vod.json").getAsJsonObject();
        series = read("series.json").getAsJsonObject();
        football = read("football.json").getAsJsonObject();
        updates = read("update.json").getAsJsonArray();
        media = Files.readAllBytes(dataDir.resolve("stream.ts"));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a stand-in on 127.0.0.1:port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer s = new StandInServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        int port = 8080;
        for (int i = 0; i + 1 < args.length; i++) {
            if ("--port".equals(args[i])) port = Integer.parseInt(args[i + 1]);
        }
        StandInServer s = start(port);
        System.out.println("Stand-in server at " + s.baseUrl() + " (data: " + s.dataDir.toAbsolutePath() + ")");
        for (JsonElement u : s.users) {
            JsonObject o = u.getAsJsonObject();
            System.out.println("  user " + str(o, "username") + " / " + str(o, "password") + " (" + str(o, "status") + ")");
        }
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- data

    private JsonElement read(String name) throws IOException {
        String text = Files.readString(dataDir.resolve(name), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("\\{base}/images/([A-Za-z0-9_-]+)\\.png").matcher(text);
        while (m.find()) images.add(m.group(1));
        return JsonParser.parseString(text);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JsonObject find(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The active user with this name and password, or null. */
    private JsonObject user(String name, String password) {
        JsonObject u = find(users, "username", name == null ? "" : name);
        if (u == null || !str(u, "password").equals(password) || !"Active".equals(str(u, "status"))) return null;
        return u;
    }

    private static String hms(int secs) {
        return String.format("%02d:%02d:%02d", secs / 3600, secs / 60 % 60, secs % 60);
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) {
        Reply r;
        String path = ex.getRequestURI().getPath();
        try {
            r = route(path == null ? "/" : path, query(ex.getRequestURI().getRawQuery()));
        } catch (Exception e) {
            r = json(500, error(String.valueOf(e)));
        }
        try {
            ex.getResponseHeaders().set("Content-Type", r.type);
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(r.status, head ? -1 : r.body.length == 0 ? -1 : r.body.length);
            if (!head && r.body.length > 0) ex.getResponseBody().write(r.body);
        } catch (IOException ignored) {
            // client went away
        } finally {
            ex.close();
        }
        String line = ex.getRequestMethod() + " " + ex.getRequestURI();
        System.out.println("[standin] " + (line.length() > 140 ? line.substring(0, 140) + "..." : line) + " -> " + r.status);
    }

    /** Query parameters; a literal '+' stays '+' (Base64 payloads), %XX is decoded. */
    private static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return q;
        for (String part : raw.split("&")) {
            int eq = part.indexOf('=');
            String k = eq < 0 ? part : part.substring(0, eq);
            String v = eq < 0 ? "" : part.substring(eq + 1);
            q.put(decode(k), decode(v));
        }
        return q;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private Reply json(int status, JsonElement body) {
        String text = GSON.toJson(body).replace("{base}", baseUrl);
        return new Reply(status, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return o;
    }

    private Reply notFound() {
        return json(404, error("not found"));
    }

    private Reply unauthorized() {
        JsonObject o = new JsonObject();
        o.addProperty("auth", 0);
        o.addProperty("message", "Invalid credentials");
        return json(401, o);
    }

    private Reply route(String path, Map<String, String> q) throws Exception {
        // The app's own API URL (util.NativeSecurityManager.getApiUrl) serves the same IPTV paths under /v1/api, and
        // the app joins its paths to that URL's trailing slash with another one.
        path = path.replaceAll("/{2,}", "/");
        if (path.startsWith("/v1/api/")) path = path.substring("/v1/api".length());
        if (path.length() > 1 && path.endsWith("/")) path = path.substring(0, path.length() - 1);
        if (path.equals("/dgs2/api.php")) return middleware(q);
        if (path.equals("/player_api.php")) return playerApi(q);
        if (path.equals("/xmltv.php")) return xmltv(q);
        if (path.matches("/(live|movie|series|timeshift)/.+")) return stream(path);
        if (path.startsWith("/images/")) return image(path.substring("/images/".length()));
        if (path.equals("/api/public/update")) return update(q.get("packageName"));
        if (path.startsWith("/downloads/")) return download(path.substring("/downloads/".length()));
        if (path.endsWith("/web/games/allscores")) return competitions();
        if (path.endsWith("/web/games/current")) return games(q);
        return notFound();
    }

    // ---------------------------------------------------------------- middleware

    /** OpenSSL "Salted__" + salt, AES-256-CBC/PKCS5, key and IV by MD5 EVP_BytesToKey, Base64 text. */
    static String decrypt(String base64, String passphrase) throws Exception {
        byte[] data = Base64.getDecoder().decode(base64.replaceAll("\\s", ""));
        if (data.length < 32 || !new String(data, 0, 8, StandardCharsets.US_ASCII).equals("Salted__")) {
            throw new IllegalArgumentException("not salted");
        }
        byte[] pass = passphrase.getBytes(StandardCharsets.UTF_8);
        byte[] salt = Arrays.copyOfRange(data, 8, 16);
        byte[] derived = new byte[48];
        byte[] block = new byte[0];
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        for (int n = 0; n < 48; n += 16) {
            md5.update(block);
            md5.update(pass);
            md5.update(salt);
            block = md5.digest();
            System.arraycopy(block, 0, derived, n, 16);
        }
        Cipher c = Cipher.getInstance("AES/CBC/PKCS5Padding");
        c.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOfRange(derived, 0, 32), "AES"),
                new IvParameterSpec(Arrays.copyOfRange(derived, 32, 48)));
        return new String(c.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }

    private Reply middleware(Map<String, String> q) {
        JsonObject out = new JsonObject();
        if (q.containsKey("stream")) { // channel change: the app ignores the answer; accepted for a known user only
            if (user(q.get("username"), q.get("password")) != null) return json(200, out);
            out.addProperty("success", false);
            out.addProperty("message", BAD_LOGIN);
            return json(401, out);
        }
        Map<String, String> fields = new HashMap<>();
        try {
            for (String part : decrypt(q.getOrDefault("e", ""), str(config, "key")).split("&")) {
                int eq = part.indexOf('=');
                if (eq > 0) fields.put(part.substring(0, eq), part.substring(eq + 1));
            }
        } catch (Exception e) {
            out.addProperty("success", false);
            out.addProperty("message", "Dados inválidos");
            return json(400, out);
        }
        String wifi = fields.getOrDefault("wifi", "");
        int colon = wifi.indexOf(':');
        JsonObject u = colon < 0 ? null : user(wifi.substring(0, colon), wifi.substring(colon + 1));
        if (u == null) {
            out.addProperty("success", false);
            out.addProperty("message", BAD_LOGIN);
            return json(200, out);
        }
        out.addProperty("success", true);
        out.addProperty("message", "ok");
        out.addProperty("server", baseUrl);
        out.addProperty("username", str(u, "username"));
        out.addProperty("password", str(u, "password"));
        out.addProperty("validity", u.get("validity").getAsInt());
        out.addProperty("user_agent", str(config, "user_agent"));
        return json(200, out);
    }

    // ---------------------------------------------------------------- Xtream API

    private Reply playerApi(Map<String, String> q) {
        JsonObject u = user(q.get("username"), q.get("password"));
        String action = q.get("action");
        if (action == null) return login(u);
        if (u == null) return unauthorized();
        String cat = q.getOrDefault("category_id", "");
        switch (action) {
            case "get_live_categories": return json(200, live.get("categories"));
            case "get_vod_categories": return json(200, vod.get("categories"));
            case "get_series_categories": return json(200, series.get("categories"));
            case "get_live_streams": return json(200, liveStreams(cat));
            case "get_vod_streams": return json(200, vodStreams(cat));
            case "get_series": return json(200, seriesList(cat));
            case "get_vod_info": return vodInfo(q.get("vod_id"));
            case "get_series_info": return seriesInfo(q.get("series_id"));
            default: return notFound();
        }
    }

    private Reply login(JsonObject u) {
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("auth", 0);
            out.addProperty("message", "Invalid credentials");
            out.add("user_info", JsonNull.INSTANCE);
            return json(200, out);
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject info = new JsonObject();
        info.addProperty("username", str(u, "username"));
        info.addProperty("password", str(u, "password"));
        info.addProperty("status", str(u, "status"));
        info.addProperty("auth", 1);
        info.addProperty("exp_date", String.valueOf(now + u.get("validity").getAsLong() * 86400));
        info.addProperty("max_connections", str(u, "max_connections"));
        JsonObject server = new JsonObject();
        server.addProperty("url", "127.0.0.1");
        server.addProperty("port", String.valueOf(http.getAddress().getPort()));
        server.addProperty("server_protocol", "http");
        server.addProperty("timezone", "UTC");
        server.addProperty("timestamp_now", now);
        out.addProperty("auth", 1);
        out.addProperty("message", "ok");
        out.add("user_info", info);
        out.add("server_info", server);
        return json(200, out);
    }

    private static boolean inCategory(JsonObject o, String cat) {
        return cat.isEmpty() || str(o, "category_id").equals(cat);
    }

    private JsonArray liveStreams(String cat) {
        JsonArray out = new JsonArray();
        for (JsonElement e : live.getAsJsonArray("streams")) {
            JsonObject s = e.getAsJsonObject();
            if (!inCategory(s, cat)) continue;
            JsonObject o = s.deepCopy();
            int id = s.get("stream_id").getAsInt();
            o.addProperty("num", id);
            o.addProperty("stream_type", "live");
            o.addProperty("epg_channel_id", String.valueOf(id));
            o.addProperty("custom_sid", "");
            o.addProperty("direct_source", "");
            out.add(o);
        }
        return out;
    }

    private static final String[] VOD_KEYS = {"name", "stream_id", "stream_icon", "rating", "rating_5based", "added",
            "category_id", "container_extension"};

    private JsonArray vodStreams(String cat) {
        JsonArray out = new JsonArray();
        JsonArray movies = vod.getAsJsonArray("movies");
        for (int i = 0; i < movies.size(); i++) {
            JsonObject m = movies.get(i).getAsJsonObject();
            if (!inCategory(m, cat)) continue;
            JsonObject o = new JsonObject();
            o.addProperty("num", i + 1);
            o.addProperty("stream_type", "movie");
            for (String k : VOD_KEYS) o.add(k, m.get(k));
            o.addProperty("custom_sid", "");
            o.addProperty("direct_source", "");
            out.add(o);
        }
        return out;
    }

    private Reply vodInfo(String id) {
        JsonObject m = find(vod.getAsJsonArray("movies"), "stream_id", id == null ? "" : id);
        if (m == null) return notFound();
        int secs = m.get("duration_secs").getAsInt();
        JsonObject info = new JsonObject();
        info.add("name", m.get("name"));
        info.add("movie_image", m.get("stream_icon"));
        info.addProperty("duration", hms(secs));
        info.addProperty("duration_secs", secs);
        for (String k : new String[] {"genre", "director", "cast", "plot", "rating", "releasedate", "country"}) {
            info.add(k, m.get(k));
        }
        JsonObject data = new JsonObject();
        for (String k : new String[] {"stream_id", "name", "category_id", "container_extension"}) data.add(k, m.get(k));
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("movie_data", data);
        return json(200, out);
    }

    private JsonArray seriesList(String cat) {
        JsonArray out = new JsonArray();
        JsonArray list = series.getAsJsonArray("series");
        for (int i = 0; i < list.size(); i++) {
            JsonObject s = list.get(i).getAsJsonObject();
            if (!inCategory(s, cat)) continue;
            JsonObject o = s.deepCopy();
            o.remove("seasons");
            o.addProperty("num", i + 1);
            out.add(o);
        }
        return out;
    }

    private Reply seriesInfo(String id) {
        JsonObject s = find(series.getAsJsonArray("series"), "series_id", id == null ? "" : id);
        if (s == null) return notFound();
        JsonObject info = s.deepCopy();
        info.remove("seasons");
        info.remove("series_id");
        JsonObject episodes = new JsonObject();
        for (Map.Entry<String, JsonElement> season : s.getAsJsonObject("seasons").entrySet()) {
            JsonArray list = new JsonArray();
            for (JsonElement e : season.getValue().getAsJsonArray()) {
                JsonObject ep = e.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.add("id", ep.get("id"));
                o.addProperty("season", Integer.parseInt(season.getKey()));
                o.add("episode_num", ep.get("episode_num"));
                o.add("title", ep.get("title"));
                o.add("container_extension", ep.get("container_extension"));
                JsonObject epInfo = new JsonObject();
                epInfo.addProperty("duration", hms(ep.get("duration_secs").getAsInt()));
                epInfo.add("duration_secs", ep.get("duration_secs"));
                epInfo.add("description", ep.get("description"));
                o.add("info", epInfo);
                list.add(o);
            }
            episodes.add(season.getKey(), list);
        }
        JsonObject out = new JsonObject();
        out.add("info", info);
        out.add("episodes", episodes);
        return json(200, out);
    }

    private static String xml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** XMLTV guide: each entry placed on today (UTC) + its day offsets; the programmes in start order. */
    private Reply xmltv(Map<String, String> q) {
        if (user(q.get("username"), q.get("password")) == null) return unauthorized();
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<tv generator-info-name=\"standin\">\n");
        for (JsonElement e : live.getAsJsonArray("streams")) {
            JsonObject s = e.getAsJsonObject();
            sb.append("  <channel id=\"").append(str(s, "stream_id")).append("\"><display-name>").append(xml(str(s, "name")))
                    .append("</display-name><icon src=\"").append(xml(str(s, "stream_icon"))).append("\"/></channel>\n");
        }
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        List<Map.Entry<LocalDateTime, String>> programmes = new ArrayList<>();
        for (JsonElement e : guide.getAsJsonArray("entries")) {
            JsonObject g = e.getAsJsonObject();
            LocalTime at = LocalTime.parse(str(g, "start"));
            for (JsonElement d : g.getAsJsonArray("days")) {
                LocalDateTime start = LocalDateTime.of(today.plusDays(d.getAsInt()), at);
                LocalDateTime stop = start.plusMinutes(g.get("minutes").getAsInt());
                programmes.add(Map.entry(start, "  <programme start=\"" + XMLTV_TIME.format(start) + "\" stop=\""
                        + XMLTV_TIME.format(stop) + "\" channel=\"" + str(g, "channel") + "\"><title>" + xml(str(g, "title"))
                        + "</title><desc>" + xml(str(g, "desc")) + "</desc></programme>\n"));
            }
        }
        programmes.sort(Map.Entry.comparingByKey());
        for (Map.Entry<LocalDateTime, String> p : programmes) sb.append(p.getValue());
        sb.append("</tv>\n");
        String text = sb.toString().replace("{base}", baseUrl);
        return new Reply(200, "application/xml; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    // ---------------------------------------------------------------- streams and images

    /** /live|movie|series/{u}/{p}/{id}[.ext] and /timeshift/{u}/{p}/{minutes}/{yyyy-MM-dd:HH-mm}/{id}.ts */
    private Reply stream(String path) {
        String[] seg = path.substring(1).split("/");
        String kind = seg[0];
        if (seg.length != ("timeshift".equals(kind) ? 6 : 4)) return notFound();
        if (user(seg[1], seg[2]) == null) return unauthorized();
        String file = seg[seg.length - 1];
        int dot = file.lastIndexOf('.');
        String id = dot < 0 ? file : file.substring(0, dot);
        String ext = dot < 0 ? "" : file.substring(dot + 1);
        boolean known;
        switch (kind) {
            case "live":
                known = find(live.getAsJsonArray("streams"), "stream_id", id) != null && ext.matches("ts|m3u8");
                break;
            case "movie":
                known = find(vod.getAsJsonArray("movies"), "stream_id", id) != null;
                break;
            case "series":
                known = episodeIds().contains(id);
                break;
            default: // timeshift: an archived channel, a positive length and a readable start time
                JsonObject ch = find(live.getAsJsonArray("streams"), "stream_id", id);
                known = ch != null && ch.get("tv_archive").getAsInt() == 1 && ext.equals("ts") && seg[3].matches("[1-9][0-9]*");
                try {
                    LocalDateTime.parse(seg[4], TIMESHIFT_TIME);
                } catch (Exception e) {
                    known = false;
                }
        }
        if (!known) return notFound();
        if (ext.equals("m3u8")) {
            String playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:10.0,\n"
                    + id + ".ts\n";
            return new Reply(200, "application/vnd.apple.mpegurl", playlist.getBytes(StandardCharsets.UTF_8));
        }
        // Each accepted live, movie, series or timeshift request gets the same bytes read once
        // from stream.ts, whatever the id, start time or length asked for, whereas a real IPTV
        // server streams each item's own content.
        return new Reply(200, "video/mp2t", media);
    }

    private Set<String> episodeIds() {
        Set<String> ids = new HashSet<>();
        for (JsonElement s : series.getAsJsonArray("series")) {
            for (Map.Entry<String, JsonElement> season : s.getAsJsonObject().getAsJsonObject("seasons").entrySet()) {
                for (JsonElement ep : season.getValue().getAsJsonArray()) ids.add(str(ep.getAsJsonObject(), "id"));
            }
        }
        return ids;
    }

    /** A 16x16 solid PNG whose colour comes from the image name (names used in the data only). */
    private Reply image(String file) throws IOException {
        if (!file.endsWith(".png") || !images.contains(file.substring(0, file.length() - 4))) return notFound();
        int rgb = file.hashCode() & 0xFFFFFF | 0x404040;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < 16; y++) {
                z.write(0);
                for (int x = 0; x < 16; x++) {
                    z.write(rgb >> 16);
                    z.write(rgb >> 8);
                    z.write(rgb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", new byte[] {0, 0, 0, 16, 0, 0, 0, 16, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return new Reply(200, "image/png", png.toByteArray());
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }

    // ---------------------------------------------------------------- update server

    private Reply update(String packageName) {
        JsonObject u = find(updates, "packageName", packageName == null ? "" : packageName);
        if (u == null) return notFound();
        JsonObject out = new JsonObject();
        out.add("packageName", u.get("packageName"));
        out.add("versionCode", u.get("versionCode"));
        out.addProperty("url", baseUrl + "/downloads/" + str(u, "file"));
        return json(200, out);
    }

    private Reply download(String file) throws IOException {
        if (find(updates, "file", file) == null) return notFound();
        return new Reply(200, "application/vnd.android.package-archive", Files.readAllBytes(dataDir.resolve(file)));
    }

    // ---------------------------------------------------------------- football

    /** Competitions, and the countries that have at least one of them. */
    private Reply competitions() {
        Set<String> used = new HashSet<>();
        for (JsonElement c : football.getAsJsonArray("competitions")) used.add(str(c.getAsJsonObject(), "countryId"));
        JsonArray countries = new JsonArray();
        for (JsonElement c : football.getAsJsonArray("countries")) {
            if (used.contains(str(c.getAsJsonObject(), "id"))) countries.add(c);
        }
        JsonObject out = new JsonObject();
        out.add("countries", countries);
        out.add("competitions", football.get("competitions"));
        return json(200, out);
    }

    /** Games of the competitions listed in "competitions", dated from today in the request's time zone. */
    private Reply games(Map<String, String> q) {
        Set<String> wanted = new HashSet<>(Arrays.asList(q.getOrDefault("competitions", "").split(",")));
        ZoneId zone;
        try {
            zone = ZoneId.of(q.getOrDefault("timezoneName", str(config, "timezone")));
        } catch (Exception e) {
            zone = ZoneId.of(str(config, "timezone"));
        }
        ZonedDateTime now = ZonedDateTime.now(zone).truncatedTo(ChronoUnit.MINUTES);
        JsonArray games = new JsonArray();
        for (JsonElement e : football.getAsJsonArray("games")) {
            JsonObject g = e.getAsJsonObject();
            if (!wanted.contains(str(g, "competitionId"))) continue;
            ZonedDateTime start = g.has("minutesAgo") ? now.minusMinutes(g.get("minutesAgo").getAsInt())
                    : ZonedDateTime.of(now.toLocalDate().plusDays(g.get("day").getAsInt()), LocalTime.parse(str(g, "time")), zone);
            JsonObject o = new JsonObject();
            o.add("id", g.get("id"));
            o.add("competitionId", g.get("competitionId"));
            o.addProperty("startTime", ISO_TIME.format(start));
            o.add("statusText", g.get("status"));
            o.add("homeCompetitor", competitor(g.getAsJsonObject("home")));
            o.add("awayCompetitor", competitor(g.getAsJsonObject("away")));
            games.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("games", games);
        return json(200, out);
    }

    private static JsonObject competitor(JsonObject team) {
        JsonObject o = new JsonObject();
        o.add("id", team.get("id"));
        o.add("name", team.get("name"));
        o.addProperty("score", team.has("score") ? team.get("score").getAsInt() : -1);
        return o;
    }
}
