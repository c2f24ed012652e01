package media;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;

import client.ClientRequest;
import client.ClientResponse;
import content.UploadContent;
import drive.DriveService;

/**
 * Uploads a request's content with the resumable protocol: the metadata opens an upload session,
 * then the content follows in chunks of chunkSize bytes (all at once when directUpload is set).
 */
public final class MediaUploader {
    public static final int NOT_STARTED = 0;
    public static final int INITIATION_STARTED = 1;
    public static final int INITIATION_COMPLETE = 2;
    public static final int MEDIA_IN_PROGRESS = 3;
    public static final int MEDIA_COMPLETE = 4;

    public final UploadContent content;
    public boolean directUpload = false;
    public int chunkSize = 10485760;
    /** Told of the progress when it is an UploadProgressListener. */
    public Object progressListener;
    public int uploadState = NOT_STARTED;
    public long bytesUploaded;

    public MediaUploader(UploadContent content) {
        this.content = content;
    }

    /** The part sent, 0 to 1; 0 while the length is not known. */
    public final double getProgress() {
        long length = this.content.getLength();
        return length > 0 ? (double) this.bytesUploaded / length : 0.0;
    }

    public final void setState(int state) throws IOException {
        this.uploadState = state;
        if (this.progressListener instanceof UploadProgressListener) {
            ((UploadProgressListener) this.progressListener).progressChanged(this);
        }
    }

    public final ClientResponse upload(ClientRequest request) throws IOException {
        Map<String, String> headers = request.headers();
        request.params.put("uploadType", "resumable");
        setState(INITIATION_STARTED);
        Map<String, String> initHeaders = new java.util.LinkedHashMap<>(headers);
        initHeaders.put("X-Upload-Content-Type", this.content.type);
        HttpURLConnection init = request.service.transport.open(request.method, request.buildUrl(DriveService.UPLOAD_URL), initHeaders);
        init.setDoOutput(true);
        init.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
        OutputStream initOut = init.getOutputStream();
        if (request.metadata != null) {
            initOut.write(request.metadataBody());
        }
        initOut.close();
        ClientResponse session = ClientRequest.check(init);
        String location = session.getHeader("Location");
        session.disconnect();
        if (location == null) {
            throw new IOException("upload session without location");
        }
        setState(INITIATION_COMPLETE);

        long length = this.content.getLength();
        int size = this.directUpload && length > 0 && length <= Integer.MAX_VALUE ? (int) length : this.chunkSize;
        InputStream in = this.content.getInputStream();
        byte[] buffer = new byte[Math.max(size, 1)];
        try {
            while (true) {
                int filled = 0;
                int read;
                while (filled < buffer.length && (read = in.read(buffer, filled, buffer.length - filled)) != -1) {
                    filled += read;
                }
                long start = this.bytesUploaded;
                boolean last = filled < buffer.length || (length >= 0 && start + filled >= length);
                String total = last ? String.valueOf(start + filled) : "*";
                HttpURLConnection put = request.service.transport.open("PUT", location, headers);
                put.setDoOutput(true);
                put.setFixedLengthStreamingMode(filled);
                put.setRequestProperty("Content-Type", this.content.type);
                put.setRequestProperty("Content-Range", filled == 0 ? "bytes */" + total : "bytes " + start + "-" + (start + filled - 1) + "/" + total);
                OutputStream out = put.getOutputStream();
                out.write(buffer, 0, filled);
                out.close();
                ClientResponse response = ClientRequest.check(put);
                this.bytesUploaded = start + filled;
                if (response.statusCode != 308) {
                    setState(MEDIA_COMPLETE);
                    return response;
                }
                response.disconnect();
                setState(MEDIA_IN_PROGRESS);
            }
        } finally {
            in.close();
        }
    }
}
