/*
 * A MediaItem with an extra label. Entries are ordered by id, cloned with copyTo, and two entries
 * count as the same item when their displayName values are equal.
 */
package app.diskcache;

import app.cache.MediaItem;
import util.nativestrings.NativeStrings;

public final class OrderedEntry extends MediaItem implements Comparable {

	public final String label;

	static {
		NativeStrings.getInstance().decodeBytes(new byte[]{});
	}

	public OrderedEntry(String key, String label, long cacheId) {
		super(key, null, cacheId);
		this.label = label;
		childCount = 1;
		type = 0;
	}

	@Override public Object clone() {
		// displayName is passed as the key argument; copyTo then carries over the remaining state.
		OrderedEntry em = new OrderedEntry(displayName, label, id);
		copyTo(em);
		return em;
	}

	@Override public int compareTo(Object obj) {
		OrderedEntry osSrc = (OrderedEntry) obj;
		return (int) (this.id - osSrc.id);
	}

	@Override public void setId(long id, String value) {
		super.setId(id, value);
		// Runs after super.setId, so the class's simple name is put in front of whatever key that
		// call left; each call adds the prefix again.
		key = OrderedEntry.class.getSimpleName() + key;
	}

	@Override public boolean isSameItem(MediaItem other) {
		return displayName.equals(other.displayName);
	}
}
