package platform.loader;

/**
 * Monitor that a thread waiting for a media scan blocks on; MediaScanListener notifies it once the
 * scanned item has been updated.
 */
public final class ScanLock {
}
