/** Stand-in for the Google Drive API client (com.google.apis:google-api-services-drive, google-api-client): model.File, under the name the app imports. It only holds what it is given. */
package model;

import java.util.List;
import java.util.Map;

/** A file's metadata in Drive: what the backup reads and sets. */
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

    public DriveFile setParents(List<String> parents) {
        this.parents = parents;
        return this;
    }
}
