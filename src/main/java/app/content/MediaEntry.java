/*
 * Media entry that can be built from a slot alone, from a path with a name, or from a split
 * serialized field array, and that supplies title, key and content URI to its BaseMediaItem base.
 * The slot, compared with ids from Database, switches on URL rewriting, title reset and the
 * special-slot check. Type ends up as 5, 101 or 102, and clone copies each field this class
 * declares before copyTo runs.
 */
package app.content;

import android.net.Uri;

import ads.banner.controller.BaseMediaItem;

import app.cache.MediaItem;

import dynamite.loader.MediaFileManager;

import app.data.Database;

import java.util.Arrays;

import util.nativestrings.NativeStrings;

import config.AppConfig;

public class MediaEntry extends BaseMediaItem {

    /**
     * Type tags read from field 12 in the array constructor, where they map to type values 102,
     * 101 and 5.
     */
    public static final String KEY_TYPE_102 = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String KEY_TYPE_101 = NativeStrings.getInstance().decodeString("");
    public static final String KEY_TYPE_DEFAULT = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String FALLBACK_KEY = NativeStrings.getInstance().decodeBytes(new byte[]{});

    /**
     * Compared with Database.getSlotId and getPrimarySlotId results to pick slot-specific
     * behaviour.
     */
    public final int slot;
    public String fallbackTitle;
    public String titleOverride;

    public String label;
    public String extraInfo;
    /** Where the entry comes from; an entry read from a collection's record takes the collection's. */
    public String source;
    public long sortKey = 0;
    public int priority = 5;

    public String defaultLabel = NativeStrings.getInstance().decodeString("");
    public String groupKey = AppConfig.getInstance().defaultGroupKey;
    /** The MIME type its downloaded file is stored with. */
    public String mimeType = AppConfig.getInstance().mimeType;
    /** The kind of folder its downloaded file goes to (4: audiobooks; else music). */
    public int mediaKind;
    
    /**
     * Slot-only form: passes MediaItem.DEFAULT_PATH, no name and -3L to the base, then forces type
     * 5.
     */
    public MediaEntry(int slot) {
        super(MediaItem.DEFAULT_PATH, null, -3L);
        this.type = 5;

        this.slot = slot;
    }
    
    @Override
    public final Uri getContentUri(boolean bOptim) {
        String suffix = NativeStrings.getInstance().decodeString("");
        Uri screenshotUri = null;
        // Returns null unless url is set and starts with the configured prefix.
        if (this.url != null && this.url.startsWith(AppConfig.getInstance().urlPrefix)) {
            String url = this.url;
            if (bOptim) {
                // With bOptim and a slot equal to Database slot 11, each "150"+suffix becomes
                // "600"+suffix. replaceAll reads its first argument as a regular expression.
                if (slot == Database.getInstance().getSlotId(11)) {
                    url = this.url.replaceAll(String.valueOf(150) + suffix, String.valueOf(600) + suffix);
                }
            }
            screenshotUri = Uri.parse(url);
        }
        return screenshotUri;
    }

    @Override
    public final MediaEntry clone() {
        // The four-argument constructor sanitizes displayName again and sets type 5. copyTo runs
        // after the field copies, so whatever the base copies is written last.
        MediaEntry item = new MediaEntry(this.path, this.slot, this.displayName, this.group);
        item.fallbackTitle = this.fallbackTitle;
        item.url = this.url;
        item.titleOverride = this.titleOverride;
        item.priority = this.priority;
        item.label = this.label;
        item.extraInfo = this.extraInfo;
        item.source = this.source;
        item.sortKey = this.sortKey;
        item.defaultLabel = this.defaultLabel;
        item.groupKey = this.groupKey;
        item.mimeType = this.mimeType;
        item.mediaKind = this.mediaKind;
        this.copyTo(item);
        return item;
    }


    @Override
    public final void reset() {
        // Clears only fallbackTitle, and only for the slot Database reports as 15. titleOverride
        // survives, so getTitle can still return it.
        int slot = Database.getInstance().getSlotId(15);
        if (this.slot == slot) {
            fallbackTitle = null;
        }
    }

    /**
     * displayName is set after super, so the sanitized name replaces the one given to the base.
     */
    public MediaEntry(String path, int slot, String name, String groupkey) {
        super(path, name, groupkey);
        this.displayName = MediaFileManager.getInstance().sanitizeFileName(name);
        this.slot = slot;
        this.type = 5;
    }


    /**
     * 从序列化后拆分的字段数组还原条目
     */
    public MediaEntry(String[] arr) {
        AppUtils.logLong(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{}) + Arrays.toString(arr));
        String placeholder = NativeStrings.getInstance().decodeString("");
        // Indexes 0 to 12 are read unconditionally. A shorter array throws
        // ArrayIndexOutOfBoundsException, and non-numeric fields 2, 4, 9 or 11 throw
        // NumberFormatException.
        this.setId(-3L, arr[8]);
        this.slot = Integer.parseInt(arr[9]);

        this.priority = Integer.parseInt(arr[4]);
        this.dateModified = Long.parseLong(arr[2]);
        // A field equal to the placeholder becomes null; for fallbackTitle an empty field does
        // too. An empty or placeholder category is replaced by another decoded default.
        this.url = arr[3] == null || arr[3].equals(placeholder) ? null : arr[3];
        this.displayName = arr[10];
        this.group = arr[7];
        this.fallbackTitle = arr[0] == null || arr[0].isEmpty() || arr[0].equals(placeholder) ? null : arr[0];
        this.category = arr[5].isEmpty() || arr[5].equals(placeholder) ? NativeStrings.getInstance().decodeString("") : arr[5];
        this.rating = Integer.parseInt(arr[11]);
        String type = arr[12];
        Boolean.parseBoolean(arr[1]);

        // 可选的 groupkey 字段
        if (arr.length > 13) {
            // Field 13 is optional; without it groupKey keeps the AppConfig default from its
            // initializer.
            this.groupKey = arr[13];
        }

        // Unrecognised tags fall back to 5, so every entry read here has type 5, 101 or 102.
        if (KEY_TYPE_DEFAULT.equals(type)) {
            this.type = 5;
        } else if (KEY_TYPE_102.equals(type)) {
            this.type = 102;
        } else if (KEY_TYPE_101.equals(type)) {
            this.type = 101;
        } else {
            this.type = 5;
        }
    }

    public final void setTitleOverride(String str) {
        this.titleOverride = str;
    }

    @Override
    public final String getTitle() {
        // titleOverride wins over fallbackTitle; with neither set the title is null.
        if (titleOverride != null) {
            return titleOverride;
        }
        if (fallbackTitle != null) {
            return fallbackTitle;
        }
        return null;
    }

    @Override
    public final String getKeyValue() {
        // url serves as the key, so every entry without a url shares FALLBACK_KEY.
        return this.url != null ? this.url : FALLBACK_KEY;
    }


    @Override
    public final BaseMediaItem duplicate(){
        return this.clone();
    }

    @Override
    public final String buildKey(){
        StringBuilder sb = new StringBuilder();
        sb.append(super.buildKey());
        // The key ends with hashCode, so two entries with equal fields can still get different
        // keys if hashCode comes from Object.
        sb.append(String.valueOf(this.hashCode()));
        return sb.toString();
    }

    @Override
    public final void setDisplayName(String title) {
        // Sanitizes as the four-argument constructor does; the array constructor assigns field 10
        // without this step.
        this.displayName = MediaFileManager.getInstance().sanitizeFileName(title);
    }



    //---------------------------------------------
    // Getters and Setters
    public final int getSlot() {return slot;}

    //------------------------------------------------

    public final boolean isPlaceholder() {
        // True only for type 5 entries whose groupKey is null, empty or equal to one decoded
        // constant.
        return type == 5 && (groupKey == null || groupKey.isEmpty()
                || groupKey.equals(NativeStrings.getInstance().decodeBytes(new byte[]{})));
    }

    public final boolean isSpecialSlot() {
        // Requires type 5, the slot Database reports as primary, and a non-null groupKey equal to
        // a decoded constant.
        return type == 5 && slot == Database.getInstance().getPrimarySlotId()
                && groupKey != null && groupKey.equals(NativeStrings.getInstance().decodeBytes(new byte[]{}));
    }


}
