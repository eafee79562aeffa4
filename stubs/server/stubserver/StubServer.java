/*
 * Stands in for the app's outside services, on 127.0.0.1: the TMDB API (answers computed per
 * request from data/tmdb.json), the torrent search site (HTML result pages computed from
 * data/torrents.json) and the Firebase Remote Config values (data/remoteconfig.json, read at each
 * request). Images are not served: their paths answer 404, so the app's placeholders show.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Every request goes through handle(), which dispatches on the raw path to the TMDB answers, the
 * Remote Config values or the torrent HTML pages; each data file is read again on every request.
 */
public final class StubServer {

    /**
     * This is a relative path, so the data files are found through the JVM's working directory.
     */
    static final String DATA = "stubs/server/data/";
    /**
     * This is the number of results per page in paged(); page 2 holds entries 10 to 19 of the
     * sorted list.
     */
    static final int PAGE_SIZE = 10;
    /** Fields of the data file that describe relations, not fields of a TMDB answer. */
    static final String[] INTERNAL = {"lists", "cast", "crew", "videos"};
    /**
     * These are the only list names list() answers; any other non-numeric segment after movie or
     * tv gets null, which becomes a 404.
     */
    static final List<String> LISTS = List.of("popular", "top_rated", "now_playing", "airing_today", "on_the_air");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer() {
    }

    /**
     * Starts the server once per JVM and returns its base URL. Robolectric loads this class again
     * in every sandbox, so the "started" state lives in System properties: stub.base (the base
     * URL) and remoteconfig.url (read by the Remote Config stand-in). Also routes the app's hosts.
     */
    public static String start() {
        // The Properties object is one per JVM, unlike this class, so two sandboxes starting at
        // the same time cannot both create a server.
        synchronized (System.getProperties()) {
            String base = System.getProperty("stub.base");
            if (base != null) {
                return base;
            }
            try {
                // Port 0 lets the system pick a free port, which is read back below. A backlog of
                // 0 means the system default.
                HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                // The handler threads are daemons too, so a pending request never keeps the JVM
                // alive.
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
                // The base URL is read per request rather than captured, because the local
                // variable is still being assigned; stub.base is set before this method returns.
                server.createContext("/", exchange -> handle(exchange, base()));
                // The dispatcher thread inherits the daemon flag of the thread that starts it,
                // so the server is started from a daemon thread and never keeps the JVM alive.
                Thread starter = new Thread(server::start);
                starter.setDaemon(true);
                starter.start();
                // Joining ensures server.start() has run before the port is read and published.
                starter.join();
                base = "http://127.0.0.1:" + server.getAddress().getPort();
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("stub server did not start", e);
            }
            System.setProperty("stub.base", base);
            System.setProperty("remoteconfig.url", base + "/remoteconfig");
            // Routing is installed after stub.base is set, because the routed connections read it
            // to find this server.
            HostRouting.install();
            return base;
        }
    }

    static String base() {
        return System.getProperty("stub.base");
    }

    private static void handle(HttpExchange exchange, String base) throws IOException {
        try {
            // The raw path keeps percent-escapes, so a search title with a slash stays one segment
            // and is decoded only after splitting.
            String path = exchange.getRequestURI().getRawPath();
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            // For example, "/3/movie/550/credits" gives ["3", "movie", "550", "credits"].
            String[] parts = path.substring(1).split("/");
            if (path.startsWith("/3/")) {
                JsonObject answer = tmdb(parts, query);
                if (answer == null) {
                    answer = new JsonObject();
                    answer.addProperty("status_code", 34);
                    answer.addProperty("status_message", "The resource you requested could not be found.");
                    send(exchange, 404, "application/json", GSON.toJson(answer));
                } else {
                    send(exchange, 200, "application/json", GSON.toJson(answer));
                }
            } else if (path.equals("/remoteconfig")) {
                send(exchange, 200, "application/json", GSON.toJson(remoteConfig(base)));
            } else if (parts[0].equals("search") && parts.length > 1) {
                send(exchange, 200, "text/html", searchPage(decode(parts[1]), base));
            } else if (parts[0].equals("torrent") && parts.length > 1) {
                String page = torrentPage(parts[1]);
                send(exchange, page == null ? 404 : 200, "text/html", page == null ? "not found" : page);
            } else {
                send(exchange, 404, "text/plain", "not found");
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e));
        }
    }

    // ---------------------------------------------------------------- TMDB

    /** The answer for /3/..., or null for a path or id it does not know. */
    static JsonObject tmdb(String[] parts, Map<String, String> query) throws IOException {
        // The file is parsed on every request, so edits to the data show without a restart.
        JsonObject data = readJson(DATA + "tmdb.json").getAsJsonObject();
        // parseInt gives 1 for a missing or non-numeric page, and max turns 0 or a negative page
        // into 1.
        int page = Math.max(1, parseInt(query.get("page")));
        if (parts.length == 3 && parts[1].equals("search") && parts[2].equals("multi")) {
            return paged(search(data, query.getOrDefault("query", "")), page);
        }
        // A path such as "/3/movie" has too few parts to name a list or an id.
        if (parts.length < 3) {
            return null;
        }
        String kind = parts[1];
        JsonArray items = kind.equals("movie") ? data.getAsJsonArray("movies")
                : kind.equals("tv") ? data.getAsJsonArray("shows")
                : kind.equals("person") ? data.getAsJsonArray("people") : null;
        if (items == null) {
            return null;
        }
        // A non-numeric third segment names a list; person is excluded, so /3/person/popular goes
        // to the id lookup instead.
        if (parts.length == 3 && !kind.equals("person") && !parts[2].matches("\\d+")) {
            return list(items, parts[2], page);
        }
        // Ids are compared as strings, so the segment "550" matches a numeric id 550 in the file.
        JsonObject item = byId(items, parts[2]);
        if (item == null) {
            return null;
        }
        if (parts.length == 3) {
            return summary(item);
        }
        // People have only the detail answer, and any path deeper than four segments is unknown.
        if (parts.length > 4 || kind.equals("person")) {
            return null;
        }
        switch (parts[3]) {
            case "credits":
                return credits(item, data.getAsJsonArray("people"));
            case "recommendations":
                return paged(recommendations(items, item), page);
            case "videos":
                JsonObject videos = new JsonObject();
                videos.add("id", item.get("id"));
                JsonArray results = new JsonArray();
                // Each stored video is copied and tagged with site YouTube and type Trailer,
                // whatever its own fields say.
                for (JsonElement v : array(item, "videos")) {
                    JsonObject video = v.getAsJsonObject().deepCopy();
                    video.addProperty("site", "YouTube");
                    video.addProperty("type", "Trailer");
                    results.add(video);
                }
                videos.add("results", results);
                return videos;
            default:
                return null;
        }
    }

    /**
     * popular: all, most popular first; top_rated: those with 100+ votes, best rated first; the
     * other lists: the entries that name the list in their "lists" field, most popular first.
     */
    static JsonObject list(JsonArray items, String name, int page) {
        if (!LISTS.contains(name)) {
            return null;
        }
        List<JsonObject> chosen = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            // The lists field is checked for every name, so an entry also joins top_rated by
            // naming it there, whatever its vote count. vote_count is read only for top_rated.
            boolean in = name.equals("popular")
                    || (name.equals("top_rated") && item.get("vote_count").getAsInt() >= 100)
                    || array(item, "lists").contains(new JsonPrimitive(name));
            if (in) {
                chosen.add(item);
            }
        }
        String key = name.equals("top_rated") ? "vote_average" : "popularity";
        // The comparator is reversed to sort in descending order. List.sort is stable, so ties
        // keep their order from the file.
        chosen.sort(Comparator.comparingDouble((JsonObject o) -> o.get(key).getAsDouble()).reversed());
        List<JsonObject> results = new ArrayList<>();
        for (JsonObject item : chosen) {
            results.add(summary(item));
        }
        return paged(results, page);
    }

    /** Movies, shows and people whose title or name holds the query, ignoring case. */
    static List<JsonObject> search(JsonObject data, String query) {
        // Lower-casing with Locale.ROOT keeps matching independent of the default locale; a blank
        // query finds nothing.
        String q = query.trim().toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        if (q.isEmpty()) {
            return found;
        }
        // Each row gives the data array, the media_type to tag hits with, and the two fields to
        // match; people match on name twice.
        String[][] kinds = {{"movies", "movie", "title", "original_title"},
                {"shows", "tv", "name", "original_name"}, {"people", "person", "name", "name"}};
        for (String[] kind : kinds) {
            for (JsonElement e : data.getAsJsonArray(kind[0])) {
                JsonObject item = e.getAsJsonObject();
                if (item.get(kind[2]).getAsString().toLowerCase(Locale.ROOT).contains(q)
                        || item.get(kind[3]).getAsString().toLowerCase(Locale.ROOT).contains(q)) {
                    JsonObject hit = summary(item);
                    hit.addProperty("media_type", kind[1]);
                    found.add(hit);
                }
            }
        }
        // Hits of all three kinds are merged into one ranking, so every entry needs a popularity
        // field.
        found.sort(Comparator.comparingDouble((JsonObject o) -> o.get("popularity").getAsDouble()).reversed());
        return found;
    }

    /** The item's cast and crew, each joined with the person it names. */
    static JsonObject credits(JsonObject item, JsonArray people) {
        JsonObject credits = new JsonObject();
        credits.add("id", item.get("id"));
        for (String part : new String[] {"cast", "crew"}) {
            JsonArray out = new JsonArray();
            for (JsonElement e : array(item, part)) {
                JsonObject role = e.getAsJsonObject();
                // A role whose person id is not among the people is dropped from the answer.
                JsonObject person = byId(people, role.get("person").getAsString());
                if (person == null) {
                    continue;
                }
                JsonObject credit = new JsonObject();
                credit.add("id", person.get("id"));
                credit.add("name", person.get("name"));
                credit.add("profile_path", person.get("profile_path"));
                credit.add("known_for_department", person.get("known_for_department"));
                // Role fields such as a character or job are copied after the person's fields, so
                // a same-named role field overrides them.
                for (Map.Entry<String, JsonElement> field : role.entrySet()) {
                    if (!field.getKey().equals("person")) {
                        credit.add(field.getKey(), field.getValue());
                    }
                }
                out.add(credit);
            }
            credits.add(part, out);
        }
        return credits;
    }

    /** Other entries of the same kind sharing a genre with the item, most popular first. */
    static List<JsonObject> recommendations(JsonArray items, JsonObject item) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject other = e.getAsJsonObject();
            // The item itself is skipped by id.
            if (other.get("id").equals(item.get("id"))) {
                continue;
            }
            for (JsonElement genre : array(other, "genre_ids")) {
                // One shared genre is enough, and the break keeps an entry from being added once
                // per shared genre.
                if (array(item, "genre_ids").contains(genre)) {
                    found.add(summary(other));
                    break;
                }
            }
        }
        found.sort(Comparator.comparingDouble((JsonObject o) -> o.get("popularity").getAsDouble()).reversed());
        return found;
    }

    static JsonObject paged(List<JsonObject> all, int page) {
        JsonObject answer = new JsonObject();
        JsonArray results = new JsonArray();
        // For example, with 23 entries, page 3 takes indexes 20 to 22. Page 4 starts at 30, past
        // the end, and gives an empty results array.
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(all.size(), page * PAGE_SIZE); i++) {
            results.add(all.get(i));
        }
        answer.addProperty("page", page);
        answer.add("results", results);
        // This is ceiling division: 23 entries give 3 pages, and no entries still report 1 page.
        answer.addProperty("total_pages", Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE));
        answer.addProperty("total_results", all.size());
        return answer;
    }

    static JsonObject summary(JsonObject item) {
        // The deep copy leaves the parsed data untouched when the relation fields are removed.
        JsonObject copy = item.deepCopy();
        for (String field : INTERNAL) {
            copy.remove(field);
        }
        return copy;
    }

    static JsonObject byId(JsonArray items, String id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonArray array(JsonObject item, String field) {
        // A missing field reads as an empty array, so entries may leave out lists, videos, cast,
        // crew or genre_ids.
        return item.has(field) ? item.getAsJsonArray(field) : new JsonArray();
    }

    // ---------------------------------------------------------------- torrent search

    /**
     * A result page for the title: one table#searchResult row per torrent whose name holds every
     * word of the title, most seeds first. With no match the table has no rows at all.
     */
    static String searchPage(String title, String base) throws IOException {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : readJson(DATA + "torrents.json").getAsJsonArray()) {
            String name = e.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT);
            boolean all = true;
            // Every word must appear in the name: "Matrix 1999" needs both "matrix" and "1999". A
            // blank title splits to one empty word, which every name contains.
            for (String word : title.toLowerCase(Locale.ROOT).trim().split("\\s+")) {
                all &= name.contains(word);
            }
            if (all) {
                found.add(e.getAsJsonObject());
            }
        }
        found.sort(Comparator.comparingInt((JsonObject o) -> o.get("seeds").getAsInt()).reversed());
        StringBuilder html = new StringBuilder("<!DOCTYPE html>\n<html><head><title>Search: ")
                .append(escape(title)).append("</title></head><body>\n<table id=\"searchResult\">\n");
        // The header row appears only when there is at least one result row.
        if (!found.isEmpty()) {
            html.append("<thead><tr><th>Type</th><th>Name</th><th>SE</th><th>LE</th></tr></thead>\n");
        }
        for (JsonObject t : found) {
            String name = t.get("name").getAsString();
            // The name link points back at this server's /torrent/<hash> page, which torrentPage()
            // answers.
            html.append("<tr><td>Video</td><td><div class=\"detName\"><a href=\"").append(base)
                    .append("/torrent/").append(hash(name)).append("\">").append(escape(name))
                    .append("</a></div><a href=\"").append(escape(magnet(name)))
                    .append("\" title=\"Magnet link\">magnet</a> <font class=\"detDesc\">Uploaded ")
                    .append(t.get("uploaded").getAsString()).append(", Size ").append(t.get("size").getAsString())
                    .append(", ULed by ").append(t.get("uploader").getAsString()).append("</font></td><td>")
                    .append(t.get("seeds").getAsInt()).append("</td><td>").append(t.get("leeches").getAsInt())
                    .append("</td></tr>\n");
        }
        return html.append("</table>\n</body></html>\n").toString();
    }

    /** The detail page of the torrent with this info-hash: its magnet in div.download. */
    static String torrentPage(String hash) throws IOException {
        for (JsonElement e : readJson(DATA + "torrents.json").getAsJsonArray()) {
            String name = e.getAsJsonObject().get("name").getAsString();
            // The hash is recomputed for each torrent; if two torrents share a name, the first one
            // wins.
            if (hash(name).equals(hash)) {
                return "<!DOCTYPE html>\n<html><head><title>" + escape(name) + "</title></head><body>\n"
                        + "<div id=\"title\">" + escape(name) + "</div>\n<div class=\"download\"><a href=\""
                        + escape(magnet(name)) + "\">Get this torrent</a></div>\n</body></html>\n";
            }
        }
        return null;
    }

    /** The torrent's info-hash: here the SHA-1 of its name. */
    static String hash(String name) {
        try {
            StringBuilder hex = new StringBuilder();
            // %02x prints each byte, negative ones included, as two lowercase hex digits, so the
            // result is always 40 characters long.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(name.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-1, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    static String magnet(String name) {
        return "magnet:?xt=urn:btih:" + hash(name) + "&dn="
                + URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String escape(String text) {
        // & is replaced first so that the entities added afterwards are not escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---------------------------------------------------------------- remote config

    /**
     * The values of the file named by stub.remoteconfig, else data/remoteconfig.json, with
     * "{stub}" in text values replaced by the base URL.
     */
    static JsonObject remoteConfig(String base) throws IOException {
        // The stub.remoteconfig system property, when set, names a different file to read.
        JsonObject values = readJson(System.getProperty("stub.remoteconfig", DATA + "remoteconfig.json"))
                .getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : values.entrySet()) {
            if (e.getValue().isJsonPrimitive() && e.getValue().getAsJsonPrimitive().isString()) {
                // Replacing through the entry set changes the object in place: "{stub}/search"
                // becomes the server's base URL followed by /search.
                e.setValue(new JsonPrimitive(e.getValue().getAsString().replace("{stub}", base)));
            }
        }
        return values;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    static JsonElement readJson(String file) throws IOException {
        try (Reader reader = Files.newBufferedReader(Path.of(file), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                // Pairs without '=' or with an empty name are skipped, and a repeated name keeps
                // its last value.
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        return query;
    }

    static String decode(String text) {
        // URLDecoder also turns + into a space, as in form encoding.
        return URLDecoder.decode(text, StandardCharsets.UTF_8);
    }

    static int parseInt(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            // Both null and non-numeric text give 1, the first page.
            return 1;
        }
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        // The length is the UTF-8 byte count, not the character count, so multi-byte titles are
        // sent whole.
        exchange.sendResponseHeaders(status, bytes.length);
        // Closing the body stream completes the exchange.
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
