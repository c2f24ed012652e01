/*
 * A special track whose type field is always set to 11 after the base constructor runs.
 */
package app.cache;

import app.ui.SpecialTrack;

public final class ItemEntry extends SpecialTrack
{
    public ItemEntry(String name, String key, long id)
    {
        super(name, key, id);
        type = 11;
    }
}
