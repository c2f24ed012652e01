package model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** A file's metadata in Drive (the API's "File" resource): what the backup reads and sets. */
public class DriveFile {
    public String id;
    public String name;
    public String mimeType;
    public Map<String, String> properties;
    public List<String> parents;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DriveFile setName(String name) {
        this.name = name;
        return this;
    }

    public String getMimeType() {
        return mimeType;
    }

    public DriveFile setMimeType(String mimeType) {
        this.mimeType = mimeType;
        return this;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public DriveFile setProperties(Map<String, String> properties) {
        this.properties = properties;
        return this;
    }

    public List<String> getParents() {
        return parents;
    }

    public DriveFile setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }

    /** The fields that are set, as the JSON body of a create or update. */
    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        if (id != null) {
            json.put("id", id);
        }
        if (name != null) {
            json.put("name", name);
        }
        if (mimeType != null) {
            json.put("mimeType", mimeType);
        }
        if (properties != null) {
            json.put("properties", new JSONObject(properties));
        }
        if (parents != null) {
            json.put("parents", new JSONArray(parents));
        }
        return json;
    }

    public static DriveFile fromJson(JSONObject json) throws JSONException {
        DriveFile file = new DriveFile();
        file.id = json.optString("id", null);
        file.name = json.optString("name", null);
        file.mimeType = json.optString("mimeType", null);
        JSONObject props = json.optJSONObject("properties");
        if (props != null) {
            file.properties = new HashMap<>();
            Iterator<String> keys = props.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                file.properties.put(key, props.getString(key));
            }
        }
        JSONArray parentIds = json.optJSONArray("parents");
        if (parentIds != null) {
            file.parents = new ArrayList<>();
            for (int i = 0; i < parentIds.length(); i++) {
                file.parents.add(parentIds.getString(i));
            }
        }
        return file;
    }
}
