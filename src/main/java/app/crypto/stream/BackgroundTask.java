/*
 * Runs one of five jobs, picked by mode, and casts the three Object fields to whatever that job
 * needs. Mode 0 reads a cached clip from disk, turns its bytes into 16-bit PCM samples and hands
 * them to the fetcher. Mode 1 gets lyrics from TokenClient or, failing that, scrapes them from the
 * track's page over HTTP. Mode 2 collects lyrics from several fallbacks and passes them to the
 * activity's UI thread. Mode 3 waits for a sign-in client and returns its playlist through a
 * Handler callback, and any other mode refreshes the player's info panel.
 */
package app.crypto.stream;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.applovin.impl.adview.e0_2;
import com.google.android.gms.internal.ads.ho1;
import com.google.android.gms.internal.ads.nh1;

import app.norbevex.TokenClient;
import app.media.bluetooth.MediaTrack;
import app.media3.CodeMapper;
import app.base.PlaybackController;
import app.cache.DispatchRunnable;
import app.content.AppUtils;
import app.permission.PermissionActivity;
import app.ui.ImageRef;
import app.work.ServiceDispatcher;

import renletra.lead.media.CacheDownloader;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;

import app.packet.PacketContext;

import l3.ToastNotifier;

import app.cache.MediaItem;
import ads.banner.controller.WavRecorder;

import util.nativestrings.NativeStrings;

import app.media3.SourceOpener;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.player.PlayerActivity;
import app.player.ui2.SyncController;

import app.diskcache.ShareBase;

public final class BackgroundTask implements Runnable {
    /**
     * Selects the branch taken by run(): 0 to 3 pick the jobs below and any other value runs
     * updateTrackInfo.
     */
    public final int mode;
    /**
     * owner, data and host are untyped and each mode casts them to different classes, so a task
     * built with a combination that does not match its mode fails with ClassCastException when
     * run.
     */
    public final Object owner;
    public final Object data;
    public final Object host;

    public BackgroundTask(Object owner, Object data, Object host, int i) {
        this.mode = i;
        this.owner = owner;
        this.data = data;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ResourceFetcher fetcher = (ResourceFetcher) this.owner;
                MediaItem clipInfo = (MediaItem) this.data;
                ResultListener listener = (ResultListener) this.host;
                ho1.g();
                // trimClip supplies the path that is read; if reading throws, the exception is
                // only printed, loadedData stays null and no samples are sent, so this branch then
                // makes no call at all.
                String cachePath = CacheDownloader.trimClip(clipInfo);
                byte[] loadedData = null;
                try {
                    File file = new File(cachePath);
                    // Files.readAllBytes needs API 26; older devices size a buffer from
                    // file.length() and fill it with a single stream read.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        loadedData = Files.readAllBytes(file.toPath());
                    } else {
                        int length = (int) file.length();
                        loadedData = new byte[length];
                        BufferedInputStream inputStream = new BufferedInputStream(new FileInputStream(file));
                        inputStream.read(loadedData, 0, length);
                        inputStream.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (loadedData != null) {
                    int sampleRate = WavRecorder.DEFAULT_FLAG;
                    // Combine byte pairs into little-endian 16-bit samples
                    short[] pcmArray = new short[loadedData.length / 2];
                    int j = 0;
                    for (; j < pcmArray.length; ++j) {
                        // Sample j takes byte 2j as its low half and byte 2j+1 as its high half,
                        // masked with 0xFF to stop sign extension: bytes 0x34, 0x12 give 0x1234,
                        // and 0xFF, 0xFF give -1. An odd trailing byte is dropped by the halved
                        // array length.
                        int n = j * 2; int m = loadedData[n] & 0xFF; int m2 = loadedData[n + 1] & 0xFF;
                        pcmArray[j] = (short) ((short) (m2 << 8) | (short) m);
                    }
                    // The ServiceDispatcher built from the fetcher, the listener and 0 is the
                    // callback that executeSamples receives along with the samples.
                    fetcher.executeSamples(pcmArray, new ServiceDispatcher(fetcher, listener, 0));
                }
                return;
            case 1:
                ResourceFetcher fetcher2 = (ResourceFetcher) this.owner;
                PacketContext response = (PacketContext) this.data;
                ResultListener listener2 = (ResultListener) this.host;
                try {
                    java.net.URL url = null;
                    java.net.HttpURLConnection urlConnection = null;
                    // chunk starts as a decoded value and is replaced by TokenClient's answer; if
                    // the lookup throws, the exception is printed and the initial value is kept.
                    String chunk = NativeStrings.getInstance().decode("");
                    try {
                        // Creates the shared TokenClient on first use and reuses it after that.
                        if (TokenClient.instance == null) {
                            TokenClient.instance = new TokenClient();
                        }
                        chunk = TokenClient.instance.fetchValue(response.title, response.artist);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // A non-empty answer becomes the lyrics directly and is posted to the main
                    // thread as a ResultTask with mode 1; otherwise the track's page is downloaded
                    // and scanned.
                    if (!chunk.isEmpty()) {
                        response.lyrics = ResourceFetcher.decodeEntities(chunk);
                        (new Handler(Looper.getMainLooper())).post(new ResultTask(listener2, response, 1));
                    } else {
                        // The request URL is response.pageUrl with a decoded suffix appended.
                        url = new URL(response.pageUrl + NativeStrings.getInstance().decode(new int[]{}));
                        urlConnection = (java.net.HttpURLConnection) url.openConnection();
                        // Only status 200 is parsed. Any other status calls listener2 directly on
                        // this thread with null data and the status code as the only element of
                        // the code array, then logs the code and the response message.
                        if (urlConnection.getResponseCode() == 200) {
                            try (InputStreamReader streamReader = new InputStreamReader(urlConnection.getInputStream());
                                 BufferedReader reader = new BufferedReader(streamReader)) {
                                StringBuilder builder = new StringBuilder();
                                chunk = NativeStrings.getInstance().decode("");
                                // chunk is reused here as the start marker; txtStarted stays false
                                // and lines are skipped until a line contains it.
                                boolean txtStarted = false;
                                // Collect the page lines between the start and end markers
                                for (java.lang.String line; (line = reader.readLine()) != null; ) {
                                    // A line holding this first pattern ends the scan at once. If
                                    // it also holds the second marker, the text from that marker
                                    // up to the next closing pattern is cut out, cleaned by two
                                    // replaceAll passes (their first arguments are regular
                                    // expressions) and appended.
                                    if (line.contains(NativeStrings.getInstance().decode(new byte[]{}))) {
                                        String marker = NativeStrings.getInstance().decode(new int[]{});
                                        if (line.contains(marker)) {
                                            line = line.substring(line.indexOf(marker) + marker.length(),
                                                    line.indexOf(NativeStrings.getInstance().decode(new byte[]{}), line.indexOf(marker)))
                                                    .replaceAll(NativeStrings.getInstance().decode(""),
                                                            NativeStrings.getInstance().decode(new int[]{}))
                                                    .replaceAll(NativeStrings.getInstance().decode(new int[]{}),
                                                            NativeStrings.getInstance().decode(""));
                                            builder.append(line);
                                        }
                                        break;
                                    }

                                    // On the line where the start marker first appears, only the
                                    // text after the marker is kept, and that remainder is logged.
                                    if (!txtStarted) {
                                        txtStarted = line.contains(chunk);
                                        if (txtStarted) {
                                            line = line.substring(line.indexOf(chunk) + chunk.length());
                                            AppUtils.logLong(fetcher2.logTag, NativeStrings.getInstance().decode("") + line
                                                    + NativeStrings.getInstance().decode(new byte[]{}));
                                        }
                                    }
                                    if (!txtStarted) {
                                        continue;
                                    }

                                    // The end pattern stops collection without appending the line
                                    // that contains it.
                                    if (line.contains(NativeStrings.getInstance().decode(""))) {
                                        break;
                                    }

                                    // readLine strips line terminators, so a decoded suffix is
                                    // appended after each collected line.
                                    builder.append(line + NativeStrings.getInstance().decode(new byte[]{}));
                                }

                                // The collected text can be empty when no marker matched. It is
                                // passed through decodeEntities and posted as a ResultTask with
                                // mode 0, which reports code 0 for empty lyrics and 4 otherwise.
                                response.lyrics = ResourceFetcher.decodeEntities(builder.toString());
                                (new Handler(Looper.getMainLooper())).post(new ResultTask(listener2, response, 0));
                            }
                        } else {
                            listener2.onResult(null, new int[]{urlConnection.getResponseCode()}, null);
                            String str = fetcher2.logTag;
                            StringBuilder sb = (new StringBuilder()).append(NativeStrings.getInstance().decode(""))
                                    .append(urlConnection.getResponseCode())
                                    .append(NativeStrings.getInstance().decode(new int[]{}))
                                    .append(urlConnection.getResponseMessage())
                                    .append(NativeStrings.getInstance().decode(new int[]{}));
                            AppUtils.logLong(str, sb.toString());
                        }
                    }
                } catch (Exception ex) {
                    // Any exception in this branch, whether from the network, substring bounds or
                    // the listener, posts a DispatchRunnable built with listener2 and 5 to the
                    // main thread.
                    ex.printStackTrace();
                    (new Handler(Looper.getMainLooper())).post(new DispatchRunnable(listener2, 5));
                }
                return;
            case 2:
                checkLyrics(
                        (ToastNotifier) this.owner,
                        (MediaItem) this.data,
                        (PermissionActivity) this.host
                );
                return;
            case 3:
                SyncController syncController = (SyncController) this.owner;
                Activity activity = (Activity) this.data;
                Handler.Callback callback = (Handler.Callback) this.host;
                CodeMapper.logMessage("", syncController.tag);
                // When no sign-in client exists yet, attachActivity is called and this thread
                // waits on syncController.lock. The wait ends on notify or notifyAll for that same
                // lock, or on an interrupt, which is printed before execution continues.
                if (syncController.signInClient == null) {
                    syncController.attachActivity(activity);
                    // Block until the lock is notified
                    synchronized (syncController.lock) {
                        try {
                            syncController.lock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // responseWords stays null unless the client reports full sign-in, so the
                // callback's Message carries either the playlist string or null.
                String responseWords = null;
                AppUtils.logLong(syncController.tag, NativeStrings.getInstance().decode(new byte[]{}) + syncController.signInClient);
                if (syncController.signInClient.isSignInFully()) {
                    AppUtils.logLong(syncController.tag, NativeStrings.getInstance().decode(new int[]{}));
                    responseWords = syncController.signInClient.getPlaylist();
                }

                // Message.obtain takes a Message from the shared pool, and handleMessage is
                // invoked directly on the current thread rather than sent through a Handler.
                Message message = Message.obtain();
                message.obj = responseWords;
                callback.handleMessage(message);
                return;
            default:
                this.updateTrackInfo();
        }
    }

    /**
     * Tries for lyrics in a fixed order: the PacketContext's own field, then a ServiceDispatcher
     * lookup, then a decoded default. If the result is empty, it reads the file for media.group.
     * Whatever is found is then posted to the activity's UI thread.
     */
    private void checkLyrics(
            ToastNotifier notifier,
            app.cache.MediaItem media,
            PermissionActivity activity) {
        String lyrics = null;
        if (media instanceof PacketContext) {
            lyrics = ((PacketContext) media).lyrics;
        }
        if (lyrics == null) {
            try {
                // Only a dispatch result of 3 lets the secondary object be read as lyrics. The
                // cast to MediaTrack throws for other MediaItem types, and the catch absorbs that
                // and leaves lyrics null.
                ServiceDispatcher appDataPuller = new ServiceDispatcher(19);
                if (appDataPuller.initAndDispatch((MediaTrack) media) == 3) {
                    lyrics = ((ShareBase) appDataPuller.secondary).getRegion();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (lyrics == null) {
            lyrics = nh1.g("", NativeStrings.getInstance());
        }
        // An empty string from any earlier step leads to the file fallback, including empty lyrics
        // already held by a PacketContext.
        if (lyrics.isEmpty()) {
            File lyricsFile = ToastNotifier.getLyricsFile(media.group);
            if (lyricsFile.exists() && lyricsFile.canRead()) {
                BufferedReader bufferedReader = null;
                try {
                    FileInputStream fileStream = new FileInputStream(lyricsFile);
                    var streamReader = new InputStreamReader(fileStream);
                    bufferedReader = new BufferedReader(streamReader);
                    StringBuilder lyricsBuilder = new StringBuilder();
                    NativeStrings.getInstance().decode("");
                    String tempToken;
                    // lyrics is assigned only after the loop finishes, so a read error part way
                    // through keeps the earlier value rather than partial text.
                    while ((tempToken = bufferedReader.readLine()) != null) {
                        lyricsBuilder.append(tempToken);
                        lyricsBuilder.append(NativeStrings.getInstance().decode(new int[]{}));
                    }
                    lyrics = lyricsBuilder.toString();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                finally {
                    // Closing the BufferedReader also closes the InputStreamReader and
                    // FileInputStream beneath it.
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        }
                        catch (IOException e2) {
                            e2.printStackTrace();
                        }
                    }
                }
            }
        }
        // Nothing is delivered while the activity is finishing, so in that case the notifier gets
        // no result.
        if (!activity.isFinishing()) {
            PermissionActivity finalActivity = activity;
            String finalLyrics = lyrics;
            activity.runOnUiThread(new e0_2(10, notifier, finalActivity, media, finalLyrics));
        }
    }

    /**
     * Looks up the panel views once, shows the current playback source, makes the panel visible,
     * and rewrites the detail text only when trackPos matches the current item's key.
     */
    private void updateTrackInfo() {
        PlayerActivity reference = (PlayerActivity) this.owner;
        String trackPos = (String) this.data;
        ImageRef imageRef = (ImageRef) this.host;

        // The three views are looked up on the first call and stored on the activity, and later
        // calls reuse them.
        if (reference.infoPanel == null) {
            reference.infoPanel = reference.findViewById(2131361993);
            reference.detailText = reference.infoPanel.findViewById(2131362623);
            reference.sourceText = reference.infoPanel.findViewById(2131362765);
        }
        // With no playback controller the source text is left unchanged. A connected controller
        // with no current player and a disconnected controller each get their own decoded label.
        PlaybackController controller = NetworkApplication.instance.playbackController;
        if (controller != null) {
            String source;
            if (controller.isConnected()) {
                SourceOpener info = controller.playerService.currentPlayer;
                source = info != null ? info.getLabel() : NativeStrings.getInstance().decode(new byte[]{});
            } else {
                source = NativeStrings.getInstance().decode("");
            }
            reference.sourceText.setText(source);
        }

        reference.infoPanel.setVisibility(View.VISIBLE);

        // A result for any track other than the current item leaves the detail text as it is.
        if (trackPos.equals(reference.currentItem.key)) {
            StringBuilder stringBuilder = new StringBuilder();
            try {
                // The message is split on a decoded separator and its first four parts are
                // rejoined with decoded separators. Fewer than four parts, or a null message,
                // throws, and the catch then shows the raw message instead.
                String[] postfix = imageRef.message.split(NativeStrings.getInstance().decode(new byte[]{}));
                stringBuilder.append(postfix[0]).append(NativeStrings.getInstance().decode(new byte[]{}))
                        .append(postfix[1]).append(NativeStrings.getInstance().decode(""))
                        .append(postfix[2]).append(NativeStrings.getInstance().decode(""))
                        .append(postfix[3]).append(NativeStrings.getInstance().decode(new byte[]{}));
                reference.detailText.setText(stringBuilder.toString());
            } catch (Exception e) {
                reference.detailText.setText(imageRef.message);
            }
        }
    }
}
