package mediacodec;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the decoders the device offers for a MIME type.
 */
public final class DecoderUtil {
    private DecoderUtil() {
    }

    /**
     * Decoders that accept mimeType, in the order the platform lists them. With secure set, only
     * decoders that support secure playback are kept; with tunneling set, only those that support
     * tunneled playback.
     */
    public static List getDecoderInfos(String mimeType, boolean secure, boolean tunneling) {
        ArrayList result = new ArrayList();
        MediaCodecInfo[] infos = new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos();
        for (MediaCodecInfo info : infos) {
            if (info.isEncoder()) {
                continue;
            }
            for (String type : info.getSupportedTypes()) {
                if (!type.equalsIgnoreCase(mimeType)) {
                    continue;
                }
                MediaCodecInfo.CodecCapabilities capabilities;
                try {
                    capabilities = info.getCapabilitiesForType(type);
                } catch (IllegalArgumentException e) {
                    continue;
                }
                if (secure && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_SecurePlayback)) {
                    continue;
                }
                if (tunneling && !capabilities.isFeatureSupported(MediaCodecInfo.CodecCapabilities.FEATURE_TunneledPlayback)) {
                    continue;
                }
                boolean hardware = Build.VERSION.SDK_INT >= 29 && info.isHardwareAccelerated();
                boolean softwareOnly = Build.VERSION.SDK_INT >= 29 && info.isSoftwareOnly();
                boolean vendor = Build.VERSION.SDK_INT >= 29 && info.isVendor();
                result.add(new AudioDecoderInfo(info.getName(), mimeType, type, capabilities, hardware, softwareOnly, vendor));
                break;
            }
        }
        return result;
    }
}
