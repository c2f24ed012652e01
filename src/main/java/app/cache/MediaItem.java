package app.cache;

import java.io.Serializable;
import java.util.AbstractCollection;

import app.content.AppUtils;
import app.content.MusicLibrary;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import util.nativestrings.NativeStrings;

import dynamite.loader.MediaFileManager;

public abstract class MediaItem implements Serializable, CacheKeySource {
	public static final String pathSeparator = NativeStrings.getInstance().decodeString("");
	public static final String suffix = NativeStrings.getInstance().decodeBytes(new byte[]{});

	public static final String defaultName = NativeStrings.getInstance().decodeString("");
	public static final String DEFAULT_PATH = NativeStrings.getInstance().decodeString("");
	public final String delimiter = NativeStrings.getInstance().decodeString("");

	public String info;
	public long id;
	public String key; // Id for app's list (either by id, or custom unique item)
	public String path; // Location of the item's file or folder
	public String displayName = defaultName, group;
	public int state = -1, childCount = 0, type = -1;
	public long totalSize = -3l;
	public long dateModified, duration; // Length in ms as the media store or the player gave it
	public int groupId = -1; // Queue position to continue from, -1 when none
	public boolean enabled = true; // Cleared when the item cannot be played
	public transient java.lang.ref.Reference viewRef; // View that shows this item
	public String title, category, filePath, displayName2, oldKey; // Tags as the media store gave them
	public long dateAdded, size, trackId;
	public transient int pageIndex = -1; // Position of the item in the list that shows it

	public void setCategory(String category) {
		this.category = category;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** The title, or for a stream item the address it plays from. */
	public String getTitle() {
		return title;
	}

	/** The media store uri of the item; items that are not tracks have none. */
	public android.net.Uri getContentUri(boolean original) {
		return null;
	}
	public String album;
	public transient int[] values; // Colours taken from the artwork: background, then text

	/** Hook for subclasses; returns true by default. */
	public boolean isValid() {
		return true;
	}

	/** Customize method to check whether specific item matches another. */
	public boolean isSameItem(MediaItem in) {
	    return ((in != null) && (id == in.id));
	}

    /** Helper method to verify or find key. Redefined
     * to be specific for MediaItem subclass. **/
    public String buildKey() {
    	return (displayName + NativeStrings.getInstance().decodeBytes(new byte[]{}) + id + NativeStrings.getInstance().decodeString("") + suffix).replaceAll(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString(""));
    }

    public void setId(long id, String key) {
        if (id != -3l) {
            this.id = id; // Track using id and treat key the same
            this.key = String.valueOf(id);
        }
        else if (key != null) { // Track only using custom key instead of id
            this.key = key;
            this.id = key.hashCode();
        }
        else {
            this.id = -3l;
            this.key = String.valueOf(this.id);
        }
    }

    public String getKeyValue() {
        return key;
    }

    /** Images of the item are cached under its key. */
    @Override
    public String getKey() {
        return key;
    }

    /** One of the colours taken from the artwork. */
    public int valueAt(int index) {
        return values[index];
    }

    public void setDisplayName(String name) {
    	displayName = name;
    	isValid();
    	AppUtils.logLong(NativeStrings.getInstance().decodeInts(new int[]{}), NativeStrings.getInstance().decodeString("") + name + NativeStrings.getInstance().decodeString("") + displayName);
    }

    /**
     * Returns path where media's meta data is saved/stored.
     */
    public final String getStoragePath() {
        return NetworkApplication.instance.getFilesDir() + pathSeparator + this.getClass().getSimpleName();
    }

    public final long getId() { return this.id; }

    public final String getDisplayName() { return this.displayName; }
    public final String getGroup() { return this.group; }
    public final String getKeyLabel() { return this.key; }
    public String toString() {
        return NativeStrings.getInstance().decodeString("") + this.getClass().getName()
        + NativeStrings.getInstance().decodeInts(new int[]{}) + this.id + this.delimiter + displayName + this.delimiter + NativeStrings.getInstance().decodeBytes(new byte[]{}) + this.childCount;
    }

    /** Returns totalSize for directories,
     * which need to be queried from storage as well. */
    public long getTotalSize() {
    	if (totalSize == -3l) { // Not computed yet
    		MusicLibrary musicLibrary = NetworkApplication.instance.library;
    		if (musicLibrary != null) {
    			AbstractCollection entries = musicLibrary.queryItems(this, null);
    			childCount = entries.size();
    			for (Object entry : entries) {
    				MediaItem item = (MediaItem) entry;
    				if (!MediaFileManager.isTrack(item)) {
    					return -1l; // Total is unknown
    				}
    				totalSize += item.getTotalSize();
    			}
    		}
    	}

    	return totalSize;
    }

    /** Items are equal when their ids match. **/
    public final boolean equals(Object other) {
        if (this == other) return true;
        else if (other == null) return false;
        else if (!(other instanceof MediaItem)) return false;
        else if (this.id != ((MediaItem)other).id) return false;
        else return true;
    }

    public final int hashCode() {
        return Long.hashCode(this.id);
    }

    /** Constructor needs data for label. */
    public MediaItem(String displayName, String group, long id) {
        setId(id, null);
        this.displayName = (displayName == null)? this.displayName:displayName;
        this.group = group;

        // Perform any child class-specific work
        isValid();
    }
    
    /** Constructor for media item using key property. */
    public MediaItem(String key, String displayName, String group) {
        setId(-3l, key); // Track by custom key instead of id
        this.displayName = displayName;
        this.group = group;
    }

    public MediaItem() {}

    /** A copy of the item, made by writing it out and reading it back; kinds of item may copy themselves. */
    public MediaItem duplicate() {
        try {
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(bytes)) {
                out.writeObject(this);
            }
            try (java.io.ObjectInputStream in = new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()))) {
                return (MediaItem) in.readObject();
            }
        } catch (java.io.IOException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public final void copyTo(MediaItem toItem) {
    	toItem.id = this.id;
    	toItem.key = this.key;
    	toItem.path = this.path;
    	toItem.displayName = this.displayName;
        toItem.childCount = this.childCount;
        toItem.group = this.group;
        toItem.type = this.type;
    	toItem.state = this.state;
    	toItem.totalSize = this.totalSize;
    }
}
