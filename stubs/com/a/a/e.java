// Stand-in for Gson under its shrunk name: hands on to Gson through JsonParser.
package com.a.a;

import com.json.parse.JsonParser;

public class e extends JsonParser {

    public <T> T a(String json, Class<T> type) {
        return fromJson(json, type);
    }
}
