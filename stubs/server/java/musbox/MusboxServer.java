/*
 * Loads catalogue.json once into id-keyed maps covering both languages, then answers every request
 * on a cached thread pool bound to 127.0.0.1. handle routes by path: /Musbox/ names go to api,
 * whose status/msg/data object is encrypted before sending, while audio, covers and lyrics are
 * built per request from the id in the path. feedback and operations keep what the app reported,
 * so the caller can check it afterwards.
 */
package musbox;

// Stand-in for the app's /Musbox server: answers MusicApi from catalogue.json (AES-encrypted), serves generated audio (under the play key it hands out), covers and lyric files.

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class MusboxServer {

    /** What feedback_song was given, as "title|artist|device". */
    public final List<String> feedback = new CopyOnWriteArrayList<>();
    /** What operationMus was given, as "id|type". */
    public final List<String> operations = new CopyOnWriteArrayList<>();
    /** The play key getVkeyHost hands out, made at start; audio asked for with another key is refused. */
    public final String vkey = Long.toHexString(new SecureRandom().nextLong());

    private final JsonObject catalogue;
    private final Map<String, JsonObject> songs = new LinkedHashMap<>(), singers = new HashMap<>(),
            lists = new HashMap<>(), videos = new HashMap<>();
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final HttpServer server;

    private MusboxServer(int port) throws IOException {
        try (Reader r = new InputStreamReader(MusboxServer.class.getResourceAsStream("catalogue.json"), StandardCharsets.UTF_8)) {
            catalogue = new JsonParser().parse(r).getAsJsonObject();
        }
        for (String lang : new String[]{"jp", "zh"}) {
            JsonObject l = catalogue.getAsJsonObject(lang);
            index(l, "songs", "id", songs);
            index(l, "singers", "singer_id", singers);
            index(l, "lists", "id", lists);
            // Charts share the lists map, so songCollection also answers a chart's id.
            index(l, "leaders", "id", lists);
            index(l, "videos", "id", videos);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(pool);
        server.start();
    }

    public static MusboxServer start(int port) {
        try {
            return new MusboxServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
    }

    private static void index(JsonObject lang, String key, String idField, Map<String, JsonObject> into) {
        for (JsonElement e : lang.getAsJsonArray(key)) {
            into.put(e.getAsJsonObject().get(idField).getAsString(), e.getAsJsonObject());
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            // The id is the last path segment without its extension, so /audio/abc.wav?vkey=k
            // gives abc.
            String id = path.substring(path.lastIndexOf('/') + 1).replaceFirst("\\.\\w+$", "");
            JsonObject answer = path.startsWith("/Musbox/") ? api(path.substring(8), q) : null;
            if (answer != null) {
                send(ex, 200, "text/plain; charset=utf-8", encrypt(answer.toString()).getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/audio/") && q.containsKey("vkey") && !vkey.equals(q.get("vkey"))) {
                send(ex, 403, "text/plain", "wrong key".getBytes(StandardCharsets.US_ASCII));
            } else if (path.startsWith("/audio/")) {
                send(ex, 200, "audio/wav", wav(id));
            } else if (path.startsWith("/lrc/") && songs.containsKey(id)) {
                send(ex, 200, "text/plain; charset=utf-8", songs.get(id).get("lyric").getAsString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/cover/")) {
                send(ex, 200, "image/png", png(id));
            } else if (path.equals("/youtube/streams") && videos.containsKey(q.get("id"))) {
                JsonObject streams = new JsonObject();
                streams.addProperty("18", baseUrl() + "/audio/" + q.get("id") + ".wav?itag=18");
                streams.addProperty("140", baseUrl() + "/audio/" + q.get("id") + ".wav");
                send(ex, 200, "application/json; charset=utf-8", streams.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.US_ASCII));
            }
        } catch (RuntimeException | GeneralSecurityException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The BaseResponse for one /Musbox endpoint, or null for an unknown endpoint. */
    private JsonObject api(String name, Map<String, String> q) {
        // Any language other than zh, including none, reads the jp half.
        JsonObject lang = catalogue.getAsJsonObject("zh".equals(q.get("language")) ? "zh" : "jp");
        JsonArray out = new JsonArray();
        switch (name) {
            case "popularSong":
                return ok(page(songs(lang.getAsJsonArray("hot")), q));
            case "latestSong":
                return ok(page(songs(lang.getAsJsonArray("latest")), q));
            case "dailyAdvice":
                return ok(page(songs(lang.getAsJsonArray("daily")), q));
            case "singerSong": {
                JsonObject singer = singers.get(q.get("singer_id"));
                if (singer == null) return error("unknown singer");
                return ok(page(singerSongs(singer), q));
            }
            case "singerList":
                for (JsonElement e : lang.getAsJsonArray("singers")) {
                    JsonObject s = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("name", s.get("name").getAsString());
                    o.addProperty("pic", cover(s.get("singer_id").getAsString()));
                    o.addProperty("singer_id", s.get("singer_id").getAsString());
                    o.addProperty("len", singerSongs(s).size());
                    out.add(o);
                }
                return ok(page(out, q));
            case "songLists":
                return ok(page(songLists(lang), q));
            case "songCollection": {
                JsonObject list = lists.get(q.get("id"));
                if (list == null) return error("unknown song list");
                return ok(page(songs(list.getAsJsonArray("songs")), q));
            }
            case "globalList":
                for (JsonElement e : lang.getAsJsonArray("leaders")) {
                    JsonObject l = e.getAsJsonObject(), o = new JsonObject();
                    o.addProperty("id", l.get("id").getAsString());
                    o.addProperty("name", l.get("name").getAsString());
                    o.addProperty("pic", cover(l.get("id").getAsString()));
                    o.add("data", songs(l.getAsJsonArray("songs")));
                    out.add(o);
                }
                return ok(out);
            case "keyWords":
                return ok(lang.getAsJsonArray("keywords"));
            case "getVkeyHost": {
                // PlayService plays host + file name + vkey.substring(4): ".wav" is cut, "?vkey=<key>" stays
                JsonObject key = new JsonObject();
                key.addProperty("host", baseUrl() + "/audio/");
                key.addProperty("vkey", ".wav?vkey=" + vkey);
                return ok(key);
            }
            case "query": {
                String text = q.getOrDefault("text", "").toLowerCase(Locale.ROOT);
                // Search runs over the songs of both languages whatever language is asked for; an
                // empty text matches every song.
                for (JsonObject s : songs.values()) {
                    if (s.get("title").getAsString().toLowerCase(Locale.ROOT).contains(text)
                            || s.get("author").getAsString().toLowerCase(Locale.ROOT).contains(text)) {
                        out.add(song(s, true));
                    }
                }
                return ok(out);
            }
            case "firstPage": {
                JsonObject find = new JsonObject();
                find.add("artists", api("singerList", q).get("data"));
                find.add("banner", songLists(lang));
                find.add("recommends", songLists(lang));
                return ok(find);
            }
            case "first":
                return ok(catalogue.get("config"));
            case "videos":
                for (JsonElement e : lang.getAsJsonArray("videos")) {
                    out.add(song(e.getAsJsonObject(), false));
                }
                return ok(out);
            case "getLrc": {
                JsonObject s = songs.get(q.get("id"));
                if (s == null) return error("unknown lyric");
                JsonObject lrc = new JsonObject();
                lrc.addProperty("lrc", s.get("lyric").getAsString());
                return ok(lrc);
            }
            case "feedback_song":
                feedback.add(q.get("title") + "|" + q.get("artist") + "|" + q.get("device"));
                return ok(new JsonParser().parse("\"ok\""));
            case "operationMus":
                operations.add(q.get("id") + "|" + q.get("type"));
                return ok(new JsonParser().parse("\"ok\""));
            default:
                return null;
        }
    }

    private JsonArray singerSongs(JsonObject singer) {
        JsonArray out = new JsonArray();
        for (JsonObject s : songs.values()) {
            if (s.get("author").equals(singer.get("name"))) out.add(song(s, true));
        }
        return out;
    }

    private JsonArray songLists(JsonObject lang) {
        JsonArray out = new JsonArray();
        for (JsonElement e : lang.getAsJsonArray("lists")) {
            JsonObject l = e.getAsJsonObject(), o = new JsonObject();
            o.addProperty("id", l.get("id").getAsString());
            o.addProperty("name", l.get("name").getAsString());
            o.addProperty("pic", cover(l.get("id").getAsString()));
            o.addProperty("long_pic", cover(l.get("id").getAsString() + "-long"));
            o.addProperty("len", l.getAsJsonArray("songs").size());
            out.add(o);
        }
        return out;
    }

    private JsonArray songs(JsonArray ids) {
        JsonArray out = new JsonArray();
        for (JsonElement id : ids) {
            out.add(song(songs.get(id.getAsString()), true));
        }
        return out;
    }

    /** A MusicEntity as the app's Gson reads it; videos carry no url. */
    private JsonObject song(JsonObject s, boolean withUrl) {
        JsonObject o = new JsonObject();
        String id = s.get("id").getAsString();
        o.addProperty("id", id);
        o.addProperty("title", s.get("title").getAsString());
        o.addProperty("author", s.get("author").getAsString());
        o.addProperty("album", s.has("album") ? s.get("album").getAsString() : "");
        o.addProperty("pic", cover(id));
        if (withUrl) o.addProperty("url", baseUrl() + "/audio/" + id + ".wav");
        // a song marked lrc_file points at its lyric file; is_my is "1" unless the catalogue says otherwise
        o.addProperty("lrc", s.has("lrc_file") && s.get("lrc_file").getAsBoolean() ? baseUrl() + "/lrc/" + id + ".lrc" : "");
        o.addProperty("is_my", s.has("is_my") ? s.get("is_my").getAsString() : "1");
        return o;
    }

    private String cover(String id) {
        return baseUrl() + "/cover/" + id + ".png";
    }

    /** One page of a list; page counts from 1 as the app's screens do, pageSize <= 0 means all. */
    private static JsonArray page(JsonArray all, Map<String, String> q) {
        // A page or pageSize that is not a number throws here, and handle answers 500. For
        // example, page=2 with pageSize=10 copies items 10 to 19; a page below 1 counts as 1.
        int size = Integer.parseInt(q.getOrDefault("pageSize", "0"));
        if (size <= 0) return all;
        JsonArray out = new JsonArray();
        for (int i = (Math.max(Integer.parseInt(q.getOrDefault("page", "1")), 1) - 1) * size; i < all.size() && out.size() < size; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 1);
        o.addProperty("msg", "ok");
        o.add("data", data);
        return o;
    }

    private static JsonObject error(String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("status", 0);
        o.addProperty("msg", msg);
        return o;
    }

    /** The inverse of AesGsonConverterFactory: AES/CBC/NoPadding over zero-padded UTF-8, Base64 URL-safe. */
    static String encrypt(String json) throws GeneralSecurityException {
        byte[] plain = json.getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("REPLACE_WITH_32_BYTE_AES_KEY_000".getBytes(StandardCharsets.US_ASCII), "AES"),
                new IvParameterSpec("0000000000000000".getBytes(StandardCharsets.US_ASCII)));
        // Zero bytes fill the JSON to a multiple of 16, so 20 bytes become 32.
        return java.util.Base64.getUrlEncoder().encodeToString(cipher.doFinal(Arrays.copyOf(plain, (plain.length + 15) / 16 * 16)));
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                q.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return q;
    }

    /** Six seconds of a sine tone (8 kHz, 16-bit mono) whose pitch comes from the id. */
    static byte[] wav(String id) {
        int rate = 8000, n = rate * 6;
        // The pitch rises from 220 Hz in semitone steps across two octaves; a hash residue of 12
        // gives 440 Hz.
        double freq = 220 * Math.pow(2, Math.floorMod(id.hashCode(), 24) / 12.0);
        ByteBuffer b = ByteBuffer.allocate(44 + 2 * n).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + 2 * n).put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII))
                .putInt(16).putShort((short) 1).putShort((short) 1).putInt(rate).putInt(2 * rate).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes(StandardCharsets.US_ASCII)).putInt(2 * n);
        for (int i = 0; i < n; i++) {
            b.putShort((short) (8000 * Math.sin(2 * Math.PI * freq * i / rate)));
        }
        return b.array();
    }

    /** A 64x64 PNG in one colour taken from the id. */
    static byte[] png(String id) throws IOException {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[64 * 64];
        // The low 24 bits of the id's hash make the RGB colour.
        Arrays.fill(pixels, id.hashCode() & 0xffffff);
        img.setRGB(0, 0, 64, 64, pixels, 0, 64);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod()); // a HEAD answer carries the length as a header only
        if (head) ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (!head) os.write(body);
        }
    }
}
