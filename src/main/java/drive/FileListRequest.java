package drive;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.appsetid.MultiHandler;
import model.DriveFile;
import requests.BatchableRequest;

/** files.list: the files that match a query; execute() gives an ArrayList of DriveFile. */
public final class FileListRequest extends BatchableRequest {

    public FileListRequest(MultiHandler files) {
        super((DriveService) files.target, "GET", "files", null, null);
    }

    public final FileListRequest setQuery(String query) {
        this.params.put("q", query);
        return this;
    }

    public final FileListRequest setSpaces(String spaces) {
        this.params.put("spaces", spaces);
        return this;
    }

    /** The largest page the API gives, so that a backup folder comes in one answer. */
    public final FileListRequest applyDefaults() {
        this.params.put("pageSize", "1000");
        return this;
    }

    @Override
    public Object parseResult(JSONObject json) throws JSONException {
        ArrayList<DriveFile> files = new ArrayList<>();
        JSONArray items = json.optJSONArray("files");
        if (items != null) {
            for (int i = 0; i < items.length(); i++) {
                files.add(DriveFile.fromJson(items.getJSONObject(i)));
            }
        }
        return files;
    }
}
