/*
 * An overlay dialog that shows a single progress bar tinted with the app theme's accent color. The
 * bar is laid out right to left when AppSettings reports active.
 */
package app.settings;

import android.view.View;

import app.content.AppUtils;
import app.media3.BaseAdActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.overlay.OverlayDialog;

import ui.screens.TintedProgressBar;

public final class ProgressView extends OverlayDialog
{
    public final TintedProgressBar progressBar;



    public ProgressView(BaseAdActivity activity, int type)
    {
        super(activity);


        // Type 1 builds a horizontal, determinate bar and tints its progress drawable. Any other
        // type uses the default style and tints the indeterminate drawable instead.
        if (type == 1)
        {
            progressBar = new TintedProgressBar(activity, null, android.R.attr.progressBarStyleHorizontal);

            AppUtils.tintDrawable(progressBar.getProgressDrawable(), NetworkApplication.instance.theme.getAccentColor(), 3);
        }
        else
        {
            progressBar = new TintedProgressBar(activity);

            AppUtils.tintDrawable(progressBar.getIndeterminateDrawable(), NetworkApplication.instance.theme.getAccentColor(), 3);
        }


        progressBar.setLayoutDirection(
                AppSettings.getInstance().isActive() ? View.LAYOUT_DIRECTION_RTL : View.LAYOUT_DIRECTION_LTR);

        setContent(progressBar);


        maxRows = 5;
    }



    /**
     * scale is a fraction of the bar's maximum, and the cast truncates toward zero: 0.5 with a max
     * of 100 sets 50.
     */
    public final void setScale(double scale)
    {
        progressBar.setProgress((int)(scale * (double)progressBar.getMax()));
    }
}
