package com.hrms.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** An answer in the shape the app reads: {"status": "true"|"false", "response"|"error": ...}; Unauthorized has no status. */
public class Reply {
    private static final Gson GSON = new Gson();
    private final int code;
    private final JsonElement body;

    private Reply(int code, JsonElement body) {
        this.code = code;
        this.body = body;
    }

    public static Reply ok(Object response) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "true");
        json.add("response", GSON.toJsonTree(response));
        return new Reply(200, json);
    }

    public static Reply fail(String error) {
        JsonObject json = new JsonObject();
        json.addProperty("status", "false");
        json.addProperty("error", error);
        return new Reply(200, json);
    }

    public static Reply json(JsonElement body) {
        return new Reply(200, body);
    }

    /** The session check answers before the app's routes, so its body has no status field. */
    public static Reply unauthorized() {
        JsonObject json = new JsonObject();
        json.addProperty("error", "Unauthorized");
        json.addProperty("message", "Session expired, please sign in again");
        return new Reply(401, json);
    }

    static Reply notFound() {
        JsonObject json = new JsonObject();
        json.addProperty("status", "false");
        json.addProperty("error", "Not found");
        return new Reply(404, json);
    }

    int code() {
        return code;
    }

    String body() {
        return body.toString();
    }
}
