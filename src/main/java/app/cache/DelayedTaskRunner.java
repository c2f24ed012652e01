package app.cache;

import music.app.ui.screens.main.activities.ShazamResultScreen;

public final class DelayedTaskRunner implements Runnable {
    public final int mode;
    public final ShazamResultScreen target;

    public DelayedTaskRunner(ShazamResultScreen screen, int mode) {
        this.mode = mode;
        this.target = screen;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ShazamResultScreen.resetCorrection(this.target);
                return;
            default:
                ShazamResultScreen.resetToSearchMode(this.target);
                return;
        }
    }
}
