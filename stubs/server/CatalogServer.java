// Stand-in for the catalogue server that the app's lists call (catalog-api.example/api/v1/mods,
// api.example/api/v1/maps, skins-api.example/api/v1/skins), which cannot be had here. It serves the
// catalogue in catalog.json over HTTPS on 127.0.0.1:443, filtered by the search term and paged as
// {"data": Page}, and the items' files and images from files/ and images/, under the host asked for.
// Run: java -cp <gson.jar> CatalogServer.java <this folder>
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * For /api/v1/<section>, it looks the section up in catalog.json, keeps the items whose title
 * contains the search term ignoring case, and cuts them into eight-item pages. An unknown section
 * gets 404 with {}. An item's id is its 1-based place in the full list, so a search never changes
 * it, and every item of a section shares the section's file and image. Pages below 1 count as 1.
 * For 19 matches, page 3 holds items 17 to 19 and last_page is 3, while a page past the end has
 * empty data and from 0. Files and images are found by the path's last segment only.
 */
public class CatalogServer {
    static final int PER_PAGE = 8;
    static final char[] PASSWORD = "changeit".toCharArray();

    public static void main(String[] args) throws Exception {
        Path dir = Path.of(args[0]);
        JsonObject catalog = JsonParser.parseString(Files.readString(dir.resolve("catalog.json"))).getAsJsonObject();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(dir.resolve("keystore.p12"))) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/api/v1/", exchange -> list(exchange, catalog));
        server.createContext("/files/", exchange -> file(exchange, dir.resolve("files"), "application/octet-stream"));
        server.createContext("/images/", exchange -> file(exchange, dir.resolve("images"), "image/png"));
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("catalogue server on https://127.0.0.1:443");
    }

    static void list(HttpExchange exchange, JsonObject catalog) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/api/v1/".length());
        JsonObject section = catalog.getAsJsonObject(name);
        if (section == null) {
            send(exchange, 404, "application/json", "{}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        String search = query.getOrDefault("search", "");
        int page = Math.max(1, Integer.parseInt(query.getOrDefault("page", "1")));
        String base = "https://" + exchange.getRequestHeaders().getFirst("Host") + "/";
        String image = base + "images/" + section.get("image").getAsString();
        String file = section.get("file").getAsString();

        List<JsonObject> matches = new ArrayList<>();
        JsonArray rows = section.getAsJsonArray("items");
        for (int i = 0; i < rows.size(); i++) {
            JsonArray row = rows.get(i).getAsJsonArray();
            String title = row.get(0).getAsString();
            if (!title.toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", String.valueOf(i + 1));
            item.addProperty("name", title);
            item.addProperty("platform", query.get("platform"));
            item.addProperty("app_id", query.get("app_id"));
            item.addProperty("description", row.get(1).getAsString());
            item.addProperty("createdby", row.get(2).getAsString());
            item.addProperty("filepath", base + "files/" + file);
            item.addProperty("filename", file);
            item.addProperty("image", image);
            JsonArray slider = new JsonArray();
            slider.add(image);
            slider.add(base + "images/slide.png");
            item.add("sliderimages", slider);
            matches.add(item);
        }

        int total = matches.size();
        int lastPage = Math.max(1, (total + PER_PAGE - 1) / PER_PAGE);
        int from = Math.min((page - 1) * PER_PAGE, total);
        int to = Math.min(page * PER_PAGE, total);
        String path = base + "api/v1/" + name;
        JsonObject body = new JsonObject();
        body.addProperty("current_page", page);
        JsonArray data = new JsonArray();
        matches.subList(from, to).forEach(data::add);
        body.add("data", data);
        body.addProperty("first_page_url", pageUrl(path, search, 1));
        body.addProperty("from", from < to ? from + 1 : 0);
        body.addProperty("last_page", lastPage);
        body.addProperty("last_page_url", pageUrl(path, search, lastPage));
        JsonArray links = new JsonArray();
        for (int p = 1; p <= lastPage; p++) {
            JsonObject link = new JsonObject();
            link.addProperty("url", pageUrl(path, search, p));
            link.addProperty("label", String.valueOf(p));
            link.addProperty("active", p == page);
            links.add(link);
        }
        body.add("links", links);
        body.addProperty("next_page_url", page < lastPage ? pageUrl(path, search, page + 1) : null);
        body.addProperty("path", path);
        body.addProperty("per_page", PER_PAGE);
        body.addProperty("prev_page_url", page > 1 ? pageUrl(path, search, page - 1) : null);
        body.addProperty("to", to);
        body.addProperty("total", total);

        JsonObject answer = new JsonObject();
        answer.add("data", body);
        send(exchange, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    static String pageUrl(String path, String search, int page) {
        return path + "?page=" + page + (search.isEmpty() ? "" : "&search=" + URLEncoder.encode(search, StandardCharsets.UTF_8));
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    static void file(HttpExchange exchange, Path folder, String type) throws IOException {
        Path file = folder.resolve(Path.of(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(file)) {
            send(exchange, 200, type, Files.readAllBytes(file));
        } else {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
