/*
 * Reads a JSON object, takes the array under one decoded key and collects from each element the
 * string under a second decoded key, keeping the array's order in items.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import util.nativestrings.NativeStrings;

/** The download server's answer for a song: the addresses of its streams, best first. */
public final class StreamParser {
    public final ArrayList<String> items = new ArrayList<>();

    public static StreamParser parse(String response) throws JSONException {
        StreamParser result = new StreamParser();
        JSONArray streams = new JSONObject(response).getJSONArray(NativeStrings.getInstance().decodeString(""));
        for (int i = 0; i < streams.length(); i++) {
            // A missing key or an element that is not an object throws JSONException, and no
            // partial result is returned.
            result.items.add(streams.getJSONObject(i).getString(NativeStrings.getInstance().decodeInts(new int[]{})));
        }
        return result;
    }
}
