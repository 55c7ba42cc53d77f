// Stand-in for the teacher-training platform server, which cannot be had: one incoming call,
// with the request's data object and the user its token belongs to.
package platformstub;

import com.google.gson.JsonObject;

final class Call {
    final JsonObject state;
    final JsonObject data;
    final JsonObject user;
    final long userId;
    final String token;

    Call(JsonObject state, JsonObject data, JsonObject user, String token) {
        this.state = state;
        this.data = data;
        this.user = user;
        this.userId = user == null ? 0 : Json.lng(user, "userId", 0);
        this.token = token;
    }

    String str(String key) {
        return Json.str(data, key);
    }

    long lng(String key) {
        return Json.lng(data, key, 0);
    }

    int integer(String key, int def) {
        return Json.integer(data, key, def);
    }

    /** The user id as the key of the per-user maps kept in the state. */
    String userKey() {
        return String.valueOf(userId);
    }
}
