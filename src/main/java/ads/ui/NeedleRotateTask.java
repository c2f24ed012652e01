/*
 * Applies an angle computed by AmplitudeThread to the recorder's waveform view; it is posted
 * through runOnUiThread, so the view is touched on the UI thread.
 */
package ads.ui;

public final class NeedleRotateTask implements Runnable {
    public final AmplitudeThread owner;
    public final float degrees;

    public NeedleRotateTask(AmplitudeThread owner, float degrees) {
        this.owner = owner;
        this.degrees = degrees;
    }

    @Override
    public final void run() {
        owner.activity.waveformView.setRotateDegree(degrees);
    }
}
