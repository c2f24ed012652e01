package json;

import com.google.gson.Gson;

/**
 * Reads and writes objects as JSON through Gson; the class to read comes first.
 */
public final class JsonParser {
    public final Gson gson = new Gson();

    public Object fromJson(Class type, String json) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object value) {
        return gson.toJson(value);
    }
}
