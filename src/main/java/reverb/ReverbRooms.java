package reverb;

/**
 * The reverb rooms offered in the effects screen, as the codes that CodeMapper.reverbRoomName
 * names (1 = none ... 7 = plate); code - 1 is the matching PresetReverb preset.
 */
public final class ReverbRooms {
    private ReverbRooms() {
    }

    /** The first count room codes, in order. */
    public static int[] roomIds(int count) {
        int[] ids = new int[count];
        for (int i = 0; i < count; i++) {
            ids[i] = i + 1;
        }
        return ids;
    }
}
