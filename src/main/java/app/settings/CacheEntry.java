/*
 * Holds two ints and an optional suffix string. An entry is built either directly or by splitting
 * a string on a separator decoded from the string table, and toString turns it back into text.
 */
package app.settings;

import util.nativestrings.NativeStrings;

public final class CacheEntry
{
    public int first;
    public int second;

    public String suffix;

    public CacheEntry(int first, int second, String suffix)
    {
        this.first = first;
        this.second = second;

        this.suffix = suffix;
    }

    public CacheEntry(String string)
    {
        String[] strings = string.split(NativeStrings.getInstance().decodeString(""));

        // At least two parts are needed, because a single part makes strings[1] throw and
        // non-numeric parts make parseInt throw. A third part becomes the suffix, and any further
        // parts are ignored.
        if (strings.length > 0)
        {
            first = Integer.parseInt(strings[0]);
            second = Integer.parseInt(strings[1]);

            if (strings.length > 2) suffix = strings[2];
            else suffix = null;
        }
    }

    @Override
    public final String toString()
    {
        // With no suffix, a string decoded from the table is appended in place of the separator
        // plus suffix.
        return first
                + NativeStrings.getInstance().decodeInts(new int[] {})
                + second
                + (suffix != null
                    ? NativeStrings.getInstance().decodeInts(new int[] {})+suffix
                    : NativeStrings.getInstance().decodeString(""));
    }
}
