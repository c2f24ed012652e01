package app.playlist;

import java.util.Locale;

import util.nativestrings.NativeStrings;

public final class SavedEntry {
    public final String title;
    public final String url;
    public String tag;
    public final long timestamp;
    public final int sampleRate;
    public final int bitDepth;
    public final int volume;
    public int position;
    public int duration;
    public long offset;

    // Parses one delimited line; the last three fields are optional.
    public SavedEntry(final String line) {
        final String[] parts = line.split(NativeStrings.getInstance().decodeString(""));
        this.title = parts[0];
        this.url = parts[1];
        if ((this.tag = parts[2]).toLowerCase(Locale.ROOT).equals(NativeStrings.getInstance().decodeBytes(new byte[]{})))
            this.tag = null;

        this.timestamp = Long.parseLong(parts[3]);
        this.sampleRate = Integer.parseInt(parts[4]);
        this.bitDepth = Integer.parseInt(parts[5]);
        this.volume = Integer.parseInt(parts[6]);
        if (parts.length > 7) {
            this.position = Integer.parseInt(parts[7]);
            this.duration = Integer.parseInt(parts[8]);
            this.offset = Long.parseLong(parts[9]);
        } else {
            this.position = 0;
            this.duration = 0;
            this.offset = 0;
        }
    }

    @Override
    public final String toString() {
        return this.title + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.url + NativeStrings.getInstance().decodeString("") +
                this.tag + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.timestamp + NativeStrings.getInstance().decodeBytes(new byte[]{}) +
                this.sampleRate + NativeStrings.getInstance().decodeBytes(new byte[]{}) +
                this.bitDepth + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.volume + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.position + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.duration + NativeStrings.getInstance().decodeString("") + this.offset;
    }
}
