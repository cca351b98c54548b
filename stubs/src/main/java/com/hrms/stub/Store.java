package com.hrms.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

/** Reads the seed files of stubs/seed (or the folder the property hrms.seed.dir names). */
public class Store {
    private final Path dir = Path.of(System.getProperty("hrms.seed.dir", "stubs/seed"));

    /** A fresh copy of seed/NAME.json, with its relative dates turned into dates (see Dates). */
    public JsonElement seed(String name) {
        try {
            return resolve(JsonParser.parseString(Files.readString(dir.resolve(name + ".json"))));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The object of items whose "id" is the given id, or null. */
    static JsonObject byId(JsonArray items, JsonElement id) {
        if (id == null || id.isJsonNull()) return null;
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id.getAsInt()) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonElement resolve(JsonElement element) {
        if (element.isJsonObject()) {
            JsonObject resolved = new JsonObject();
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                resolved.add(entry.getKey(), resolve(entry.getValue()));
            }
            return resolved;
        }
        if (element.isJsonArray()) {
            JsonArray resolved = new JsonArray();
            element.getAsJsonArray().forEach(item -> resolved.add(resolve(item)));
            return resolved;
        }
        if (element.isJsonPrimitive() && element.getAsJsonPrimitive().isString()) {
            String value = element.getAsString();
            if (Dates.isRelative(value)) {
                return new com.google.gson.JsonPrimitive(Dates.resolve(value));
            }
        }
        return element;
    }
}
