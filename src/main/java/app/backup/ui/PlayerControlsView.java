/*
 * A mini-player bar: init inflates an asset layout into this view, binds the title, thumbnail,
 * progress bar, previous/play/next buttons, two mode indicators and a settings button, and tints
 * them from the application theme. initPlayerView registers the view as a listener on the playback
 * controller, and onPlaybackEvent then dispatches on the event code to methods that swap the
 * current track, refresh the play button, mode images and colours, or hide the view. Those methods
 * share the current track in ___track and the last event code in currentEvent. Every view field is
 * bound in init, which each constructor calls first, so the other methods rely on it having
 * completed.
 */
package app.backup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.v_2;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.d_2;

import app.base.BaseApplication;
import app.base.PlaybackController;
import app.bridge.AnimatedGradientView;
import app.cache.PlayerBaseActivity;
import config.AppConfig;
import app.content.AppUtils;
import app.content.EntryList;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.TintedBackgroundView;
import app.diskcache.ImageRequest;
import app.media3.ItemMenuListener;
import app.media3.PlaybackEventListener;
import app.media3.PlaybackRunnable;
import app.media3.ThemedPopupMenu;
import app.playlist.PlaylistBaseActivity;
import app.resource.ResourceHelper;
import app.text.TextBuffer;
import app.thumbnail.ThumbnailLoader;
import app.ui.loading.LoadingIconView;
import app.util.CompatUtilsKt;
import app.ui.widget.ItemTypeView;
import ads.banner.controller.ColoredProgressBar;
import app.cache.MediaItem;
import util.nativestrings.NativeStrings;
import dynamite.loader.MediaFileManager;

public class PlayerControlsView extends LinearLayout implements View.OnClickListener, PlaybackEventListener {
    /**
     * Field initialisers run before the constructor body, so this is already set when init reads
     * the playback controller and the current activity from it.
     */
    public final BaseApplication mContext = NetworkApplication.instance;

    public final String LOG_TAG = getClass().getSimpleName();

    public ColoredProgressBar songProgress;
    public AnimatedGradientView backgroundView;
    public TextView tvTitle;
    public TintedBackgroundView playerMode;

    public TintedBackgroundView playerModeSecond;
    public ItemTypeView itemThumbView;
    public ImageView btn_prev;

    public LoadingIconView playButtonView;
    public ImageView btn_next;
    public ImageView trackSettings;
    public RelativeLayout player_layout;
    public RelativeLayout player_controls;
    public PlaybackController musicServiceHelper;
    public MediaItem ___track;
    /**
     * Holds the last event code passed to onPlaybackEvent, except 14, which is never stored;
     * logPlaybackEvent branches on it.
     */
    public int currentEvent;

    public final Handler handler = new v_2(this, Looper.getMainLooper(), 11);

    public static final int SHOW_PROGRESS = 22;

    /**
     * Starts at -1, which cannot match a track id set by event 6. refreshControlsAfterAnimation
     * restores the hidden controls only while this still equals the current track's id.
     */
    public long lastTrackIdForControlsAnimationCheck = -1;


    /**
     * Re-applies the theme colours and redraws the next, previous and settings icons in the theme
     * text colour. It also puts the play button into state 0 whatever the playback state, until
     * togglePlayPauseButton sets it again.
     */
    public void applyNewColorScheme() {
        AppUtils.tintDrawable(songProgress.getProgressDrawable(), NetworkApplication.instance.theme.getAccentColor(), 2);
        player_layout.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());

        tvTitle.setTextColor(NetworkApplication.instance.theme.getTextColor());

        playButtonView.setState(0);

        btn_next.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(40, NetworkApplication.instance.theme.getTextColor(), false));
        btn_prev.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(41, NetworkApplication.instance.theme.getTextColor(), false));
        trackSettings.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(1, NetworkApplication.instance.theme.getTextColor(), false));
    }

    public void init() {
        // With no callback holder, the current activity is replaced by SplashActivity and
        // initialisation stops there. The cast requires the current activity to be a
        // PlayerBaseActivity.
        this.musicServiceHelper = ((NetworkApplication) mContext).playbackController;
        if (musicServiceHelper == null) {
            PlayerBaseActivity context = (PlayerBaseActivity) mContext.currentActivity;
            context.startActivity(new Intent(context, SplashActivity.class));
            context.finish();
            return;
        }
        // The layout is attached to this view here, and every findViewById below depends on it;
        // when the controller is missing, the method returns before this and no view field is
        // bound.
        AppUtils.inflateAssetLayout(mContext, "pzffenrphc", this, true);

        songProgress = findViewById(2131363861);
        // The bar's range is 0 to 1000, so a progress value of 500 fills half of it.
        songProgress.setMax(1000);
        AppUtils.tintDrawable(songProgress.getProgressDrawable(), NetworkApplication.instance.theme.getAccentColor(), 2);

        player_layout = findViewById(2131363569);

        backgroundView = player_layout.findViewById(2131363911);

        player_layout.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());

        player_layout.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        player_controls = player_layout.findViewById(2131363970);

        playerMode = findViewById(2131362399);
        playerModeSecond = findViewById(2131362868);
        tvTitle = player_controls.findViewById(2131362747);

        itemThumbView = player_layout.findViewById(2131362698);

        trackSettings = findViewById(2131362294);
        // The settings, previous and next buttons are looked up and wired only when the inflated
        // layout contains them.
        if (trackSettings != null) {
            trackSettings.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(1, NetworkApplication.instance.theme.getTextColor(), false));
            trackSettings.setOnClickListener(this);
        }

        btn_prev = player_controls.findViewById(2131363969);
        if (btn_prev != null) {
            btn_prev.setOnClickListener(this);
            btn_prev.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(41, NetworkApplication.instance.theme.getTextColor(), false));
        }

        playButtonView = player_controls.findViewById(2131363256);
        playButtonView.setOnClickListener(this);

        btn_next = player_controls.findViewById(2131362005);
        if (btn_next != null) {
            btn_next.setOnClickListener(this);
            btn_next.setImageDrawable(ResourceHelper.getInstance().resolveDrawable(40, NetworkApplication.instance.theme.getTextColor(), false));
        }

        if (player_layout != null) {
            player_layout.setOnClickListener(new d_2(this, 5));
        }

        // Sends message 22, the value of SHOW_PROGRESS, to the main-looper handler. showModeImages
        // then draws the mode indicators for the controller's current mode, before any track is
        // set.
        this.handler.sendEmptyMessage(22);

        showModeImages();
    }


    /**
     * Shows the settings button unless the track is type 5 or MediaFileManager reports it as
     * special, sets the title, and posts a PlaybackRunnable in mode 0 after 100 ms. It then sets
     * the thumbnail's item type and queues the image request.
     */
    public void initPlayerView(MediaItem track){
        this.___track = track;
        if (track == null) {
            TextBuffer.getInstance().appendPart(this.___track, 3);
        }
        if (this.___track.type != 5 && !MediaFileManager.getInstance().isSpecialType(this.___track)) {
            this.trackSettings.setVisibility(0);
        } else {
            this.trackSettings.setVisibility(View.GONE);
        }
        this.tvTitle.setText(this.___track.displayName);
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new PlaybackRunnable(this, 0), 100);

        itemThumbView.setItemType(ResourceHelper.getInstance().mapItemType(this.___track.type));
        PlayerBaseActivity context = (PlayerBaseActivity) getContext();
        ThumbnailLoader.getInstance().resolveRequest(new ImageRequest(itemThumbView, this.___track, 3));

        // Registering here is what makes onPlaybackEvent fire. A null track in onPlaybackEvent
        // removes the listener again.
        NetworkApplication.instance.playbackController.addListener(this);
        setVisibility(View.VISIBLE);

        // Only tracks with colour values start the background animation, and the controls then
        // take the track's value at index 1.
        if (this.___track.values != null) {
            backgroundView.startAnimation(this.___track);
            setColorOfPlayerControls(this.___track.values == null ? NetworkApplication.instance.theme.getTextColor() : this.___track.valueAt(1));
        }

    }


    @Override
    public void onClick(View view) {

        // Alpha 0 means event 6 has hidden the controls, so every click is ignored until
        // refreshControlsAfterAnimation sets alpha back to 1.
        if (player_controls.getAlpha() == 0.0f) {
            return;
        }

            switch (view.getId()) {
                case 2131362005:
                    musicServiceHelper.canSeekNext();
                    break;
                // The options popup needs a current track and a current activity that is a
                // PlaylistBaseActivity, and it is shown only while that activity is not finishing;
                // two of the populated items are hidden.
                case 2131362294:
                    if(this.___track!=null) {
                        Activity context = this.mContext.currentActivity;
                        if (context instanceof PlaylistBaseActivity) {
                            ThemedPopupMenu popupMenu = new ThemedPopupMenu(context, view);
                            CompatUtilsKt.populateOptionsMenu(popupMenu.getMenu(), this.___track);

                            popupMenu.getMenu().findItem(2131362075).setVisible(false);
                            popupMenu.getMenu().findItem(2131362196).setVisible(false);
                            PlaylistBaseActivity playlistActivity = (PlaylistBaseActivity)context;
                            popupMenu.setOnMenuItemClickListener(new ItemMenuListener(this.___track, playlistActivity));
                            if(context!=null && !context.isFinishing()){
                                popupMenu.show();
                            }
                        }
                    }
                    break;
                default:
                    if (view.getId() == 2131363969) {
                        musicServiceHelper.canSeekPrevious();
                    } else {
                        // With no track stored, the play button falls back to the controller's
                        // current item; if that is also null, playback is stopped and nothing is
                        // switched.
                        if (view.getId() == 2131363256) {
                            if (this.___track == null) {
                                this.___track = ((NetworkApplication) mContext).playbackController.getCurrentItem();
                                if (this.___track == null) {
                                    ((NetworkApplication) mContext).playbackController.stopPlayback();
                                    break;
                                }
                            }
                            musicServiceHelper.switchTo(this.___track);
                        }
                        break;
                    }
                    break;
            }
    }

    /**
     * Hides the settings button when any deleted entry of media type has the same id as the
     * current track. A null list or no current track leaves the button as it is.
     */
    public void onEntityDeletedCallback(EntryList entries) {
        if(___track!=null) {
            if (entries != null) {
                for (app.cache.MediaItem entry : (Iterable<app.cache.MediaItem>) entries) {

                    if (MediaFileManager.getInstance().isMediaType(entry)) {
                        if (entry.id == ___track.id) {
                            trackSettings.setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onPlaybackEvent(MediaItem track, int eventType) {
        // A null track unregisters the view and hides it, so no further events arrive until
        // initPlayerView registers it again.
        if (track == null) {
            ((NetworkApplication) mContext).playbackController.removeListener(this);
            setVisibility(View.GONE);
            return;
        }
        // Event 14 leaves currentEvent unchanged, so logPlaybackEvent still sees the event that
        // came before it.
        if (eventType != 14) {
            this.currentEvent = eventType;
        }
        // Every non-null event makes the view visible first, even event 7, which hides it again in
        // the switch below.
        if (getVisibility() == View.GONE) {
            setVisibility(View.VISIBLE);
        }
        switch (eventType) {
            case 1:
                playNewSongActivated(track);
                break;
            case 2:
                resumeCurrentSongActivated(track);
                break;
            // Event 3 refreshes nothing directly; it posts a PlaybackRunnable in mode 1 after 100
            // ms.
            case 3:
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new PlaybackRunnable(this, 1), 100);
                break;
            case 4:
                pauseCurrentSongActivated();
                break;
            case 5:
                showModeImages();
                break;
            // After re-initialising with the track, every theme except 8 hides the controls and
            // records the track id. A PlaybackRunnable in mode 2 is then posted on this view after
            // 1000 ms.
            case 6:
                initPlayerView(track);
                if (NetworkApplication.instance.theme.themeId == 8) {
                    break;
                } else {
                    player_controls.setAlpha(0.0f);
                    lastTrackIdForControlsAnimationCheck = this.___track.id;
                    postDelayed(new PlaybackRunnable(this, 2), 1000);
                }
                break;
            case 7:
                setVisibility(View.GONE);
                break;
            case 8:
                initPlayerView(track);
                break;
            case 10:
                togglePlayPauseButton();
                break;
            case 14:
                // This branch logs and restarts the background animation for the stored ___track,
                // not the track passed in. Theme 8 returns early, and the animation is not
                // restarted when the background view reports the same track.
                AppUtils.logLong(LOG_TAG, NativeStrings.getInstance().decodeInts(new int[]{792273445, 191498545, 826753364, 537809164, 2067408649, 2067282432, 538193457, 388393480, 806765586, 371007786, 475617106, 1494041630}) + this.___track.displayName);
                if (NetworkApplication.instance.theme.themeId == 8) {
                    return;
                }
                if (!backgroundView.isTheSameTrack()) {
                    backgroundView.startAnimation(this.___track);
                }
                break;
            default:
        }
    }

    /**
     * Logs the last event code and refreshes the play button only when that code is 3; for any
     * other code it only logs.
     */
    private void logPlaybackEvent() {
        Log.e(NativeStrings.getInstance().decodeString("MTY4MTE0MjQ5LDIxMDI5NDEyOTYsMTgxODY0NzQxMyw3MDE1MjcyMywxNTI3NjA0MjI0LDc0MDk1MzM5OSwxODgzNTI1Njc0LDY1NTU2MTc4MQ==")
                , NativeStrings.getInstance().decodeBytes(new byte[]{80, 15, 87, 9, 90, 121, 116, 77, 12, 41, 51, 118, 122, 100, 104, 57, 127, 119, 1, 41, 28, 65, 53, 111, 47, 29, 28, 86, 10, 20, 32, 11, 57, 46, 21, 19, 25, 13, 62, 77, 40, 25, 32, 88, 10, 5, 92, 91, 9, 32}) + currentEvent);
        switch (this.currentEvent) {
            case 3:
                togglePlayPauseButton();
                return;
            default:
                return;
        }
    }

    /**
     * Restores the controls only when the background animation has stopped and the recorded id
     * still matches. Example: event 6 for track 42 records 42; if event 1 then sets track 43, the
     * check 42 == 43 fails and the controls stay hidden until the next event 6.
     */
    private void refreshControlsAfterAnimation() {
        if (!backgroundView.animationIsRunningNow() && lastTrackIdForControlsAnimationCheck == ___track.id) {
            if (player_controls.getAlpha() == 0.0f) {
                setColorOfPlayerControls(this.___track.values == null ? NetworkApplication.instance.theme.getTextColor() : this.___track.valueAt(1));
                backgroundView.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
                player_controls.setAlpha(1.0f);
            }
        }
    }

    public void pauseCurrentSongActivated() {
        togglePlayPauseButton();
    }

    /**
     * Applies the same settings-button rule as initPlayerView, but leaves the title, thumbnail and
     * colours as they were.
     */
    public void playNewSongActivated(MediaItem track) {
        this.___track = track;
        if (this.___track == null) {
            TextBuffer.getInstance().appendPart(this.___track, 1);
        }
        if (this.___track.type != 5 && !MediaFileManager.getInstance().isSpecialType(this.___track)) {
            this.trackSettings.setVisibility(0);
        } else {
            this.trackSettings.setVisibility(View.GONE);
        }
        togglePlayPauseButton();
        this.handler.sendEmptyMessage(22);
    }

    public void resumeCurrentSongActivated(MediaItem track) {
        this.___track = track;
        if (this.___track == null) {
            TextBuffer.getInstance().appendPart(this.___track, 2);
        }
        togglePlayPauseButton();
        this.handler.sendEmptyMessage(22);
    }

    /**
     * Uses one colour for the title, the three button icons, both mode backgrounds and the play
     * button's icon and progress ring; postInvalidate queues a redraw of the play button.
     */
    public void setColorOfPlayerControls(int color) {
        tvTitle.setTextColor(color);

        AppUtils.tintDrawable(btn_next.getDrawable(), color, 2);
        AppUtils.tintDrawable(trackSettings.getDrawable(), color, 2);
        AppUtils.tintDrawable(btn_prev.getDrawable(), color, 2);
        AppUtils.tintDrawable(playerMode.getBackground(), color, 2);
        AppUtils.tintDrawable(playerModeSecond.getBackground(), color, 2);

        playButtonView.setIconColor(color);
        playButtonView.setProgressColor(color);
        playButtonView.postInvalidate();
    }

    /**
     * Indicators use the track's value at index 1 when the track has colour values, otherwise the
     * theme text colour. Modes 0 to 2 show one indicator, mode 3 hides both, mode 4 shows both,
     * and any other mode changes nothing.
     */
    public void showModeImages() {
        int mode = musicServiceHelper.getMode();
        int color = ___track != null && ___track.values != null ? this.___track.valueAt(1) : mContext.theme.getTextColor();
        switch (mode) {
            case 0:
                playerMode.setBackground(ResourceHelper.getInstance().resolveDrawable(47, color, false));
                playerMode.setVisibility(0);
                playerModeSecond.setVisibility(View.GONE);
                return;
            case 1:
                playerMode.setBackground(ResourceHelper.getInstance().resolveDrawable(48, color, false));
                playerMode.setVisibility(0);
                playerModeSecond.setVisibility(View.GONE);
                return;
            case 2:
                playerMode.setBackground(ResourceHelper.getInstance().resolveDrawable(50, color, false));
                playerMode.setVisibility(0);
                playerModeSecond.setVisibility(View.GONE);
                return;
            case 3:
                playerMode.setVisibility(View.GONE);
                playerModeSecond.setVisibility(View.GONE);
                return;
            case 4:
                playerMode.setBackground(ResourceHelper.getInstance().resolveDrawable(50, color, false));
                playerModeSecond.setBackground(ResourceHelper.getInstance().resolveDrawable(47, color, false));
                playerMode.setVisibility(0);
                playerModeSecond.setVisibility(0);
                return;
            default:
                return;
        }
    }

    /**
     * Playing gives state 1. When not playing, a prepared type-5 track gives state 2 if its title
     * is null or starts with the configured urlPrefix, otherwise 1, and any other track gives 0.
     * With no track and nothing playing, the button keeps its current state.
     */
    public void togglePlayPauseButton() {
        if (musicServiceHelper.isPlaying()) {
            this.playButtonView.setState(1);
        } else if (this.___track != null) {
            if (this.___track.type == 5 && musicServiceHelper.isPrepared()) {
                String title = this.___track.getTitle();
                if (title == null || title.startsWith(AppConfig.getInstance().urlPrefix)) {
                    this.playButtonView.setState(2);
                } else {
                    this.playButtonView.setState(1);
                }
            } else {
                this.playButtonView.setState(0);
            }
        }
    }

    /**
     * Each constructor finishes by calling init, so the view is either fully bound or the current
     * activity has already been redirected to SplashActivity.
     */
    public PlayerControlsView(BaseApplication mContext) {
        super(mContext);
        init();
    }

    public PlayerControlsView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        init();
    }

    public PlayerControlsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        init();
    }

    /**
     * These public static wrappers let code outside this class run the two private methods.
     */
    public static void runLogPlaybackEvent(PlayerControlsView view) {
        view.logPlaybackEvent();
    }

    public static void runRefreshControlsAfterAnimation(PlayerControlsView view) {
        view.refreshControlsAfterAnimation();
    }

}
