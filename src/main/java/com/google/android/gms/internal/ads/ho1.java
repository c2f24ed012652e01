package com.google.android.gms.internal.ads;

import app.content.AppUtils;
import app.download3.DownloadTask;
import app.media3.MediaPathResolver;
import renletra.lead.media.CacheDownloader;

/** Makes the media copier for this device: by content uris where storage is scoped, else by files. */
public final class ho1 {
    private ho1() {
    }

    public static CacheDownloader g() {
        return AppUtils.useContentResolver() ? new MediaPathResolver() : new DownloadTask();
    }
}
