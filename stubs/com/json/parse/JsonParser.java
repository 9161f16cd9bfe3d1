// Stand-in for a JSON entry point: hands on to Gson.
package com.json.parse;

import com.google.gson.Gson;

public class JsonParser {

    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }
}
