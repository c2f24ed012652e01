/*
 * Turns JSON text into a JsonTree and reports any syntax error as InvalidJsonException.
 */
package app.util;

import app.encoding.InvalidJsonException;
import app.encoding.JsonTree;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * Parses JSON text.
 */
public final class JsonDecoder {
    private JsonDecoder() {
    }

    public static JsonTree parse(String text) throws InvalidJsonException {
        try {
            // nextValue reads one value of any JSON kind: an object, array, string, number,
            // boolean or null.
            return new JsonTree(new JSONTokener(text).nextValue());
        } catch (JSONException e) {
            throw new InvalidJsonException("Malformed JSON", e);
        }
    }
}
