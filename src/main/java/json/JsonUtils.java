/*
 * Compares org.json values structurally. isEqual and valuesEqual recurse into each other, so
 * nested objects and arrays at any depth are compared member by member, and leaves are compared
 * with equals.
 */
package json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** Deep comparison of two JSON objects; two nulls are equal. */
    public static boolean isEqual(JSONObject first, JSONObject second) {
        if (first == null && second == null) {
            return true;
        }
        // With equal lengths, finding every key of first in second proves that the key sets match,
        // so the keys of second need no separate pass.
        if (first == null || second == null || first.length() != second.length()) {
            return false;
        }
        Iterator<String> keys = first.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            if (!second.has(key) || !valuesEqual(first.opt(key), second.opt(key))) {
                return false;
            }
        }
        return true;
    }

    private static boolean valuesEqual(Object a, Object b) {
        if (a instanceof JSONObject && b instanceof JSONObject) {
            return isEqual((JSONObject) a, (JSONObject) b);
        }
        // Arrays compare element by element in order, so [1,2] and [2,1] differ.
        if (a instanceof JSONArray && b instanceof JSONArray) {
            JSONArray x = (JSONArray) a;
            JSONArray y = (JSONArray) b;
            if (x.length() != y.length()) {
                return false;
            }
            for (int i = 0; i < x.length(); i++) {
                if (!valuesEqual(x.opt(i), y.opt(i))) {
                    return false;
                }
            }
            return true;
        }
        // Leaves use equals, so values of different boxed types, such as Integer 1 and Long 1, are
        // unequal.
        return a == null ? b == null : a.equals(b);
    }
}
