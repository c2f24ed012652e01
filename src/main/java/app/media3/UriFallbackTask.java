/*
 * Opens a track whose source string is its title, and on failure maps one specific exception to an
 * error code and message. startLoading passes a non-null title to openAndLoad and otherwise sets a
 * fallback errorMessage. onFailure logs every uncancelled failure and clears the service's
 * currentId. When the exception class and message match, it resolves the file path of the
 * service's current track to pick code 15 or 16. buildPayload returns whatever errorMessage holds
 * when it is called.
 */
package app.media3;


import com.player.app.R;
import android.net.Uri;

import app.cache.MediaItem;
import app.content.AppUtils;
import app.media2.UriHelper;
import util.nativestrings.NativeStrings;

/**
 * Load task that, when loading fails, inspects the source URI to choose an error code and message.
 */
public final class UriFallbackTask extends SourceOpener {

    public final PlaybackService service;

    public UriFallbackTask(PlaybackService svc, MediaItem track) {
        super(svc, track);
        this.service = svc;
    }

    @Override
    public final String getLabel() {
        return NativeStrings.getInstance().decodeString("");
    }

    @Override
    public final void startLoading() {
        MediaItem track = request;
        String src = track.getTitle();
        AppUtils.logLong(service.logTag,
                NativeStrings.getInstance().decodeInts(new int[]{}) + src + NativeStrings.getInstance().decodeString("") + track.displayName);
        if (src != null) {
            openAndLoad(src);
        } else if (errorMessage == null) {
            errorMessage = NativeStrings.getInstance().decode(new byte[]{});
        }
    }

    @Override
    public final void onFailure(Exception ex) {
        // A cancelled task leaves currentId, the log and the error fields untouched.
        if (cancelled) return;

        service.currentId = 0;

        String errMsg = ex.getMessage();
        log.append(NativeStrings.getInstance().decodeInts(new int[]{}))
           .append(ex.getClass().getSimpleName())
           .append(NativeStrings.getInstance().decodeInts(new int[]{}))
           .append(errMsg)
           .append(NativeStrings.getInstance().decode(new byte[]{}));

        // All four tests must hold. The null check on errMsg comes before the two contains calls,
        // so an exception without a message is rejected rather than throwing.
        boolean isNativeError = ex.getClass().getSimpleName().equals(NativeStrings.getInstance().decodeString(""))
                && errMsg != null
                && errMsg.contains(NativeStrings.getInstance().decodeString(""))
                && errMsg.contains(NativeStrings.getInstance().decodeInts(new int[]{}));

        if (!isNativeError) return;

        // The path comes from the service's current track, not from this task's request.
        String path = UriHelper.getPathFromUri(Uri.parse(service.currentTrack.getTitle()));
        // With no resolvable path, errorCode and errorMessage keep their earlier values.
        if (path != null) {
            String reason = service.resolveLabel(path);
            log.append(NativeStrings.getInstance().decodeString("")).append(reason).append(NativeStrings.getInstance().decodeString(""));
            // The resolved label decides the code: a label containing the decoded text gives 15
            // with the encode message, and any other label gives 16 with the decode message.
            if (reason.contains(NativeStrings.getInstance().decode(new byte[]{}))) {
                errorCode = 15;
                errorMessage = service.config.getString(R.string.service_desc_playback_encode);
            } else {
                errorCode = 16;
                errorMessage = service.config.getString(R.string.service_desc_playback_decode);
            }
        }
    }

    @Override
    public final String buildPayload() {
        return errorMessage;
    }
}
