/*
 * Runnable that carries up to three objects and a long, and runs one of three jobs chosen by a
 * type code. Type 0 runs a waveform view's finishing animation. Type 1 fetches a gzip-compressed
 * text resource for a ResultDialog into an app-private file named from a UUID of the title and
 * value. It reuses the file if it is already readable, then hands it to the UI thread. Any other
 * type runs a ResourceFetcher process on a short array.
 */
package app.net;

import android.app.Activity;

import app.cache.ResultDialog;

import config.AppConfig;

import app.content.AppUtils;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.crypto.stream.ResourceFetcher;
import app.crypto.stream.ResultListener;

import app.media3.BaseAdActivity;
import app.media3.CodeMapper;

import app.overlay.TaskDispatcher;

import app.view.WaveformView;

import util.nativestrings.NativeStrings;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

public class RemoteResourceLoader implements Runnable {

    /**
     * Selects the job in run(); the other fields are cast according to it.
     */
    public final int type;
    public final Object target;
    public final long value;
    public final Object argument;
    public final Object handler;

    /**
     * Always builds a type 0 loader.
     */
    public RemoteResourceLoader(WaveformView target, long value, Activity argument, Runnable handler) {
        this.type = 0;
        this.target = target;
        this.value = value;
        this.argument = argument;
        this.handler = handler;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((WaveformView)this.target).animateFinish(this.value, (Activity)this.argument, (Runnable)this.handler);
                break;
            case 1:
                ResultDialog resultDialog = (ResultDialog) this.target;
                String customTitle = (String) this.argument;
                Activity ac = (BaseAdActivity) this.handler;
                String TAG = resultDialog.logTag;
                StringBuilder stringBuilder = new StringBuilder();
                // nameUUIDFromBytes is deterministic, so the same title and value always map to
                // the same file name, and a later run reuses that file.
                StringBuilder encode = new StringBuilder().append(UUID.nameUUIDFromBytes((customTitle + value).getBytes(StandardCharsets.UTF_8)).toString());
                String eText = CodeMapper.appendConverted(NativeStrings.getInstance(), new byte[]{}, encode);
                // Downloads the resource only when no readable cached copy exists
                File response = new File(NetworkApplication.instance.getFilesDir(), eText);
                try {
                    AppUtils.logLong(TAG, NativeStrings.getInstance().decodeBytes(new byte[]{}));
                    if (!response.exists() || !response.canRead()) {
                        AppUtils.logLong(TAG,NativeStrings.getInstance().decodeInts(new int[]{}));
                        response.createNewFile();
                        URL url = new URL(resultDialog.url);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();

                        // Both configured header names are sent with the same header value.
                        connection.setRequestProperty(AppConfig.getInstance().firstHeaderName, AppConfig.getInstance().headerValue);
                        connection.setRequestProperty(AppConfig.getInstance().secondHeaderName, AppConfig.getInstance().headerValue);
                        // The body must be gzip data; otherwise GZIPInputStream throws and control
                        // reaches the catch block.
                        BufferedReader inp = new BufferedReader(new InputStreamReader(new GZIPInputStream(connection.getInputStream())));

                        String li;
                        while ((li = inp.readLine()) != null) {
                            // readLine strips line breaks, so the lines are joined with no
                            // separators before the text is written.
                            stringBuilder.append(li);
                        }
                        FileWriter fileWriter = new FileWriter(response);
                        fileWriter.write(stringBuilder.toString());
                        fileWriter.flush();
                        fileWriter.close();
                    }

                    // Runs whether the file was just downloaded or already present; TaskDispatcher
                    // gets mode 2, the dialog and the file.
                    ac.runOnUiThread(new TaskDispatcher(2,resultDialog,response));

                } catch (Exception e) {
                    // The fetch failed: keep no empty copy to be taken for the resource, and mark the dialog failed
                    response.delete();
                    resultDialog.dismissed = true;
                }

                break;
            default:
                ResourceFetcher.runProcess((ResourceFetcher) this.target, (short[]) this.argument, this.value, (ResultListener) this.handler);
        }
    }

    /**
     * i becomes the type, and callers must pass objects that match the casts run() makes for that
     * type.
     */
    public RemoteResourceLoader(Object response, Serializable request, long l, Object streamHandler, int i) {
        this.type = i;
        this.target = response;
        this.argument = request;
        this.value = l;
        this.handler = streamHandler;
    }

}
