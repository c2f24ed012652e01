package model;

/**
 * The stored sync state of one entry: played index, resolved kind and the entry's extra data.
 * toString() writes the form that the String constructor reads back.
 */
public final class EntryState {
    public final int playedIndex;
    public final int resolvedIndex;
    public final String extraData;

    public EntryState(int playedIndex, int resolvedIndex, String extraData) {
        this.playedIndex = playedIndex;
        this.resolvedIndex = resolvedIndex;
        this.extraData = extraData;
    }

    /** Reads "played,resolved[,extra]"; a malformed record throws. */
    public EntryState(String stored) {
        String[] fields = stored.split(",", 3);
        this.playedIndex = Integer.parseInt(fields[0].trim());
        this.resolvedIndex = Integer.parseInt(fields[1].trim());
        this.extraData = fields.length > 2 && !fields[2].isEmpty() ? fields[2] : null;
    }

    @Override
    public String toString() {
        return playedIndex + "," + resolvedIndex + (extraData != null ? "," + extraData : "");
    }
}
