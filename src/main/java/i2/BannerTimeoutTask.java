package i2;

/**
 * A media-scan request: the item to refresh with the scanned file's path, name and category.
 * The requesting thread waits on lock until MediaScanListener has updated the item.
 */
public final class BannerTimeoutTask {
    public final Object lock;
    public final Object item;
    public final Object path;
    public final Object name;
    public final Object category;

    public BannerTimeoutTask(Object lock, Object item, Object path, Object name, Object category) {
        this.lock = lock;
        this.item = item;
        this.path = path;
        this.name = name;
        this.category = category;
    }
}
