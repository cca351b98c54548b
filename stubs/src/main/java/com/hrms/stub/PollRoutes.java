package com.hrms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the HRMS polls API: lists the seeded polls (stubs/seed/polls.json) and records one
 * vote per user and poll.
 */
public class PollRoutes implements Routes {
    private JsonArray polls;
    /** poll id -> (user id -> option id) */
    private final Map<Integer, Map<Integer, Integer>> votes = new HashMap<>();

    @Override
    public void register(HrmsStubServer server) {
        server.route("GET", "polls", this::list);
        server.route("POST", "polls/vote", this::vote);
    }

    @Override
    public void reset(Store store) {
        polls = store.seed("polls").getAsJsonArray();
        votes.clear();
    }

    /** The option the user chose in the poll, or null. */
    public Integer voteOf(int pollId, int userId) {
        return votes.getOrDefault(pollId, Map.of()).get(userId);
    }

    private Reply list(Request r) {
        return Reply.ok(polls);
    }

    private Reply vote(Request r) {
        JsonObject body = r.json();
        JsonObject poll = Store.byId(polls, body.get("pollId"));
        if (poll == null) return Reply.fail("This poll does not exist");
        if (Store.byId(poll.getAsJsonArray("options"), body.get("optionId")) == null) {
            return Reply.fail("This option is not part of the poll");
        }
        Map<Integer, Integer> pollVotes = votes.computeIfAbsent(poll.get("id").getAsInt(), k -> new HashMap<>());
        if (pollVotes.containsKey(r.userId())) return Reply.fail("You have already voted in this poll");
        pollVotes.put(r.userId(), body.get("optionId").getAsInt());
        return Reply.ok("Vote recorded");
    }
}
