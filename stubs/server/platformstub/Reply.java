// Stand-in for the teacher-training platform server, which cannot be had: one answer of the
// stand-in, sent as the envelope {code, backMessage, data} inside an HTTP 200.
package platformstub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Reply {
    static final int OK = 200;

    final int code;
    final String message;
    final JsonElement data;

    private Reply(int code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    static Reply ok(JsonElement data) {
        return new Reply(OK, "操作成功", data);
    }

    static Reply ok(JsonElement data, String message) {
        return new Reply(OK, message, data);
    }

    static Reply of(int code, String message, JsonElement data) {
        return new Reply(code, message, data);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null);
    }

    JsonObject toJson() {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("backMessage", message);
        if (data != null) {
            body.add("data", data);
        }
        return body;
    }
}
