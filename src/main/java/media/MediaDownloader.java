package media;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import client.ClientRequest;
import client.ClientResponse;
import http.DefaultHttpTransport;

/** Downloads a file's content in ranges of chunkSize bytes into a stream. */
public final class MediaDownloader {
    public static final int NOT_STARTED = 0;
    public static final int MEDIA_IN_PROGRESS = 1;
    public static final int MEDIA_COMPLETE = 2;

    public final DefaultHttpTransport transport;
    public int chunkSize = 33554432;
    /** Told of the progress when it is a DownloadProgressListener. */
    public Object progressListener;
    public int downloadState = NOT_STARTED;
    public long bytesDownloaded;
    public long totalBytes = -1;

    public MediaDownloader(DefaultHttpTransport transport) {
        this.transport = transport;
    }

    /** The part received, 0 to 1; 0 while the length is not known. */
    public final double getProgress() {
        return this.totalBytes > 0 ? (double) this.bytesDownloaded / this.totalBytes : 0.0;
    }

    public final void setState(int state) throws IOException {
        this.downloadState = state;
        if (this.progressListener instanceof DownloadProgressListener) {
            ((DownloadProgressListener) this.progressListener).progressChanged(this);
        }
    }

    public final void download(String url, Map<String, String> headers, OutputStream out) throws IOException {
        byte[] buffer = new byte[16384];
        while (true) {
            Map<String, String> rangeHeaders = new LinkedHashMap<>(headers);
            long end = this.bytesDownloaded + this.chunkSize - 1;
            rangeHeaders.put("Range", "bytes=" + this.bytesDownloaded + "-" + end);
            HttpURLConnection connection = this.transport.open("GET", url, rangeHeaders);
            ClientResponse response = ClientRequest.check(connection);
            InputStream in = response.getContent();
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                this.bytesDownloaded += read;
            }
            in.close();
            String range = response.getHeader("Content-Range");
            response.disconnect();
            if (range != null && range.lastIndexOf('/') >= 0) {
                String total = range.substring(range.lastIndexOf('/') + 1);
                if (!total.equals("*")) {
                    this.totalBytes = Long.parseLong(total);
                }
            } else {
                // The whole content came in one answer.
                this.totalBytes = this.bytesDownloaded;
            }
            if (this.totalBytes >= 0 && this.bytesDownloaded >= this.totalBytes) {
                setState(MEDIA_COMPLETE);
                return;
            }
            setState(MEDIA_IN_PROGRESS);
        }
    }
}
