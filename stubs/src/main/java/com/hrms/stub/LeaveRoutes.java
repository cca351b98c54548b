package com.hrms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;

/**
 * Stand-in for the HRMS leaves API: each user's leaves (stubs/seed/leaves.json, dates relative to
 * today), one leave's details, and new applications, stored as pending.
 */
public class LeaveRoutes implements Routes {
    private JsonArray leaves;
    private int nextId;

    @Override
    public void register(HrmsStubServer s) {
        s.route("GET", "leaves/users", this::list);
        s.route("GET", "leaves/details", this::details);
        s.route("POST", "leaves/apply", this::apply);
    }

    @Override
    public void reset(Store store) {
        leaves = store.seed("leaves").getAsJsonArray();
        nextId = 1000;
    }

    private Reply list(Request r) {
        int userId = Integer.parseInt(r.rest.get(0));
        JsonArray mine = new JsonArray();
        for (JsonElement e : leaves) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) mine.add(e);
        }
        return Reply.ok(mine);
    }

    private Reply details(Request r) {
        int id = Integer.parseInt(r.rest.get(0));
        for (JsonElement e : leaves) {
            JsonObject leave = e.getAsJsonObject();
            if (leave.get("id").getAsInt() == id
                    && leave.get("userId").getAsString().equals(r.query.get("userId"))) {
                JsonArray one = new JsonArray();
                one.add(leave);
                return Reply.ok(one);
            }
        }
        return Reply.fail("Leave not found");
    }

    private Reply apply(Request r) {
        JsonObject body = r.json();
        JsonElement user = body.get("userId");
        if (user == null || !user.getAsString().equals(String.valueOf(r.userId()))) {
            return Reply.fail("userId does not match the session");
        }
        LocalDate from = date(body, "fromDateStr");
        LocalDate to = date(body, "toDateStr");
        if (from == null || to == null) return Reply.fail("Please choose both the from and the to date");
        if (to.isBefore(from)) return Reply.fail("The to date is before the from date");

        JsonObject leave = new JsonObject();
        leave.addProperty("id", nextId++);
        leave.addProperty("userId", r.userId());
        leave.addProperty("typeStr", body.has("typeStr") ? body.get("typeStr").getAsString() : "Casual Leave");
        leave.addProperty("comments", "");
        leave.addProperty("statusStr", "Pending");
        leave.addProperty("approverUserDetails", "");
        leave.addProperty("approverComments", "");
        leave.addProperty("fromDateStr", body.get("fromDateStr").getAsString());
        leave.addProperty("toDateStr", body.get("toDateStr").getAsString());
        leaves.add(leave);
        return Reply.ok(leave);
    }

    private static LocalDate date(JsonObject body, String field) {
        JsonElement value = body.get(field);
        if (value == null || value.isJsonNull()) return null;
        try {
            return Dates.parseDay(value.getAsString());
        } catch (DateTimeParseException e) {
            return null;
        }
    }
}
