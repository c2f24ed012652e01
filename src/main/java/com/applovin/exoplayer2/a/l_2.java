/*
 * Holds a target object and a long total, and serves two callback roles. As a metrics callback it
 * reports download progress to a CacheDownloader as a whole-number percentage of the stored total.
 * As a listener invocation it passes both stored values, with the listener, to a_2.j.
 */
package com.applovin.exoplayer2.a;

import renletra.lead.media.CacheDownloader;

import app.media3.MetricsSnapshot;

import app.callbacks2.Callback2;

public final class l_2 implements com.applovin.exoplayer2.l.p_2.a_2, Callback2 {
  public final Object b;
  public final long a;

  @Override
  public void onResult(MetricsSnapshot snapshot) {
    CacheDownloader downloader = (CacheDownloader) this.b;
    // Throws NullPointerException here if no downloader was stored, before any progress is
    // computed.
    downloader.getClass();
    long total = this.a;
    if (total > 0) {
      try {
        // The total > 0 check above keeps this from dividing by zero; e.g. offsetX 250 with total
        // 1000 gives (int) 25.0 = 25.
        int progress = (int) (snapshot.offsetX * 100.0 / total);
        downloader.notifyStatus(progress);
      } catch (Exception err) {
        err.printStackTrace();
      }
    }
  }

  public l_2(Object target, long totalBytes) {
    this.b = target;
    this.a = totalBytes;
  }

  @Override
  public final void invoke(Object listener) {
    a_2.j((b_2.a_2) this.b, this.a, (b_2) listener);
  }
}
