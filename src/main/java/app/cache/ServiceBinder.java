package app.cache;

import android.os.Binder;

import app.audio.recognition.ui.screen.page.DownloadService;

/* Binder giving clients access to the service. */
public final class ServiceBinder extends Binder {
    public final DownloadService service;

    public ServiceBinder(DownloadService service) {
        this.service = service;
    }
}
