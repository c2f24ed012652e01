package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import app.task.Pair2;

/**
 * The app's small HTTP client, kept in this library package by the shrinker: e() sets the url and
 * body (a POST when there is a body), d() adds a header, f() sends, k() and j() give the response
 * code and text, c() cancels.
 */
public final class qm {
    public final int connectTimeout;
    public final int readTimeout;
    public final Map<String, String> headers = new LinkedHashMap<>();
    public String url;
    public String body;
    public int responseCode = -1;
    public String responseText = "";
    private volatile HttpURLConnection connection;

    public qm(int connectTimeout, int readTimeout) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
    }

    /** Sets the request: first is the url, second the body (null for a GET). */
    public void e(Pair2 request) {
        this.url = request.first;
        this.body = request.second;
    }

    /** Adds a request header. */
    public void d(String name, String value) {
        headers.put(name, value);
    }

    /** Sends the request and reads the whole response. */
    public void f() throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        connection = conn;
        try {
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
            if (body != null) {
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(bytes);
                }
            }
            responseCode = conn.getResponseCode();
            InputStream in = responseCode >= 400 ? conn.getErrorStream() : conn.getInputStream();
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = stream.read(buffer)) != -1) {
                        text.write(buffer, 0, n);
                    }
                }
            }
            responseText = text.toString("UTF-8");
        } finally {
            conn.disconnect();
            connection = null;
        }
    }

    /** The response text of the last request. */
    public String j() {
        return responseText;
    }

    /** The response code of the last request, -1 before one was answered. */
    public int k() {
        return responseCode;
    }

    /** Cancels a request in progress. */
    public void c() {
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
