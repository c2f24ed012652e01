package mediacodec;

import android.media.MediaCodecInfo;

/**
 * One decoder the device offers: its codec name, the MIME types and capabilities it was found
 * for, and how it is implemented.
 */
public final class AudioDecoderInfo {
    public final String name;
    public final String mimeType;
    public final String codecMimeType;
    public final MediaCodecInfo.CodecCapabilities capabilities;
    public final boolean hardwareAccelerated;
    public final boolean softwareOnly;
    public final boolean vendor;

    public AudioDecoderInfo(String name, String mimeType, String codecMimeType, MediaCodecInfo.CodecCapabilities capabilities,
            boolean hardwareAccelerated, boolean softwareOnly, boolean vendor) {
        this.name = name;
        this.mimeType = mimeType;
        this.codecMimeType = codecMimeType;
        this.capabilities = capabilities;
        this.hardwareAccelerated = hardwareAccelerated;
        this.softwareOnly = softwareOnly;
        this.vendor = vendor;
    }
}
