/*
 * Builds the fixed header of an .m4a file in memory, once, in the constructor, from a list of AAC
 * frame sizes. The constructor trims unused trailing sizes, then build nests the boxes through
 * box, fullBox and moov, with every number written big-endian by u16, u24 and u32. The result ends
 * with the mdat header, so the caller writes the frames straight after encoded.
 */
package codec.aac;

import java.io.ByteArrayOutputStream;

/**
 * The header of an .m4a file (ftyp and moov boxes, then the start of the mdat box) for AAC-LC
 * frames of 1024 samples whose sizes are given; the frames themselves follow the header.
 */
public final class AacHeaderEncoder {
    private static final int[] SAMPLE_RATES = {96000, 88200, 64000, 48000, 44100, 32000, 24000,
            22050, 16000, 12000, 11025, 8000, 7350};

    public final byte[] encoded;
    public final int[] frameSizes;
    public final int numFrames;
    public final int sampleRate;
    public final int channels;
    public final int bitrate;

    public AacHeaderEncoder(int[] frameSizes, int sampleRate, int channels, int bitrate) {
        this.frameSizes = frameSizes;
        this.sampleRate = sampleRate;
        this.channels = channels;
        this.bitrate = bitrate;
        // The size table is made larger than needed: frames after the last written one are unused.
        int count = frameSizes == null ? 0 : frameSizes.length;
        // Trailing zeros are dropped, so {300, 280, 0, 0} gives numFrames 2; a null array gives 0
        // frames.
        while (count > 0 && frameSizes[count - 1] == 0) {
            count--;
        }
        this.numFrames = count;
        this.encoded = build();
    }

    private byte[] build() {
        // mdat's size counts its own 8-byte header plus every frame.
        long mdatSize = 8;
        int maxFrame = 0;
        for (int i = 0; i < numFrames; i++) {
            mdatSize += frameSizes[i];
            maxFrame = Math.max(maxFrame, frameSizes[i]);
        }
        // Each frame holds 1024 samples: 430 frames at 44100 Hz make 440320 samples and 9984 ms,
        // the division rounding down. A sample rate of 0 gives 0 ms instead of dividing by zero.
        long durationSamples = (long) numFrames * 1024;
        long durationMs = sampleRate > 0 ? durationSamples * 1000 / sampleRate : 0;
        long time = System.currentTimeMillis() / 1000 + 2082844800L; // seconds since 1904

        // ftyp always takes 28 bytes: an 8-byte header and five 4-byte fields.
        byte[] ftyp = box("ftyp", concat(ascii("M4A "), u32(0), ascii("M4A "), ascii("mp42"), ascii("isom")));

        // mvhd counts time in thousandths of a second (timescale 1000), so its duration is
        // durationMs; mdhd uses the sample rate as timescale and counts samples.
        byte[] mvhd = fullBox("mvhd", 0, 0, concat(u32(time), u32(time), u32(1000), u32(durationMs),
                u32(0x00010000), u16(0x0100), new byte[10], matrix(), new byte[24], u32(2)));
        byte[] tkhd = fullBox("tkhd", 0, 7, concat(u32(time), u32(time), u32(1), u32(0), u32(durationMs),
                new byte[8], u16(0), u16(0), u16(0x0100), u16(0), matrix(), u32(0), u32(0)));
        byte[] mdhd = fullBox("mdhd", 0, 0, concat(u32(time), u32(time), u32(sampleRate),
                u32(durationSamples), u16(0x55C4), u16(0)));
        byte[] hdlr = fullBox("hdlr", 0, 0, concat(u32(0), ascii("soun"), new byte[12],
                ascii("SoundHandler"), new byte[1]));
        byte[] smhd = fullBox("smhd", 0, 0, concat(u16(0), u16(0)));
        byte[] dinf = box("dinf", fullBox("dref", 0, 0, concat(u32(1), fullBox("url ", 0, 1, new byte[0]))));

        byte[] mp4a = box("mp4a", concat(new byte[6], u16(1), new byte[8], u16(channels), u16(16),
                u16(0), u16(0), u32((long) sampleRate << 16), esds(maxFrame)));
        byte[] stsd = fullBox("stsd", 0, 0, concat(u32(1), mp4a));
        // One stts entry says all numFrames frames last 1024 samples each; the single stsc entry
        // puts them all in one chunk, so stco needs only one offset.
        byte[] stts = fullBox("stts", 0, 0, concat(u32(1), u32(numFrames), u32(1024)));
        byte[] stsc = fullBox("stsc", 0, 0, concat(u32(1), u32(1), u32(numFrames), u32(1)));
        ByteArrayOutputStream sizes = new ByteArrayOutputStream();
        for (int i = 0; i < numFrames; i++) {
            sizes.write(u32(frameSizes[i]), 0, 4);
        }
        // A sample size of 0 tells readers that each frame's own size follows in the table.
        byte[] stsz = fullBox("stsz", 0, 0, concat(u32(0), u32(numFrames), sizes.toByteArray()));
        // stco holds the file offset of the frames, which depends on the size of moov itself
        byte[] stcoPlaceholder = fullBox("stco", 0, 0, concat(u32(1), u32(0)));

        // The placeholder stco is as long as the real one, so moov's length measured here is its
        // final length; the frames start after ftyp, moov and the 8-byte mdat header.
        byte[] moovWithout = moov(mvhd, tkhd, mdhd, hdlr, smhd, dinf, stsd, stts, stsc, stsz, stcoPlaceholder);
        long dataOffset = ftyp.length + moovWithout.length + 8;
        byte[] stco = fullBox("stco", 0, 0, concat(u32(1), u32(dataOffset)));
        byte[] moov = moov(mvhd, tkhd, mdhd, hdlr, smhd, dinf, stsd, stts, stsc, stsz, stco);

        return concat(ftyp, moov, u32(mdatSize), ascii("mdat"));
    }

    /**
     * Nests stbl in minf in mdia in trak in moov; build calls it twice, once with each stco.
     */
    private static byte[] moov(byte[] mvhd, byte[] tkhd, byte[] mdhd, byte[] hdlr, byte[] smhd, byte[] dinf,
                               byte[] stsd, byte[] stts, byte[] stsc, byte[] stsz, byte[] stco) {
        byte[] stbl = box("stbl", concat(stsd, stts, stsc, stsz, stco));
        byte[] minf = box("minf", concat(smhd, dinf, stbl));
        byte[] mdia = box("mdia", concat(mdhd, hdlr, minf));
        byte[] trak = box("trak", concat(tkhd, mdia));
        return box("moov", concat(mvhd, trak));
    }

    /** The esds box: an MPEG-4 audio stream, AAC-LC, with its AudioSpecificConfig. */
    private byte[] esds(int maxFrame) {
        // A rate missing from the table falls back to index 4 (44100).
        int rateIndex = 4;
        for (int i = 0; i < SAMPLE_RATES.length; i++) {
            if (SAMPLE_RATES[i] == sampleRate) {
                rateIndex = i;
                break;
            }
        }
        // The config packs 5 bits of object type (2, AAC-LC), 4 of rate index and 4 of channels,
        // leaving 3 zero bits; 44100 Hz stereo gives 4096 + 512 + 16 = 0x1210.
        int config = (2 << 11) | (rateIndex << 7) | (channels << 3);
        byte[] decoderSpecific = descriptor(0x05, u16(config));
        byte[] decoderConfig = descriptor(0x04, concat(new byte[]{0x40, 0x15}, u24(maxFrame),
                u32(bitrate), u32(bitrate), decoderSpecific));
        byte[] slConfig = descriptor(0x06, new byte[]{0x02});
        byte[] es = descriptor(0x03, concat(u16(0), new byte[]{0}, decoderConfig, slConfig));
        return fullBox("esds", 0, 0, es);
    }

    private static byte[] descriptor(int tag, byte[] body) {
        // A descriptor is its tag byte, one length byte, then the body.
        return concat(new byte[]{(byte) tag, (byte) body.length}, body);
    }

    private static byte[] matrix() {
        return concat(u32(0x00010000), u32(0), u32(0), u32(0), u32(0x00010000), u32(0),
                u32(0), u32(0), u32(0x40000000));
    }

    /**
     * The 4-byte size counts the 8-byte header of size and type as well as the body.
     */
    private static byte[] box(String type, byte[] body) {
        return concat(u32(8 + body.length), ascii(type), body);
    }

    private static byte[] fullBox(String type, int version, int flags, byte[] body) {
        // A full box puts a version byte and 3 flag bytes before its body.
        return box(type, concat(new byte[]{(byte) version}, u24(flags), body));
    }

    private static byte[] ascii(String s) {
        byte[] b = new byte[s.length()];
        for (int i = 0; i < b.length; i++) {
            // Each char becomes one byte, so only ASCII text comes through intact.
            b[i] = (byte) s.charAt(i);
        }
        return b;
    }

    private static byte[] u32(long v) {
        // Only the low 32 bits are written, high byte first, so larger values wrap.
        return new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] u24(int v) {
        return new byte[]{(byte) (v >> 16), (byte) (v >> 8), (byte) v};
    }

    private static byte[] u16(int v) {
        return new byte[]{(byte) (v >> 8), (byte) v};
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }
}
