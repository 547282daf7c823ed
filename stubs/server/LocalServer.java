/*
 * Stand-in for the two web services the dictionary calls, which can't be had here: the article
 * (VOA) service and the translation service. One JDK HTTP server on a free port of this machine:
 *   <url>/Voa/index.php/voaParseData/getTopEntries and getEntries?topicId=  articles of voa.json
 *   <url>/media/<name>                                                  their covers and audio
 *   <url>/api/v1.5/tr.json/translate?text=&lang=                        word-by-word translation
 * The translation uses glossary.tsv (pair TAB word TAB translation, the pair such as en-ar, read
 * backwards for the reverse pair) and leaves words that the asked pair doesn't know as they are.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public class LocalServer {
    public static final String VOA_PATH = "/Voa/index.php/voaParseData/";
    public static final String TRANSLATE_PATH = "/api/v1.5/tr.json/";
    private final File dir;
    private final HttpServer server;
    private final Map<String, String> glossary = new HashMap<>();

    /** Serves the files of dir (voa.json, glossary.tsv, media/). */
    public LocalServer(File dir) throws IOException {
        this.dir = dir;
        for (String line : Files.readAllLines(new File(dir, "glossary.tsv").toPath(), StandardCharsets.UTF_8)) {
            String[] row = line.split("\t");
            if (row.length != 3) continue;
            String[] langs = row[0].split("-");
            glossary.put(row[0] + " " + row[1].toLowerCase(), row[2]);
            glossary.put(langs[1] + "-" + langs[0] + " " + row[2].toLowerCase(), row[1]);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public String voaBaseUrl() {
        return url() + VOA_PATH;
    }

    public String translateBaseUrl() {
        return url() + TRANSLATE_PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Only the URL query is read, so text sent in a POST body, which the Yandex API also
        // accepts, comes back empty here.
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (path.equals(VOA_PATH + "getTopEntries")) {
                send(exchange, 200, "application/json", entries(null).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(VOA_PATH + "getEntries")) {
                send(exchange, 200, "application/json", entries(query.get("topicId")).toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.equals(TRANSLATE_PATH + "translate")) {
                // Always reports code 200 and ignores any key, whereas the Yandex Translate API
                // answers a bad key or an unsupported direction with an error code such as 401 or
                // 501 in the JSON.
                JSONObject reply = new JSONObject().put("code", 200).put("lang", query.get("lang"))
                        .put("text", new JSONArray().put(translate(query.getOrDefault("text", ""), query.get("lang"))));
                send(exchange, 200, "application/json", reply.toString().getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/media/") && new File(dir, path.substring(1)).isFile()) {
                String type = path.endsWith(".png") ? "image/png" : "audio/wav";
                send(exchange, 200, type, Files.readAllBytes(new File(dir, path.substring(1)).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** {"data": [...]}: the top entries (topicId null) or a category's, media links on this server. */
    private JSONObject entries(String topicId) throws Exception {
        String text = new String(Files.readAllBytes(new File(dir, "voa.json").toPath()), StandardCharsets.UTF_8)
                .replace("{server}", url());
        JSONObject json = new JSONObject(text);
        JSONArray all = json.getJSONArray("data");
        JSONArray data = new JSONArray();
        for (int i = 0; i < all.length(); i++) {
            JSONObject entry = all.getJSONObject(i);
            if (topicId == null ? entry.optBoolean("top") : topicId.equals(entry.optString("topicId"))) {
                data.put(entry);
            }
        }
        return new JSONObject().put("data", data);
    }

    String translate(String text, String lang) {
        StringBuilder out = new StringBuilder();
        for (String token : text.split("(?<=\\s)|(?=\\s)")) {
            String word = token.replaceAll("^\\p{Punct}+|\\p{Punct}+$", "");
            // A lang giving only the target language, such as ar, finds no glossary key, so the
            // text comes back unchanged; Yandex detects the source language in that case.
            String translated = glossary.get(lang + " " + word.toLowerCase());
            out.append(translated == null || word.isEmpty() ? token : token.replace(word, translated));
        }
        return out.toString();
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
