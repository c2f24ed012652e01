package ads.banner.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.cache.MediaItem;
import app.inputcontent.ActionHandler;
import app.media.CallbackAdapter;
import app.overlay.OverlayDialog;
import app.playlist.PlaylistBaseActivity;
import app.task3.DispatchTask;

/**
 * Looks up cover images for an item online and shows them: a spinner while the worker searches,
 * then the chosen image large over a row of all images found. Confirming hands the chosen image
 * to the activity as a result; cancelling stops the worker.
 */
public final class PreviewDialog extends OverlayDialog {
    public final PlaylistBaseActivity activity;
    public final Context context;
    public final ProgressBar progressBar;
    public final LinearLayout rootView;
    public final ImageView previewView;
    public final RecyclerView thumbnailList;
    public final int accentColor;
    public ThumbnailAdapter adapter;
    public final Thread worker;
    /** The dialog has been closed; the worker stops at its next image. */
    public volatile boolean busy;
    /** The user cancelled the search. */
    public volatile boolean cancelled;

    public PreviewDialog(PlaylistBaseActivity activity, MediaItem item) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        this.accentColor = NetworkApplication.instance.theme.getAccentColor();
        this.cancelable = false;

        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        this.progressBar = new ProgressBar(activity);
        content.addView(this.progressBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.rootView = new LinearLayout(activity);
        this.rootView.setOrientation(LinearLayout.VERTICAL);
        this.rootView.setVisibility(View.GONE);
        int size = (int) (240 * activity.getResources().getDisplayMetrics().density);
        this.previewView = new ImageView(activity);
        this.previewView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        this.rootView.addView(this.previewView, new LinearLayout.LayoutParams(size, size));
        this.thumbnailList = new RecyclerView(activity);
        this.rootView.addView(this.thumbnailList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(this.rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContent(content);

        setRightButton(activity.getLocalizedString(R.string.ok), new CallbackAdapter(20, this, activity));
        setLeftButton(activity.getLocalizedString(R.string.cancel), new ActionHandler(this, 26));

        this.worker = new Thread(new DispatchTask(22, this, item));
        this.worker.start();
    }

    @Override
    public void dismiss() {
        this.busy = true;
        super.dismiss();
    }
}
