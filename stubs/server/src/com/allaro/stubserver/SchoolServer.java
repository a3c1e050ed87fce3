// Stand-in for the school's server, which cannot be had here: the central school lookup (/dep), the
// school's REST API (/v3/rest/..., also under /v3/rest/ssapi_elearning/) and the pages and files the app
// opens. Plain JDK HttpServer + Gson; state lives in memory, seeded from seed/school-seed.json.
package com.allaro.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Start with {@link #start(int)}, stop with {@link #stop()}, put the state back to the seed with {@link #reset()}. */
public final class SchoolServer {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static HttpServer server;
    static String base;
    static JsonObject state;

    private SchoolServer() {}

    /** Starts on 127.0.0.1:port with the seeded state; the school's URLs point at this server. */
    public static void start(int port) throws IOException {
        stop();
        synchronized (SchoolServer.class) {
            base = "http://127.0.0.1:" + port;
            reset();
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", SchoolServer::handle);
            server.start();
        }
    }

    /** Not synchronized: stopping waits for a request in flight, which needs the lock to finish. */
    public static void stop() {
        HttpServer running;
        synchronized (SchoolServer.class) { running = server; server = null; }
        if (running != null) running.stop(0);
    }

    /** State back to the seed. */
    public static synchronized void reset() { state = GSON.fromJson(readSeed().replace("{base}", base), JsonObject.class); }

    /** The live state (the seed's JSON tree), for tests that need to set a flag the app cannot. */
    public static JsonObject state() { return state; }

    public static String baseUrl() { return base; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        start(port);
        System.out.println("School server stand-in on " + base + "/ (school " + school().get("dep_kode").getAsString() + ")");
    }

    private static String readSeed() {
        try (InputStream in = SchoolServer.class.getResourceAsStream("/school-seed.json")) {
            if (in != null) return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            return Files.readString(Path.of("stubs/server/seed/school-seed.json"));
        } catch (IOException e) {
            throw new IllegalStateException("seed not found", e);
        }
    }

    // ---------------------------------------------------------------- requests and answers

    /** A failed request: an HTTP error with an ErrorResponse body {title, message, icon}. */
    static final class Fail extends RuntimeException {
        final int code;
        final String title, icon;
        Fail(int code, String title, String message, String icon) {
            super(message);
            this.code = code; this.title = title; this.icon = icon;
        }
        Fail(int code, String message) { this(code, "Gagal", message, "error"); }
    }

    /** A non-JSON answer (page, PDF, image). */
    record Raw(int code, String type, byte[] body) {
        static Raw html(int code, String title, String body) {
            String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(title) + "</title></head><body><h2>"
                    + esc(title) + "</h2>" + body + "</body></html>";
            return new Raw(code, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
    }

    static final class Req {
        final String method, path;
        final Map<String, String> params = new HashMap<>();
        JsonObject json = new JsonObject();
        String fileName;
        byte[] fileBytes;

        Req(String method, String path) { this.method = method; this.path = path; }

        /** First value found under any of the names (query, form, JSON body or an object inside it); names match
         *  without regard to case or underscores, so dep_kode, depKode and depkode are one name. */
        String p(String... names) {
            for (String n : names) {
                String v = params.get(norm(n));
                if (v != null) return v;
                v = find(json, norm(n));
                if (v != null) return v;
                for (String k : json.keySet())
                    if (json.get(k).isJsonObject() && (v = find(json.getAsJsonObject(k), norm(n))) != null) return v;
            }
            return null;
        }

        private static String find(JsonObject o, String n) {
            for (String k : o.keySet())
                if (norm(k).equals(n) && o.get(k).isJsonPrimitive()) return o.get(k).getAsString();
            return null;
        }
    }

    static String norm(String s) { return s.replace("_", "").toLowerCase(Locale.ROOT); }

    private static void handle(HttpExchange ex) throws IOException {
        Object answer;
        int code = 200;
        try {
            Req r = read(ex);
            synchronized (SchoolServer.class) {
                answer = route(r);
            }
        } catch (Fail f) {
            answer = obj("title", f.title, "message", f.getMessage(), "icon", f.icon);
            code = f.code;
        } catch (RuntimeException e) {
            answer = obj("message", String.valueOf(e));
            code = 500;
        }
        byte[] body;
        String type = "application/json; charset=utf-8";
        if (answer instanceof Raw raw) {
            body = raw.body(); type = raw.type(); code = raw.code();
        } else {
            body = GSON.toJson((JsonElement) answer).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }

    private static Object route(Req r) {
        String p = r.path;
        if (p.equals("/dep")) return Api.lookup(r);
        if (p.startsWith("/v3/rest/")) {
            String rest = p.substring("/v3/rest/".length());
            if (rest.startsWith("ssapi_elearning/")) rest = rest.substring("ssapi_elearning/".length());
            return Api.handle(r, rest);
        }
        return Pages.handle(r);
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getPath());
        parseForm(ex.getRequestURI().getRawQuery(), r);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type")).toLowerCase(Locale.ROOT);
        if (body.length == 0) return r;
        if (type.startsWith("application/json")) {
            JsonElement e = GSON.fromJson(new String(body, StandardCharsets.UTF_8), JsonElement.class);
            if (e == null || !e.isJsonObject()) throw new Fail(400, "Badan permintaan harus objek JSON");
            r.json = e.getAsJsonObject();
        } else if (type.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8), r);
        } else if (type.startsWith("multipart/")) {
            parseMultipart(type, body, r);
        }
        return r;
    }

    private static void parseForm(String raw, Req r) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            r.params.put(norm(URLDecoder.decode(k, StandardCharsets.UTF_8)), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\""), FILE = Pattern.compile("filename=\"([^\"]*)\"");

    private static void parseMultipart(String type, byte[] body, Req r) {
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (!b.find()) throw new Fail(400, "Multipart tanpa boundary");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher n = NAME.matcher(head), f = FILE.matcher(head);
            if (f.find()) {
                r.fileName = f.group(1);
                r.fileBytes = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (n.find()) {
                r.params.put(norm(n.group(1)), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- state helpers

    static JsonObject school() { return state.getAsJsonObject("school"); }

    static JsonArray list(String name) { return state.getAsJsonArray(name); }

    static String str(JsonObject o, String key) { return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null; }

    /** The objects of a list of the state (the live objects, not copies). */
    static List<JsonObject> all(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) out.add(e.getAsJsonObject());
        return out;
    }

    /** The first object of a list of the state whose key has that value, or null. */
    static JsonObject find(String listName, String key, String value) {
        for (JsonObject o : all(listName)) if (String.valueOf(str(o, key)).equals(value)) return o;
        return null;
    }

    /** A JSON object from key, value pairs; null values are left out. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement e) o.add((String) kv[i], e);
            else if (v instanceof Boolean b) o.addProperty((String) kv[i], b);
            else if (v instanceof Number n) o.addProperty((String) kv[i], n);
            else if (v != null) o.addProperty((String) kv[i], v.toString());
        }
        return o;
    }

    static JsonObject profile(JsonObject student) { return student.getAsJsonObject("profile"); }

    static String idOf(JsonObject student) { return str(profile(student), "siswa_id"); }

    /** The student with that id, or null. */
    static JsonObject student(String id) {
        for (JsonObject s : all("students")) if (idOf(s).equals(id)) return s;
        return null;
    }

    /** The student named by the request, or a 404. */
    static JsonObject need(Req r) {
        String id = r.p("id_siswa", "siswa_id");
        if (id == null || id.isBlank()) throw new Fail(400, "id_siswa kosong");
        JsonObject s = student(id);
        if (s == null) throw new Fail(404, "Tidak ditemukan", "Siswa " + id + " tidak ditemukan", "error");
        return s;
    }

    static boolean isSchool(String depKode) { return str(school(), "dep_kode").equals(depKode); }

    static String sha256(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)))
                sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String esc(String s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static String enc(String s) { return java.net.URLEncoder.encode(String.valueOf(s), StandardCharsets.UTF_8); }

    /** "Rp 1.250.000" */
    static String rupiah(long n) { return "Rp " + String.format(Locale.ROOT, "%,d", n).replace(',', '.'); }
}
