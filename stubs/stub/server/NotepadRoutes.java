package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the notepad sync server (/calendar/v3/notepad, /todo, /holiday). It keeps each
 * user's rows per table, keyed by create_time, with a change counter: a request uploads the
 * client's pending rows (form field "data", Base64 of the JSON) and gets back the rows changed
 * since its data_tag (deleted ones with data_status 3), a page at a time; next_token continues a
 * page that did not fit.
 */
public final class NotepadRoutes {

    public static final String[] PATHS = {"/calendar/v3/notepad", "/calendar/v3/todo", "/calendar/v3/holiday"};
    static final int PAGE = 100;

    /** One user's table: the rows, the counter value of each row's last change, remote ids. */
    static final class Table {
        int version;
        int lastRemoteId;
        final Map<Long, JsonObject> rows = new LinkedHashMap<>();
        final Map<Long, Integer> versions = new HashMap<>();
    }

    static final Map<String, Table> tables = new HashMap<>();

    private NotepadRoutes() {
    }

    public static void register() {
        for (String path : PATHS) {
            StubServer.route(path, request -> sync(path, request));
        }
    }

    /** The rows the server holds for a user (uuid) and path, deleted ones included. */
    public static synchronized List<JsonObject> rows(String user, String path) {
        return new ArrayList<>(table(user, path).rows.values());
    }

    static Table table(String user, String path) {
        return tables.computeIfAbsent(user + " " + path, k -> new Table());
    }

    /** The uuid of the signed-in user a request comes from (its header token, a UserRoutes session), or null. */
    static String user(StubServer.Request request) {
        synchronized (UserRoutes.class) {
            UserRoutes.User user = UserRoutes.signedIn(request);
            return user != null ? user.uuid : null;
        }
    }

    static synchronized Object sync(String path, StubServer.Request request) {
        String user = user(request);
        if (user == null) {
            return StubServer.fail(401, "not logged in");
        }
        String data = request.param("data");
        if (data == null) {
            return StubServer.fail(400, "no data");
        }
        JsonObject body = JsonParser.parseString(new String(Base64.getDecoder().decode(data), StandardCharsets.UTF_8)).getAsJsonObject();
        Table table = table(user, path);
        if (body.has("refresh_data") && body.get("refresh_data").isJsonArray()) {
            for (JsonElement element : body.getAsJsonArray("refresh_data")) {
                store(table, element.getAsJsonObject().deepCopy());
            }
        }
        int since = body.has("data_tag") ? body.get("data_tag").getAsInt() : 0;
        String nextToken = body.has("next_token") && !body.get("next_token").isJsonNull() ? body.get("next_token").getAsString() : "";
        if (!nextToken.isEmpty()) {
            since = Integer.parseInt(nextToken);
        }
        List<Long> changed = new ArrayList<>();
        for (Map.Entry<Long, Integer> e : table.versions.entrySet()) {
            if (e.getValue() > since) {
                changed.add(e.getKey());
            }
        }
        changed.sort((a, b) -> Integer.compare(table.versions.get(a), table.versions.get(b)));
        JsonArray page = new JsonArray();
        for (Long key : changed.subList(0, Math.min(PAGE, changed.size()))) {
            page.add(table.rows.get(key));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("refresh_data", page);
        answer.put("data_tag", table.version);
        answer.put("next_token", changed.size() > PAGE ? String.valueOf(table.versions.get(changed.get(PAGE - 1))) : "");
        return StubServer.ok(answer);
    }

    /** Keeps an uploaded row as synced (or as deleted), giving it a remote id once. */
    static void store(Table table, JsonObject row) {
        long key = row.get("create_time").getAsLong();
        JsonObject old = table.rows.get(key);
        int remoteId = old != null ? old.get("remote_id").getAsInt() : ++table.lastRemoteId;
        if (row.get("data_status").getAsInt() != 3) {
            row.addProperty("data_status", 0);
        }
        row.addProperty("remote_id", remoteId);
        table.rows.put(key, row);
        table.versions.put(key, ++table.version);
    }
}
