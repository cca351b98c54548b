package com.hrms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the HRMS duty history API: a user's duties from stubs/seed/duties.json that ended
 * before now (type=-1, latest first) or start after now (type=1, soonest first), one page at a time.
 */
public class DutyHistoryRoutes implements Routes {
    private JsonArray duties;

    @Override
    public void register(HrmsStubServer server) {
        server.route("GET", "duties/users", this::list);
    }

    @Override
    public void reset(Store store) {
        duties = store.seed("duties").getAsJsonArray();
    }

    private Reply list(Request r) {
        int user = Integer.parseInt(r.rest.get(0));
        int type = Integer.parseInt(r.query.getOrDefault("type", "-1"));
        if (type != -1 && type != 1) return Reply.fail("type must be -1 or 1");
        int page = Integer.parseInt(r.query.getOrDefault("pageNo", "1"));
        int size = Integer.parseInt(r.query.getOrDefault("size", "10"));
        String field = type == -1 ? "endTimeStr" : "startTimeStr";
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : duties) {
            JsonObject duty = e.getAsJsonObject();
            LocalDateTime time = Dates.parseTime(duty.get(field).getAsString());
            if (duty.get("userId").getAsInt() == user && (type == -1 ? time.isBefore(now) : time.isAfter(now))) {
                found.add(duty);
            }
        }
        Comparator<JsonObject> byTime = Comparator.comparing(d -> Dates.parseTime(d.get(field).getAsString()));
        found.sort(type == -1 ? byTime.reversed() : byTime);
        JsonArray onPage = new JsonArray();
        found.stream().skip((long) (page - 1) * size).limit(size).forEach(onPage::add);
        return Reply.ok(onPage);
    }
}
