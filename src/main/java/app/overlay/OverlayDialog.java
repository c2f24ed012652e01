package app.overlay;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;
import app.media3.BaseAdActivity;

/**
 * A dialog drawn over its activity: a dimmed layer added to the activity's content view, holding
 * a centred panel with a title, a description, a content area and up to three buttons. The
 * activity keeps the shown dialog as its current request; maxRows ranks dialogs, and a higher one
 * replaces a lower one.
 */
public class OverlayDialog {
    // Colour of the layer that dims the activity behind the panel
    public static final int SCRIM_COLOR = 0x99000000;

    public final BaseAdActivity host;
    public final String logTag = getClass().getSimpleName();
    public final ViewGroup container;
    public final RelativeLayout overlayRoot;
    public final LinearLayout panel;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView infoView;
    public final FrameLayout contentFrame;
    public final LinearLayout buttonPanel;
    public final Button leftButton;
    public final Button rightButton;
    public Button neutralButton;
    public View currentContent;
    public final Animation showScale;
    public final Animation showFade;
    public boolean showIcon = true;
    public boolean cancelable = true;
    public boolean onlyLeftAvailable;
    public int maxRows = 1;
    // Runs once the dialog has left the screen
    public Runnable runner;

    public OverlayDialog(BaseAdActivity host) {
        this.host = host;
        this.container = (ViewGroup) host.findViewById(android.R.id.content);

        this.overlayRoot = new RelativeLayout(host);
        this.overlayRoot.setBackgroundColor(SCRIM_COLOR);
        this.overlayRoot.setVisibility(View.INVISIBLE);
        // A tap on the dimmed layer outside the panel closes a cancelable dialog
        this.overlayRoot.setOnClickListener(view -> {
            if (this.cancelable) {
                this.dismiss();
            }
        });

        this.panel = new LinearLayout(host);
        this.panel.setOrientation(LinearLayout.VERTICAL);
        this.panel.setClickable(true);
        this.panel.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        int padding = (int) (16 * host.getResources().getDisplayMetrics().density);
        this.panel.setPadding(padding, padding, padding, padding);

        this.titleView = this.addText(android.R.style.TextAppearance_Material_Title);
        this.descriptionView = this.addText(android.R.style.TextAppearance_Material_Body1);
        this.infoView = this.addText(android.R.style.TextAppearance_Material_Body1);
        this.infoView.setId(R.id.shortInfo);

        this.contentFrame = new FrameLayout(host);
        this.contentFrame.setVisibility(View.GONE);
        this.panel.addView(this.contentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        this.buttonPanel = new LinearLayout(host);
        this.buttonPanel.setId(R.id.buttonPanel);
        this.buttonPanel.setOrientation(LinearLayout.HORIZONTAL);
        this.buttonPanel.setGravity(Gravity.END);
        this.buttonPanel.setVisibility(View.GONE);
        this.neutralButton = this.addButton();
        this.neutralButton.setId(R.id.neutral_button);
        this.leftButton = this.addButton();
        this.rightButton = this.addButton();
        this.panel.addView(this.buttonPanel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        panelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.overlayRoot.addView(this.panel, panelParams);

        long duration = host.getResources().getInteger(android.R.integer.config_shortAnimTime);
        this.showScale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        this.showScale.setDuration(duration);
        this.showScale.setAnimationListener(new AnimationCallback(0, this, null));
        this.showFade = new AlphaAnimation(0.0f, 1.0f);
        this.showFade.setDuration(duration);
    }

    public final TextView addText(int appearance) {
        TextView text = new TextView(this.host);
        text.setTextAppearance(appearance);
        text.setTextColor(NetworkApplication.instance.theme.getTextColor());
        text.setVisibility(View.GONE);
        this.panel.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return text;
    }

    public final Button addButton() {
        Button button = new Button(this.host, null, android.R.attr.borderlessButtonStyle);
        button.setTextColor(NetworkApplication.instance.theme.getAccentColor());
        button.setVisibility(View.GONE);
        this.buttonPanel.addView(button, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return button;
    }

    public final View findViewById(int id) {
        return this.overlayRoot.findViewById(id);
    }

    public final void setTitle(String title) {
        this.titleView.setText(title);
        this.titleView.setVisibility(View.VISIBLE);
    }

    public final void setDescription(String description) {
        this.descriptionView.setText(description);
        this.descriptionView.setVisibility(View.VISIBLE);
    }

    /** Button code 2 goes to the callback; without one the button closes the dialog. */
    public final void setLeftButton(String text, ActionCallback callback) {
        this.showButton(this.leftButton, text, new ClickHandler(0, this, callback));
    }

    /** Button code 1 goes to the callback; without one the button closes the dialog. */
    public final void setRightButton(String text, ActionCallback callback) {
        this.showButton(this.rightButton, text, new ClickHandler(1, this, callback));
    }

    public final void showButton(Button button, String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
        this.buttonPanel.setVisibility(View.VISIBLE);
    }

    /** Replaces the content area with the view. */
    public final void setContent(View view) {
        this.contentFrame.removeAllViews();
        this.contentFrame.addView(view);
        this.contentFrame.setVisibility(View.VISIBLE);
        this.currentContent = view;
    }

    /** Inflates the layout into the content area; with id 0 the layout is looked up by name. */
    public final void addContent(int layoutId, String name) {
        int id = layoutId != 0 ? layoutId : AppUtils.layoutId(this.host, name);
        this.setContent(LayoutInflater.from(this.host).inflate(id, this.contentFrame, false));
    }

    /** Shows the adapter's rows as a list; a click on a row goes to the callback. */
    public final void showList(ListAdapter adapter, int choiceMode, int checkedIndex, ItemSelectionCallback callback) {
        ListView list = new ListView(this.host);
        list.setAdapter(adapter);
        list.setChoiceMode(choiceMode);
        if (checkedIndex >= 0) {
            list.setItemChecked(checkedIndex, true);
            list.setSelection(checkedIndex);
        }
        list.setOnItemClickListener(new ItemClickForwarder(this, callback));
        this.setContent(list);
    }

    /** Sizes the panel for the host's orientation. */
    public void updateLayout() {
        android.util.DisplayMetrics metrics = this.host.getResources().getDisplayMetrics();
        boolean portrait = this.host.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (metrics.widthPixels * (portrait ? 0.87 : 0.65)), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        this.panel.setLayoutParams(params);
        this.panel.invalidate();
    }

    /** Adds the overlay to the activity on its UI thread; false when the activity is finishing. */
    public boolean show() {
        if (this.host.isFinishing() || this.overlayRoot.getParent() != null) {
            return false;
        }
        this.updateLayout();
        this.panel.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.host.runOnUiThread(new TaskDispatcher(0, this, params));
        return true;
    }

    public void dismiss() {
        this.host.clearRequest(this, false);
        this.hideOverlay(true);
    }

    /**
     * With animate the panel fades out and the overlay is removed once the fade is over;
     * otherwise it is removed at once and the runner, if any, is started.
     */
    public final void hideOverlay(boolean animate) {
        if (animate) {
            Animation fade = new AlphaAnimation(1.0f, 0.0f);
            fade.setDuration(this.showFade.getDuration());
            fade.setAnimationListener(new AnimationCallback(1, this, null));
            this.panel.startAnimation(fade);
            this.overlayRoot.postDelayed(new DeferredAction(this, 0), fade.getDuration());
            return;
        }
        this.container.removeView(this.overlayRoot);
        Runnable runner = this.runner;
        if (runner != null) {
            this.runner = null;
            runner.run();
        }
    }
}
