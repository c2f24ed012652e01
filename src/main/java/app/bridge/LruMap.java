/*
 * Drops the eldest entry after a put once size exceeds NativeMediaBridge.maxThreads.
 */
package app.bridge;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LruMap extends LinkedHashMap {

	@Override
	public final boolean removeEldestEntry(Map.Entry eldest) {
		return this.size() > NativeMediaBridge.maxThreads;
	}
}
