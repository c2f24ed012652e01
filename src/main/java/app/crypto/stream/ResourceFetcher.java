/*
 * Sends audio samples to a remote service over HTTPS and turns its JSON reply into a
 * PacketContext. executeSamples stamps lastRequestTime and starts a worker thread. On that thread,
 * process trims the clip, builds a signature with SignatureBuilder, posts it, parses the reply
 * with parseResponse, loads two cover images and posts a CallbackTask to the main looper.
 * lastRequestTime is the state the instance shares across threads, so a newer request makes an
 * older run skip its image downloads and its callback. Outcome codes travel in a one-element int
 * array that both parseResponse and process write.
 */
package app.crypto.stream;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import androidx.emoji2.text.s_2;

import stats.ProgressStats;
import config.AppConfig;
import app.content.AppUtils;
import app.data.Database;
import app.cache.MediaItem;
import app.packet.PacketContext;
import app.net.RemoteResourceLoader;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.signature.SignatureBuilder;
import app.stats.StatsReporter;
import util.nativestrings.NativeStrings;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ResourceFetcher
{
    /**
     * Returns null when the reply has no results (status 0) or when a required field is missing or
     * malformed (status 2). On success it leaves status untouched, so the caller's earlier value
     * survives. The required fields are the results array, the first result's id, and the title
     * and subtitle of the item object.
     */
    public static PacketContext parseResponse(final String response, final int[] status) {
        // The new context is tied to the database's current id before any parsing, so a context is
        // built even for replies that are later rejected.
        final PacketContext packetContext = new PacketContext(Database.getInstance().getCurrentId());
        JSONObject item;
        try {
            final JSONObject root = new JSONObject(response);
            final JSONArray results = root.getJSONArray(NativeStrings.getInstance().decodeString(""));
            // An empty results array is a valid reply with nothing found, which is why it gets
            // status 0 rather than the parse-error status 2.
            if (results.length() <= 0) {
                status[0] = 0;
                return null;
            }
            // The id arrives as a string and is stored both raw and as a long. A non-numeric id
            // makes Long.parseLong throw, which lands in the catch below with status 2.
            final String string = results.getJSONObject(0).getString(NativeStrings.getInstance().decodeString(""));
            packetContext.setId(Long.parseLong(string), string);
            item = root.getJSONObject(NativeStrings.getInstance().decodeBytes(new byte[] {}));
            packetContext.setTitle(item.getString(NativeStrings.getInstance().decodeBytes(new byte[] {})));
            packetContext.setSubtitle(item.getString(NativeStrings.getInstance().decodeBytes(new byte[] {})));
        }
        catch (Exception ex) {
            status[0] = 2;
            ex.printStackTrace();
            return null;
        }
        // The remaining fields are optional
        try {
            // Each optional group has its own try, so a missing images object skips both cover
            // URLs but still lets description and extraInfo be read. A missing key leaves that
            // field at whatever PacketContext already held.
            final JSONObject images = item.getJSONObject(NativeStrings.getInstance().decodeInts(new int[] {}));
            packetContext.coverUrl = images.getString(NativeStrings.getInstance().decodeInts(new int[] {}));
            packetContext.altCoverUrl = images.getString(NativeStrings.getInstance().decodeBytes(new byte[] {}));
        }
        catch (Exception ex) {}
        try {
            packetContext.description = item.getString(NativeStrings.getInstance().decodeBytes(new byte[] {}));
        }
        catch (Exception ex) {}
        try {
            packetContext.extraInfo = item.getJSONObject(NativeStrings.getInstance().decodeInts(new int[] {}))
                    .getString(NativeStrings.getInstance().decodeInts(new int[] {}));
        }
        catch (Exception ex) {}
        return packetContext;
    }
    
    /**
     * Collects progress text for one recognition run. process appends to it, and on a network
     * error clears it and replaces it with a localized message.
     */
    public final StringBuilder logBuilder = new StringBuilder();
    public final String logTag;
    /**
     * Written by executeSamples with the start time of each new request. process compares its own
     * requestTime against it to tell whether a newer request has started since.
     */
    public long lastRequestTime;
    
    public ResourceFetcher() {
        this.logTag = ResourceFetcher.class.getSimpleName();
    }
    
    /**
     * Replaces numeric character references of the form ampersand, hash, digits, semicolon with
     * the character they encode. For example "a&#65;b" becomes "aAb". A reference with no closing
     * semicolon, or with digits that fail to parse, is copied through literally starting from the
     * ampersand.
     */
    public static String decodeEntities(final String s) {
        final StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < s.length()) {
            final char current = s.charAt(i);
            char c;
            if (current == '&' && i + 1 < s.length() && s.charAt(i + 1) == '#') {
                // 59 is the code of ';'. The search starts at the ampersand, so it finds the first
                // semicolon after it, wherever that is.
                final int index = s.indexOf(59, i);
                if (index == -1) {
                    c = current;
                }
                else {
                    final String code = s.substring(i + 2, index);
                    try {
                        // When the code starts with the decoded prefix, its first character is
                        // dropped and the rest is read as hexadecimal; otherwise the whole code is
                        // read as decimal.
                        if (code.startsWith(NativeStrings.getInstance().decodeBytes(new byte[] {}))) {
                            c = (char)Integer.parseInt(code.substring(1), 16);
                        }
                        else {
                            c = (char)Integer.parseInt(code);
                        }
                        // Moving i to the semicolon, followed by the ++i below, resumes scanning
                        // just past the reference.
                        i = index;
                    }
                    catch (NumberFormatException ex) {
                        // i is not advanced here, so only the ampersand is emitted and the digits
                        // and semicolon are copied one by one on later passes.
                        c = current;
                    }
                }
            }
            else {
                c = current;
            }
            sb.append(c);
            ++i;
        }
        return sb.toString();
    }
    
    /**
     * Runs on a worker thread. It always ends in the finally block, which posts a callback only if
     * this run is still the latest request.
     */
    private void process(final short[] samples, final long requestTime, final ResultListener listener) {
        short[] clip = samples;
        final StringBuilder log = this.logBuilder;
        // 3 is the default outcome if nothing later overrides it; parseResponse, the match branch
        // and the catch blocks each replace it.
        final int[] status = { 3 };
        PacketContext result = null;
        // Stays 4 only if something other than an Exception escapes the try, because every normal
        // path and both catch blocks assign a different value.
        int callbackIndex = 4;
        try {
            try {
                final long startTime = System.currentTimeMillis();
                // Keep at most 192000 samples, taken from the middle of the recording
                if (samples.length > 192000) {
                    final int middle = samples.length / 2;
                    clip = new short[192000];
                    // middle is at least 96000 here, so the copy never starts before index 0. For
                    // example, 300000 samples give middle 150000, and indices 54000 to 245999 are
                    // kept.
                    System.arraycopy(samples, middle - 96000, clip, 0, 192000);
                }
                final long copiedTime = System.currentTimeMillis();
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeString("") + (copiedTime - startTime));
                final SignatureBuilder signatureBuilder = new SignatureBuilder(2);
                signatureBuilder.processSamples(clip);
                final long processedTime = System.currentTimeMillis();
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + (processedTime - copiedTime));
                final String signatureString = signatureBuilder.getSignatureString();
                final long signedTime = System.currentTimeMillis();
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + (signedTime - processedTime));
                final long seconds = System.currentTimeMillis() / 1000L;
                // The duration field is sampleCount divided by sampleRate, in milliseconds. For
                // example, 96000 samples at a rate of 8000 give 12000. The same seconds value is
                // written twice into the body.
                final String body = NativeStrings.getInstance().decodeString("")
                        + NativeStrings.getInstance().decodeInts(new int[] {})
                        + (int)((double)((ProgressStats)signatureBuilder.state).sampleCount
                                / ((ProgressStats)signatureBuilder.state).sampleRate * 1000.0)
                        + NativeStrings.getInstance().decodeBytes(new byte[] {})
                        + NativeStrings.getInstance().decodeInts(new int[] {})
                        + seconds
                        + NativeStrings.getInstance().decodeInts(new int[] {})
                        + NativeStrings.getInstance().decodeString("")
                        + signatureString
                        + NativeStrings.getInstance().decodeBytes(new byte[] {})
                        + NativeStrings.getInstance().decodeInts(new int[] {})
                        + seconds
                        + NativeStrings.getInstance().decodeString("")
                        + NativeStrings.getInstance().decodeString("");
                // A fresh upper-case UUID and a fresh lower-case UUID are put into the URL on
                // every request, so no two requests share an address.
                final String upperId = UUID.randomUUID().toString().toUpperCase();
                final String requestId = UUID.randomUUID().toString();
                final String address = NativeStrings.getInstance().decodeInts(new int[] {}) + upperId
                        + NativeStrings.getInstance().decodeBytes(new byte[] {}) + requestId
                        + NativeStrings.getInstance().decodeString("");
                HttpsURLConnection httpsURLConnection = (HttpsURLConnection)new URL(address).openConnection();
                // Reads time out after 10 seconds and connects after 15 seconds. A timeout is a
                // SocketTimeoutException, which is handled as a network error below.
                httpsURLConnection.setReadTimeout(10000);
                httpsURLConnection.setConnectTimeout(15000);
                httpsURLConnection.setRequestMethod(AppConfig.getInstance().requestMethod);
                httpsURLConnection.setDoInput(true);
                httpsURLConnection.setDoOutput(true);
                httpsURLConnection.setRequestProperty(AppConfig.getInstance().userAgentHeader, System.getProperty(NativeStrings.getInstance().decodeString("")));
                httpsURLConnection.setRequestProperty(AppConfig.getInstance().contentTypeHeader, NativeStrings.getInstance().decodeInts(new int[] {}));
                httpsURLConnection.setRequestProperty(AppConfig.getInstance().acceptHeader, NativeStrings.getInstance().decodeBytes(new byte[] {}));
                // The body is written after connect; with doOutput set, writing the output stream
                // is what sends the POST payload.
                httpsURLConnection.connect();
                httpsURLConnection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
                final BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpsURLConnection.getInputStream()));
                final StringBuilder sb = new StringBuilder();
                log.append(NativeStrings.getInstance().decodeInts(new int[] { 436869395, 796665622, 287379040, 756747067, 1599620712, 1060910355, 1057501448, 2098731066, 1143345445, 540805395, 2085422407, 353960459, 643199826, 403114752 }));
                // Lines are joined with no separators, which is harmless for JSON but drops any
                // newlines inside the reply.
                while (true) {
                    final String line = bufferedReader.readLine();
                    if (line == null) {
                        break;
                    }
                    sb.append(line);
                }
                final String string = sb.toString();
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + string + NativeStrings.getInstance().decodeString("") + "true");
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + (System.currentTimeMillis() - startTime));
                try {
                    // Failures while closing are only printed, so a reply that was read in full is
                    // still parsed.
                    httpsURLConnection.disconnect();
                    bufferedReader.close();
                }
                catch (Exception ex) {
                    ex.printStackTrace();
                }
                log.append(NativeStrings.getInstance().decodeString(""));
                log.append(NativeStrings.getInstance().decodeBytes(new byte[] { 100, 125, 37, 123, 40, 11, 60, 15, 44, 9, 64, 92, 89, 54, 41, 91, 87, 7, 105, 7, 45, 4, 22, 77, 90 }));
                log.append(NativeStrings.getInstance().decodeString(""));
                log.append(string);
                log.append(NativeStrings.getInstance().decodeInts(new int[] { 1730682935, 443029000, 507976006, 2001602408, 1078723642, 123490352, 456464129, 2065521955 }));
                log.append(NativeStrings.getInstance().decodeInts(new int[] { 1730682935, 443028996, 1109004105, 905986146, 17563769, 118166576, 510198800, 1027753851 }));
                result = parseResponse(string, status);
                log.append(NativeStrings.getInstance().decodeBytes(new byte[] { 25, 67, 0, 67, 1, 3, 43, 25, 46, 53, 25, 102, 89, 37, 50, 8, 94, 22, 110, 76, 2, 45, 60, 117, 38, 55, 37, 5, 46, 109, 24, 40, 4, 50, 20, 17, 64, 12, 99, 92, 47, 89, 40, 80, 24, 90, 13, 85 }) + result);
                if (result != null) {
                    result.timestamp = System.currentTimeMillis();
                    // s_2.q is created on first use and then handed the result before any images
                    // are loaded.
                    if (s_2.q == null) {
                        s_2.q = new s_2(7);
                    }
                    s_2.q.c(result);
                    // 4 marks a match. It is set before the stale-request check so the stored
                    // result is already recorded.
                    status[0] = 4;
                    // Images are only loaded for the most recent request
                    if (requestTime != this.lastRequestTime) {
                        // The return still runs the finally block, but its lastRequestTime check
                        // fails for a stale run, so no callback is posted.
                        callbackIndex = 0;
                        return;
                    }
                    InputStream inputStream = null;
                    try {
                        // Each image gets 3-second timeouts and its own try. A bad URL or failed
                        // download leaves that image field unset and moves on to the next.
                        httpsURLConnection = (HttpsURLConnection)new URL(result.coverUrl).openConnection();
                        httpsURLConnection.setConnectTimeout(3000);
                        httpsURLConnection.setReadTimeout(3000);
                        inputStream = httpsURLConnection.getInputStream();
                        result.coverImage = BitmapFactory.decodeStream(inputStream);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (httpsURLConnection != null) {
                                httpsURLConnection.disconnect();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    log.append(NativeStrings.getInstance().decodeBytes(new byte[] { 25, 67, 0, 67, 1, 3, 43, 25, 46, 53, 25, 102, 89, 37, 50, 8, 94, 22, 97, 76, 2, 45, 60, 117, 38, 63, 36, 68, 44, 104, 8, 37, 3, 60, 17, 16, 92, 87, 52, 64, 59, 92, 63, 80, 1, 88, 91, 90, 86, 62, 41, 12, 58, 15, 23, 64, 68, 53, 120, 19, 87, 68, 41, 30, 41, 25, 3, 76, 19, 36, 122, 64, 115, 53 }) + result.coverImage);
                    try {
                        // The inputStream variable is reused from the first download, and the
                        // finally below closes whatever it holds.
                        httpsURLConnection = (HttpsURLConnection)new URL(result.altCoverUrl).openConnection();
                        httpsURLConnection.setConnectTimeout(3000);
                        httpsURLConnection.setReadTimeout(3000);
                        inputStream = httpsURLConnection.getInputStream();
                        result.altCoverImage = BitmapFactory.decodeStream(inputStream);
                    }
                    catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    finally {
                        try {
                            if (inputStream != null) {
                                inputStream.close();
                            }
                            if (httpsURLConnection != null) {
                                httpsURLConnection.disconnect();
                            }
                        }
                        catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    log.append(NativeStrings.getInstance().decodeString("") + result.coverImage);
                }
                // Reached both for a match and for a reply that parseResponse rejected; status,
                // not callbackIndex, tells those two cases apart.
                callbackIndex = 1;
            }
            catch (UnknownHostException | SocketException | SocketTimeoutException ex) {
                result = null;
                ex.printStackTrace();
                status[0] = 1;
                log.setLength(0);
                log.append(NetworkApplication.instance.getLocalizedString(2131886327));
                callbackIndex = 2;
            }
            catch (Exception ex) {
                // Any other failure is reported with its stack trace and keeps status 3. The
                // result keeps whatever value it had, which may be a parsed context if the failure
                // came after parsing.
                status[0] = 3;
                new StatsReporter().log(275, NativeStrings.getInstance().decodeBytes(new byte[] {}) + AppUtils.stackTraceToString(ex));
                callbackIndex = 3;
            }
        }
        finally {
            // Only the latest request reports back to the listener
            if (requestTime == this.lastRequestTime && listener != null) {
                AppUtils.logLong(this.logTag, NativeStrings.getInstance().decodeInts(new int[] {}) + result);
                new StatsReporter().sendPing(status[0]);
                // The listener gets the original samples, not the trimmed clip. The callback runs
                // on the main thread through a Handler bound to the main looper.
                new Handler(Looper.getMainLooper()).post(new CallbackTask(listener, result, status, samples, callbackIndex));
            }
        }
    }
    
    public final void execute(final MediaItem mediaItem, final ResultListener listener) {
        // Starts BackgroundTask in mode 0 for a MediaItem. Unlike executeSamples, it leaves
        // lastRequestTime unchanged.
        new Thread(new BackgroundTask(this, mediaItem, listener, 0), NativeStrings.getInstance().decodeInts(new int[] {})).start();
    }
    
    public final void executeFor(final ResultListener listener, PacketContext packetContext) {
        // Mode 1 of the same task type, for an existing PacketContext, run at priority 10, the
        // highest Thread priority.
        final Thread thread = new Thread(new BackgroundTask(this, packetContext, listener, 1));
        thread.setName(NativeStrings.getInstance().decodeBytes(new byte[] {}));
        thread.setPriority(10);
        thread.start();
    }
    
    public final void executeSamples(final short[] samples, final ResultListener listener) {
        // Stamping lastRequestTime before the thread starts makes any run already in flight stale
        // at once.
        final long requestTime = this.lastRequestTime = System.currentTimeMillis();
        final Thread thread = new Thread(new RemoteResourceLoader(this, samples, requestTime, listener, 2));
        // Priority 1 is the lowest Thread priority, so signature work yields to other threads.
        thread.setPriority(1);
        thread.setName(NativeStrings.getInstance().decodeString(""));
        thread.start();
    }
    
    /**
     * A static bridge that lets code outside the class reach the private process method with an
     * explicit fetcher instance.
     */
    public static void runProcess(final ResourceFetcher fetcher, final short[] samples, final long requestTime, final ResultListener listener) {
        fetcher.process(samples, requestTime, listener);
    }
}
