package com.hrms.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public class Request {
    public final String method;
    public final String path;
    /** The path segments after the route's prefix. */
    public final List<String> rest;
    public final Map<String, String> query;
    public final String body;
    private final Integer userId;

    Request(String method, String path, List<String> rest, Map<String, String> query, String body, Integer userId) {
        this.method = method;
        this.path = path;
        this.rest = rest;
        this.query = query;
        this.body = body;
        this.userId = userId;
    }

    public JsonObject json() {
        return JsonParser.parseString(body).getAsJsonObject();
    }

    /** The signed-in user of the request's Bearer token, or null. */
    public Integer userId() {
        return userId;
    }
}
