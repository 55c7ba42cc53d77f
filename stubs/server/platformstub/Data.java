// Stand-in for the teacher-training platform server, which cannot be had: loads its data file
// into the in-memory state and finds users, projects, classes and drawers in it.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Data {
    static final String RESOURCE = "/platform-data.json";

    private Data() {
    }

    /** A fresh state: the data file with every "fill" entry expanded into its list. */
    static JsonObject load() throws IOException {
        InputStream in = Data.class.getResourceAsStream(RESOURCE);
        if (in == null) {
            throw new IOException("resource " + RESOURCE + " is not on the classpath");
        }
        JsonObject state;
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            state = new JsonParser().parse(reader).getAsJsonObject();
        }
        for (JsonElement e : Json.arr(state, "fill")) {
            fill(state, e.getAsJsonObject());
        }
        state.remove("fill");
        return state;
    }

    /** Appends count copies of the template, numbered from count down to 1 (newest first). */
    private static void fill(JsonObject state, JsonObject spec) {
        JsonArray target = Json.arr(state, Json.str(spec, "into"));
        String idField = Json.str(spec, "idField");
        long firstId = Json.lng(spec, "firstId", 1);
        int count = Json.integer(spec, "count", 0);
        for (int n = count; n >= 1; n--) {
            JsonObject item = numbered(spec.getAsJsonObject("template"), n).getAsJsonObject();
            item.addProperty(idField, firstId + n - 1);
            target.add(item);
        }
    }

    private static JsonElement numbered(JsonElement e, int n) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                out.add(entry.getKey(), numbered(entry.getValue(), n));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement item : e.getAsJsonArray()) {
                out.add(numbered(item, n));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && e.getAsString().contains("%")) {
            return new JsonPrimitive(String.format(e.getAsString(), n));
        }
        return Json.copy(e);
    }

    static JsonObject user(JsonObject state, long userId) {
        return Json.find(Json.arr(state, "users"), "userId", userId);
    }

    static JsonObject userByName(JsonObject state, String username) {
        for (JsonElement e : Json.arr(state, "users")) {
            if (Json.str(e.getAsJsonObject(), "username").equals(username)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject project(JsonObject state, long projectId) {
        return Json.find(Json.arr(state, "projects"), "projectId", projectId);
    }

    static JsonObject classInfo(JsonObject state, long classId) {
        for (JsonElement p : Json.arr(state, "projects")) {
            JsonObject found = Json.find(Json.arr(p.getAsJsonObject(), "classList"), "classId", classId);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static JsonObject drawer(JsonObject state, long drawerId) {
        for (JsonElement p : Json.arr(state, "projects")) {
            for (JsonElement m : Json.arr(p.getAsJsonObject(), "modules")) {
                JsonObject found = Json.find(Json.arr(m.getAsJsonObject(), "drawers"), "drawerId", drawerId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first drawer whose field has this (non-empty) value as text, or null. */
    static JsonObject drawerWhere(JsonObject state, String field, String value) {
        for (JsonElement p : Json.arr(state, "projects")) {
            for (JsonElement m : Json.arr(p.getAsJsonObject(), "modules")) {
                for (JsonElement d : Json.arr(m.getAsJsonObject(), "drawers")) {
                    JsonObject drawer = d.getAsJsonObject();
                    if (!value.isEmpty() && value.equals(Json.str(drawer, field))) {
                        return drawer;
                    }
                }
            }
        }
        return null;
    }

    /** Minutes the user has studied in this drawer. */
    static long studyTime(JsonObject state, long userId, long drawerId) {
        JsonObject perUser = Json.obj(Json.obj(state, "studyTime"), String.valueOf(userId));
        return Json.lng(perUser, String.valueOf(drawerId), 0);
    }

    /** Minutes the user has studied in all drawers together. */
    static long totalStudyTime(JsonObject state, long userId) {
        long total = 0;
        JsonObject perUser = Json.obj(Json.obj(state, "studyTime"), String.valueOf(userId));
        for (Map.Entry<String, JsonElement> entry : perUser.entrySet()) {
            total += entry.getValue().getAsLong();
        }
        return total;
    }

    /** Minutes the user has studied in the drawers that teach this course. */
    static long courseTime(JsonObject state, long userId, long courseId) {
        long total = 0;
        for (JsonElement p : Json.arr(state, "projects")) {
            for (JsonElement m : Json.arr(p.getAsJsonObject(), "modules")) {
                for (JsonElement d : Json.arr(m.getAsJsonObject(), "drawers")) {
                    JsonObject drawer = d.getAsJsonObject();
                    if (Json.integer(drawer, "type", -1) == 2 && Json.lng(drawer, "courseId", 0) == courseId) {
                        total += studyTime(state, userId, Json.lng(drawer, "drawerId", 0));
                    }
                }
            }
        }
        return total;
    }
}
