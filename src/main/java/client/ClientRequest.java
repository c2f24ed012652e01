package client;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import drive.DriveService;
import media.MediaDownloader;
import media.MediaUploader;
import model.DriveFile;
import content.UploadContent;

/**
 * One call of the Drive API: method and path, query parameters, a metadata body and, for uploads,
 * the content (sent by uploader); downloads of a file's content go through downloader.
 */
public abstract class ClientRequest {
    public final DriveService service;
    public final String method;
    public final String path;
    public final DriveFile metadata;
    public final LinkedHashMap<String, String> params = new LinkedHashMap<>();
    public MediaUploader uploader;
    public MediaDownloader downloader;

    public ClientRequest(DriveService service, String method, String path, DriveFile metadata, UploadContent content) {
        this.service = service;
        this.method = method;
        this.path = path;
        this.metadata = metadata;
        if (content != null) {
            this.uploader = new MediaUploader(content);
        }
    }

    public final ClientRequest setFields(String fields) {
        this.params.put("fields", fields);
        return this;
    }

    public final String buildUrl(String base) {
        StringBuilder url = new StringBuilder(base).append(this.path);
        char separator = '?';
        for (Map.Entry<String, String> param : this.params.entrySet()) {
            url.append(separator).append(param.getKey()).append('=').append(URLEncoder.encode(param.getValue(), StandardCharsets.UTF_8));
            separator = '&';
        }
        return url.toString();
    }

    /** The account's access token and the app's name. */
    public final Map<String, String> headers() throws IOException {
        LinkedHashMap<String, String> headers = new LinkedHashMap<>();
        headers.put("Authorization", "Bearer " + this.service.credential.getToken());
        if (this.service.applicationName != null) {
            headers.put("User-Agent", this.service.applicationName);
        }
        return headers;
    }

    public final byte[] metadataBody() throws IOException {
        try {
            return this.metadata.toJson().toString().getBytes(StandardCharsets.UTF_8);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Sends the request; an answer other than 2xx (or 308 while uploading) is thrown as an IOException. */
    public final ClientResponse executeUnparsed() throws IOException {
        if (this.uploader != null) {
            return this.uploader.upload(this);
        }
        HttpURLConnection connection = this.service.transport.open(this.method, buildUrl(DriveService.ROOT_URL), headers());
        if (this.metadata != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            OutputStream out = connection.getOutputStream();
            out.write(metadataBody());
            out.close();
        }
        return check(connection);
    }

    public static ClientResponse check(HttpURLConnection connection) throws IOException {
        int code = connection.getResponseCode();
        if ((code >= 200 && code < 300) || code == 308) {
            return new ClientResponse(connection, code);
        }
        String body = "";
        InputStream error = connection.getErrorStream();
        if (error != null) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = error.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            error.close();
            body = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        }
        connection.disconnect();
        throw new IOException(code + " " + connection.getResponseMessage() + "\n" + body);
    }

    /** Sends the request and reads the answer (a file's metadata unless the request says otherwise). */
    public Object execute() throws IOException {
        ClientResponse response = executeUnparsed();
        if (response.statusCode == 204) {
            response.disconnect();
            return null;
        }
        JSONObject json = this.service.jsonFactory.parse(response.getContent());
        response.disconnect();
        try {
            return parseResult(json);
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    public Object parseResult(JSONObject json) throws JSONException {
        return DriveFile.fromJson(json);
    }

    /** The file's content instead of its metadata. */
    public final ClientResponse executeMedia() throws IOException {
        this.params.put("alt", "media");
        return executeUnparsed();
    }

    public final void executeMediaAndDownloadTo(OutputStream out) throws IOException {
        this.params.put("alt", "media");
        this.downloader.download(buildUrl(DriveService.ROOT_URL), headers(), out);
    }
}
