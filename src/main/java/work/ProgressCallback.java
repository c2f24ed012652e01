package work;

import app.audio.recognition.ui.screen.page.DownloadService;
import app.audio3.PlaybackManager;
import app.audio3.VolumeSetter;

/**
 * Forwards a download's progress to the bound DownloadService, shown with label. kind tells which
 * job reports it.
 */
public final class ProgressCallback implements VolumeSetter {
    public final PlaybackManager manager;
    public final String label;
    public final int kind;

    public ProgressCallback(PlaybackManager manager, String label, int kind) {
        this.manager = manager;
        this.label = label;
        this.kind = kind;
    }

    @Override
    public void setVolume(float progress) {
        DownloadService service = manager.callback;
        if (service != null) {
            service.enqueueTask(label, progress);
        }
    }
}
