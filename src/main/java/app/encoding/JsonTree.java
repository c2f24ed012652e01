package app.encoding;

import org.json.JSONObject;

/**
 * One parsed JSON value.
 */
public final class JsonTree {
    public final Object value;

    public JsonTree(Object value) {
        this.value = value;
    }

    /** This value as an object; throws IllegalStateException when it is not one. */
    public final JsonTree asObject() {
        if (!(value instanceof JSONObject)) {
            throw new IllegalStateException("Not a JSON Object: " + value);
        }
        return this;
    }

    /** The member name of this object, or null when absent. */
    public final JsonTree get(String name) {
        Object member = ((JSONObject) asObject().value).opt(name);
        return member == null || member == JSONObject.NULL ? null : new JsonTree(member);
    }

    /** This value as a string; numbers and booleans give their text, other values throw. */
    public final String asString() {
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            return String.valueOf(value);
        }
        throw new IllegalStateException("Not a JSON primitive: " + value);
    }
}
