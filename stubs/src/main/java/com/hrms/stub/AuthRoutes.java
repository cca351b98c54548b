package com.hrms.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Sign-in, a plain stand-in: it checks the user name and password against stubs/seed/users.json
 * and hands out a random token that the other routes accept.
 */
public class AuthRoutes implements Routes {
    private final Map<String, Integer> sessions = new HashMap<>();
    private JsonElement users;

    @Override
    public void register(HrmsStubServer server) {
        server.publicRoute("POST", "auth/login", this::login);
    }

    @Override
    public void reset(Store store) {
        users = store.seed("users");
        sessions.clear();
    }

    Integer userOf(String token) {
        return sessions.get(token);
    }

    private Reply login(Request request) {
        JsonObject credentials = request.json();
        for (JsonElement element : users.getAsJsonArray()) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("userName").getAsString().equals(credentials.get("userName").getAsString())
                    && user.get("password").getAsString().equals(credentials.get("password").getAsString())) {
                String token = UUID.randomUUID().toString();
                sessions.put(token, user.get("id").getAsInt());
                JsonObject session = new JsonObject();
                session.addProperty("token", token);
                session.addProperty("userId", user.get("id").getAsString());
                session.addProperty("unitId", user.get("unitId").getAsString());
                session.addProperty("name", user.get("name").getAsString());
                session.addProperty("pollsWrite", user.get("pollsWrite").getAsBoolean());
                return Reply.ok(session);
            }
        }
        return Reply.fail("Invalid user name or password");
    }
}
