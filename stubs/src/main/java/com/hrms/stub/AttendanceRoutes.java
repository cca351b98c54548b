package com.hrms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Base64;

/**
 * Stand-in for the HRMS attendance API: duties of a unit for a date (stubs/seed/duties.json), paged,
 * and the marking of a duty from to be started (status 0) to started (1) to ended (2).
 * The face check is a plain stand-in: it matches no face, it accepts any non-empty photo sent for a
 * duty of the user named with it.
 */
public class AttendanceRoutes implements Routes {
    private JsonArray duties;

    @Override
    public void register(HrmsStubServer s) {
        s.route("GET", "attendance/duties/", r -> list(r, 0));
        s.route("GET", "attendance/started-duties/", r -> list(r, 1));
        s.route("POST", "attendance/mark/", this::mark);
        s.route("POST", "attendance/face-check", this::faceCheck);
    }

    @Override
    public synchronized void reset(Store store) {
        duties = store.seed("duties").getAsJsonArray();
    }

    /** The duty as kept here, with the "started" and "ended" records of its marks. */
    public synchronized JsonObject duty(int id) {
        return Store.byId(duties, new JsonPrimitive(id));
    }

    private synchronized Reply list(Request r, int status) {
        String date = r.query.get("date");
        if (r.rest.isEmpty() || !r.rest.get(0).matches("\\d+")) return Reply.fail("Invalid unit");
        if (date == null || !date.matches("\\d{2}-\\d{2}-\\d{4}")) return Reply.fail("Invalid date");
        int page = number(r.query.get("pageNo"), 1);
        int size = number(r.query.get("size"), 10);
        if (page < 1 || size < 1) return Reply.fail("Invalid page");
        JsonArray found = new JsonArray();
        for (JsonElement e : duties) {
            JsonObject duty = e.getAsJsonObject();
            if (duty.get("unitId").getAsString().equals(r.rest.get(0)) && duty.get("status").getAsInt() == status
                    && duty.get("startTimeStr").getAsString().startsWith(date)) {
                found.add(duty);
            }
        }
        JsonArray pageItems = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            pageItems.add(found.get(i));
        }
        return Reply.ok(pageItems);
    }

    private synchronized Reply mark(Request r) {
        JsonObject body = r.json();
        JsonObject duty = Store.byId(duties, body.get("dutyId"));
        if (duty == null) return Reply.fail("This duty does not exist");
        int type = body.has("type") ? body.get("type").getAsInt() : 0;
        if (type != 1 && type != 2) return Reply.fail("Type must be 1 (start) or 2 (end)");
        if (!body.has("latitude") || !body.has("longitude")
                || Math.abs(body.get("latitude").getAsDouble()) > 90 || Math.abs(body.get("longitude").getAsDouble()) > 180) {
            return Reply.fail("Invalid position");
        }
        if (!body.has("battery")) return Reply.fail("Battery level is missing");
        int status = duty.get("status").getAsInt();
        if (type == 1 && status != 0) return Reply.fail("This duty is already started");
        if (type == 2 && status != 1) return Reply.fail("This duty is not started");
        JsonObject record = new JsonObject();
        record.add("latitude", body.get("latitude"));
        record.add("longitude", body.get("longitude"));
        record.add("battery", body.get("battery"));
        record.addProperty("error", body.has("error") && !body.get("error").isJsonNull() ? body.get("error").getAsInt() : 0);
        record.addProperty("type", type);
        record.addProperty("markedBy", r.userId());
        duty.add(type == 1 ? "started" : "ended", record);
        duty.addProperty("status", type);
        return Reply.ok(duty);
    }

    private synchronized Reply faceCheck(Request r) {
        JsonObject body = r.json();
        JsonObject duty = Store.byId(duties, body.get("dutyId"));
        if (duty == null || !body.has("userId") || duty.get("userId").getAsInt() != body.get("userId").getAsInt()) {
            return Reply.fail("Unknown user or duty");
        }
        String image = body.has("image") ? body.get("image").getAsString() : "";
        try {
            if (Base64.getDecoder().decode(image).length == 0) return Reply.fail("No photo was sent");
        } catch (IllegalArgumentException e) {
            return Reply.fail("The photo is not valid Base64");
        }
        return Reply.ok("Face matched");
    }

    private static int number(String value, int fallback) {
        if (value == null) return fallback;
        return value.matches("\\d+") ? Integer.parseInt(value) : -1;
    }
}
