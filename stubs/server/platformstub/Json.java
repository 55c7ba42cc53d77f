// Stand-in for the teacher-training platform server, which cannot be had: small helpers for
// reading and changing the Gson tree that holds the server's state.
package platformstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;

final class Json {
    static final int DEFAULT_PAGE_SIZE = 20;

    private Json() {
    }

    static boolean isSet(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    static String str(JsonObject o, String key) {
        if (!isSet(o, key) || !o.get(key).isJsonPrimitive()) {
            return "";
        }
        return o.get(key).getAsString();
    }

    static long lng(JsonObject o, String key, long def) {
        if (!isSet(o, key) || !o.get(key).isJsonPrimitive()) {
            return def;
        }
        try {
            return o.get(key).getAsLong();
        } catch (NumberFormatException e) {
            return def;
        }
    }

    static int integer(JsonObject o, String key, int def) {
        return (int) lng(o, key, def);
    }

    static double dbl(JsonObject o, String key) {
        if (!isSet(o, key) || !o.get(key).isJsonPrimitive()) {
            return 0;
        }
        try {
            return o.get(key).getAsDouble();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static boolean bool(JsonObject o, String key) {
        return isSet(o, key) && o.get(key).isJsonPrimitive() && o.get(key).getAsBoolean();
    }

    /** The array under key, created empty when missing. */
    static JsonArray arr(JsonObject o, String key) {
        if (!isSet(o, key) || !o.get(key).isJsonArray()) {
            o.add(key, new JsonArray());
        }
        return o.getAsJsonArray(key);
    }

    /** The object under key, created empty when missing. */
    static JsonObject obj(JsonObject o, String key) {
        if (!isSet(o, key) || !o.get(key).isJsonObject()) {
            o.add(key, new JsonObject());
        }
        return o.getAsJsonObject(key);
    }

    static JsonObject find(JsonArray items, String idField, long id) {
        for (JsonElement e : items) {
            if (e.isJsonObject() && lng(e.getAsJsonObject(), idField, Long.MIN_VALUE) == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static int indexOf(JsonArray items, String idField, long id) {
        for (int i = 0; i < items.size(); i++) {
            JsonElement e = items.get(i);
            if (e.isJsonObject() && lng(e.getAsJsonObject(), idField, Long.MIN_VALUE) == id) {
                return i;
            }
        }
        return -1;
    }

    static boolean hasId(JsonArray ids, long id) {
        for (JsonElement e : ids) {
            if (e.isJsonPrimitive() && e.getAsLong() == id) {
                return true;
            }
        }
        return false;
    }

    static void addId(JsonArray ids, long id) {
        if (!hasId(ids, id)) {
            ids.add(new JsonPrimitive(id));
        }
    }

    static long nextId(JsonArray items, String idField) {
        long max = 0;
        for (JsonElement e : items) {
            if (e.isJsonObject()) {
                max = Math.max(max, lng(e.getAsJsonObject(), idField, 0));
            }
        }
        return max + 1;
    }

    /** Puts element first in the array under key (lists are kept newest first). */
    static void prepend(JsonObject o, String key, JsonElement element) {
        JsonArray old = arr(o, key);
        JsonArray fresh = new JsonArray();
        fresh.add(element);
        fresh.addAll(old);
        o.add(key, fresh);
    }

    static JsonElement copy(JsonElement e) {
        return new JsonParser().parse(e.toString());
    }

    /** A new object with copies of the named fields of src (fields missing in src are left out). */
    static JsonObject pick(JsonObject src, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) {
            if (isSet(src, key)) {
                out.add(key, copy(src.get(key)));
            }
        }
        return out;
    }

    static int pageCount(int records, int pageSize) {
        return (records + pageSize - 1) / pageSize;
    }

    /**
     * One page of items: {totalKey: number of pages, listKey: [items of page pageNum]}. Pages are
     * 1-based; a page past the end is an empty array.
     */
    static JsonObject page(JsonArray items, int pageNum, int pageSize, String listKey, String totalKey) {
        int size = pageSize > 0 ? pageSize : DEFAULT_PAGE_SIZE;
        int number = Math.max(pageNum, 1);
        JsonArray list = new JsonArray();
        for (int i = (number - 1) * size; i < items.size() && i < number * size; i++) {
            list.add(items.get(i));
        }
        JsonObject out = new JsonObject();
        out.addProperty(totalKey, pageCount(items.size(), size));
        out.add(listKey, list);
        return out;
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }
}
