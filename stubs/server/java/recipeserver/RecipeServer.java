/*
 * A stand-in for the recipe server. The real server is outside code that can't be had, so this small
 * HTTP server answers the app's requests on 127.0.0.1 from the recipes.json data file beside it.
 */
package recipeserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Serves categories, recipe lists and details, the ad config, images and files. Counting, filtering,
 * paging and ordering are done over the data file; paths in it ("img/a.png") are answered as URLs.
 */
public class RecipeServer implements HttpHandler {

    private static final String JSON = "application/json; charset=utf-8";
    private static final JsonObject NOT_FOUND = new Gson().fromJson("{\"Status\":0,\"Message\":\"not found\"}", JsonObject.class);

    private final HttpServer server;
    private final JsonObject data;
    private final List<Map<String, String>> requests = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    private RecipeServer(int port) throws IOException {
        data = new Gson().fromJson(new String(resource("recipes.json"), "UTF-8"), JsonObject.class);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /**
     * Binds 127.0.0.1:port (0 picks a free port) and starts serving.
     */
    public static RecipeServer start(int port) throws IOException {
        return new RecipeServer(port);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The loaded data itself, so tests may change it before a request.
     */
    public JsonObject data() {
        return data;
    }

    /**
     * Every request received, in order: "path" (path and query) plus each query parameter.
     */
    public List<Map<String, String>> requests() {
        return requests;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Map<String, String> request = new TreeMap<String, String>(query);
        request.put("path", exchange.getRequestURI().toString());
        requests.add(request);
        String path = exchange.getRequestURI().getPath().substring(1);
        JsonObject body = new JsonObject();
        body.addProperty("Status", 1);
        body.addProperty("Message", "ok");
        if (path.equals("recipe-getCategoryList.html")) {
            body.add("Recordset", categories(query.get("tags_id")));
        } else if (path.equals("recipe-getRecipeList.html")) {
            recipeList(query, body);
        } else if (path.equals("recipe-getRecipeDetail.html")) {
            for (JsonElement recipe : data.getAsJsonArray("recipes")) {
                if (string(recipe, "id").equals(query.get("id"))) {
                    body.add("Record", recipe);
                }
            }
            if (!body.has("Record")) {
                body = NOT_FOUND;
            }
        } else if (path.equals("adsense.html")) {
            JsonElement ad = data.getAsJsonObject("ads").get(String.valueOf(query.get("package")));
            if (ad != null) {
                body.add("Record", ad);
            }
        } else {
            byte[] file = path.matches("(img|files)/[^/]+") ? resource(path) : null;
            if (file != null) {
                send(exchange, 200, path.startsWith("img/") ? "image/png" : "application/vnd.android.package-archive", file);
            } else {
                send(exchange, 404, JSON, new Gson().toJson(NOT_FOUND).getBytes("UTF-8"));
            }
            return;
        }
        send(exchange, 200, JSON, new Gson().toJson(withUrls(body)).getBytes("UTF-8"));
    }

    // Top categories for no id, else the groups of the top category or home entry with that id
    private JsonArray categories(String id) {
        if (id == null || id.isEmpty()) {
            return data.getAsJsonArray("categories");
        }
        // Home entries (4499 and the like) are looked up too, though the top list does not show them
        for (String list : new String[]{"categories", "entries"}) {
            for (JsonElement node : data.getAsJsonArray(list)) {
                if (id.equals(string(node, "id")) || id.equals(string(node, "tags_id"))) {
                    return node.getAsJsonObject().getAsJsonArray("nextlist");
                }
            }
        }
        return new JsonArray();
    }

    private void recipeList(Map<String, String> query, JsonObject body) {
        String tagsId = query.get("tags_id");
        String keyword = query.get("keyword");
        Set<String> tags = new HashSet<String>(Collections.singleton(tagsId));
        // A group or category id also stands for all the tags below it
        collectTags(data.getAsJsonArray("categories"), tagsId, false, tags);
        collectTags(data.getAsJsonArray("entries"), tagsId, false, tags);
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonElement element : data.getAsJsonArray("recipes")) {
            JsonObject recipe = element.getAsJsonObject();
            boolean tagged = tagsId == null || tagsId.isEmpty();
            for (JsonElement cat : recipe.getAsJsonArray("catList")) {
                tagged |= tags.contains(string(cat, "tags_id"));
            }
            if (tagged && (keyword == null || string(recipe, "title").contains(keyword) || string(recipe, "sintro").contains(keyword))) {
                found.add(recipe);
            }
        }
        final String orderby = query.get("orderby") == null ? "created" : query.get("orderby");
        final boolean byField = "created".equals(orderby) || "viewcount".equals(orderby) || "likecount".equals(orderby);
        // Newest or most first for a known orderby (none means created), else by id
        Collections.sort(found, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return byField ? compareValues(string(b, orderby), string(a, orderby)) : compareValues(string(a, "id"), string(b, "id"));
            }
        });
        int pageNo = number(query.get("pageNo"), 1);
        int pageSize = number(query.get("pageSize"), 10);
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(found.size(), pageNo * pageSize); i++) {
            JsonObject item = new JsonObject();
            for (String field : new String[]{"thumb", "id", "sintro", "title", "created", "likecount", "viewcount"}) {
                item.add(field, found.get(i).get(field));
            }
            page.add(item);
        }
        body.add("Recordset", page);
        JsonObject pageData = new JsonObject();
        pageData.addProperty("Page", pageNo);
        pageData.addProperty("Pages", String.valueOf((found.size() + pageSize - 1) / pageSize));
        body.add("PageData", pageData);
    }

    // Adds the tags_id of the node with this id and of every node below it
    private static void collectTags(JsonArray nodes, String id, boolean inside, Set<String> tags) {
        for (JsonElement node : nodes) {
            boolean below = inside || string(node, "tags_id").equals(id) || string(node, "id").equals(id);
            if (below) {
                tags.add(string(node, "tags_id"));
            }
            if (node.getAsJsonObject().has("nextlist")) {
                collectTags(node.getAsJsonObject().getAsJsonArray("nextlist"), id, below, tags);
            }
        }
    }

    // A copy of the answer with every server-relative path ("img/..", "files/..") made an absolute URL
    private JsonElement withUrls(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject copy = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                copy.add(entry.getKey(), withUrls(entry.getValue()));
            }
            return copy;
        }
        if (element.isJsonArray()) {
            JsonArray copy = new JsonArray();
            for (JsonElement item : element.getAsJsonArray()) {
                copy.add(withUrls(item));
            }
            return copy;
        }
        boolean path = element.isJsonPrimitive() && element.getAsString().matches("(img|files)/.*");
        return path ? new JsonPrimitive(baseUrl() + element.getAsString()) : element;
    }

    // Numbers compare as numbers, anything else as text
    private static int compareValues(String a, String b) {
        return a.matches("\\d+") && b.matches("\\d+") ? Long.valueOf(a).compareTo(Long.valueOf(b)) : a.compareTo(b);
    }

    private static String string(JsonElement object, String field) {
        JsonElement value = object.getAsJsonObject().get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String value, int fallback) {
        try {
            int n = Integer.parseInt(value);
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    // The bytes of a resource beside this class, or null when there is none
    private static byte[] resource(String name) throws IOException {
        InputStream in = RecipeServer.class.getResourceAsStream(name);
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        in.close();
        return bytes.toByteArray();
    }

    private static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<String, String>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * Port from the first argument (8080 by default); serves until killed.
     */
    public static void main(String[] args) throws IOException {
        RecipeServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }
}
