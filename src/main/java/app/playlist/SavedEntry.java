/*
 * Value record for one saved item that round-trips through a single text line. The constructor
 * splits the line into fields and parses the numeric ones, and toString joins the fields back with
 * decoded separators. title, url and the numeric identity fields are fixed once parsed; tag,
 * entryNumber, playCount and offset can change after loading.
 */
package app.playlist;

import java.util.Locale;

import util.nativestrings.NativeStrings;

public final class SavedEntry {
    public final String title;
    public final String url;
    public String tag;
    public final long timestamp;
    public final int id;
    public final int checksum;
    public final int volume;
    public int entryNumber;
    public int playCount;
    public long offset;

    // Parses one delimited line; the last three fields are optional. The id is also the key the
    // line is stored under; the checksum tells whether a stored copy is the same entry.
    public SavedEntry(final String line) {
        // A line with fewer than seven fields throws ArrayIndexOutOfBoundsException and a bad
        // number throws NumberFormatException; nothing is caught here.
        final String[] parts = line.split(NativeStrings.getInstance().decodeString(""));
        this.title = parts[0];
        this.url = parts[1];
        // The tag is lower-cased and compared against a decoded marker, and becomes null on a
        // match.
        if ((this.tag = parts[2]).toLowerCase(Locale.ROOT).equals(NativeStrings.getInstance().decodeBytes(new byte[]{})))
            this.tag = null;

        this.timestamp = Long.parseLong(parts[3]);
        this.id = Integer.parseInt(parts[4]);
        this.checksum = Integer.parseInt(parts[5]);
        this.volume = Integer.parseInt(parts[6]);
        // A line with more than seven fields must carry all of fields 7 to 9; for example, an
        // eight-field line throws on parts[8].
        if (parts.length > 7) {
            this.entryNumber = Integer.parseInt(parts[7]);
            this.playCount = Integer.parseInt(parts[8]);
            this.offset = Long.parseLong(parts[9]);
        } else {
            this.entryNumber = 0;
            this.playCount = 0;
            this.offset = 0;
        }
    }

    @Override
    public final String toString() {
        // Fields are written in constructor order, so a line produced here has all ten fields and
        // parses back into the long form; a null tag is written as the text null.
        return this.title + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.url + NativeStrings.getInstance().decodeString("") +
                this.tag + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.timestamp + NativeStrings.getInstance().decodeBytes(new byte[]{}) +
                this.id + NativeStrings.getInstance().decodeBytes(new byte[]{}) +
                this.checksum + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.volume + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.entryNumber + NativeStrings.getInstance().decodeInts(new int[]{}) +
                this.playCount + NativeStrings.getInstance().decodeString("") + this.offset;
    }
}
