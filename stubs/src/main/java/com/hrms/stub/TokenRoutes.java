package com.hrms.stub;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for the HRMS device-token route: keeps the latest push token of each signed-in user. */
public class TokenRoutes implements Routes {
    private final Map<Integer, String> tokens = new HashMap<>();

    @Override
    public void register(HrmsStubServer s) {
        s.route("POST", "users/fcm-token", this::save);
    }

    @Override
    public synchronized void reset(Store store) {
        tokens.clear();
    }

    public synchronized String tokenOf(int userId) {
        return tokens.get(userId);
    }

    private synchronized Reply save(Request r) {
        JsonElement user = r.json().get("userId");
        JsonElement token = r.json().get("token");
        if (user == null || user.isJsonNull() || user.getAsInt() != r.userId()) return Reply.fail("userId does not match the session");
        if (token == null || token.isJsonNull() || token.getAsString().isEmpty()) return Reply.fail("token is required");
        tokens.put(r.userId(), token.getAsString());
        return Reply.ok("Token saved");
    }
}
