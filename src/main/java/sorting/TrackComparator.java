package sorting;

import java.util.Comparator;

import app.cache.MediaItem;

/**
 * Orders library items by the sort order picked in the sort menu: 0 name A-Z, 1 name Z-A, 2 newest
 * first (media store ids grow as files are added), 3 oldest first, 4 largest first, 5 smallest
 * first. direction 1 keeps the order, -1 reverses it.
 */
public final class TrackComparator implements Comparator {
    public final int orderType;
    public final int direction;

    public TrackComparator(int orderType, int direction) {
        this.orderType = orderType;
        this.direction = direction;
    }

    @Override
    public int compare(Object first, Object second) {
        MediaItem a = (MediaItem) first;
        MediaItem b = (MediaItem) second;
        int result;
        switch (orderType) {
            case 1:
                result = compareNames(b, a);
                break;
            case 2:
                result = Long.compare(b.id, a.id);
                break;
            case 3:
                result = Long.compare(a.id, b.id);
                break;
            case 4:
                result = Long.compare(b.getTotalSize(), a.getTotalSize());
                break;
            case 5:
                result = Long.compare(a.getTotalSize(), b.getTotalSize());
                break;
            default:
                result = compareNames(a, b);
                break;
        }
        return direction < 0 ? -result : result;
    }

    private static int compareNames(MediaItem a, MediaItem b) {
        String x = a.getDisplayName() == null ? "" : a.getDisplayName();
        String y = b.getDisplayName() == null ? "" : b.getDisplayName();
        return x.compareToIgnoreCase(y);
    }
}
