package app.settings;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.player.app.R;

import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.content.AppUtils;

import util.nativestrings.NativeStrings;

/**
 * Base of the app's activities: launches other screens for a result and hands every result,
 * with the request code it was launched with, to {@link #handleActivityResult}.
 */
public abstract class UserActionLauncher extends AppCompatActivity {
    public static final String EXTRA_REQUEST_CODE = NativeStrings.getInstance().decodeString("");
    /** Extras of a 1001 result: the page type and the id of the item to show on it. */
    public static final String extraIndexKey = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String extraIdKey = NativeStrings.getInstance().decodeBytes(new byte[]{});
    public final NetworkApplication application = NetworkApplication.instance;
    public final String logTag = getClass().getSimpleName();
    /** Starts an intent of launchForResult; its result goes to handleActivityResult. */
    public final ActivityResultLauncher<Object> pickLauncher =
            registerForActivityResult(new PickResultContract(this), new ActivityResultDispatcher(this, 0));
    /** Starts an IntentSenderRequest (MediaStore write access); its result comes as request 1018. */
    public final ActivityResultLauncher<Object> intentSenderLauncher =
            registerForActivityResult(new IntentSenderResultContract(this), new ActivityResultDispatcher(this, 1));

    /** The app's text for a string resource. */
    public String getLocalizedString(int resId) {
        return AppUtils.descrambleText(getString(resId));
    }

    public final String getStringRes(int resId) {
        return getLocalizedString(resId);
    }

    public final String getResString(int resId) {
        return getLocalizedString(resId);
    }

    public final String resolveString(int resId) {
        return getLocalizedString(resId);
    }

    public final String loadString(int resId) {
        return getLocalizedString(resId);
    }

    public final String getAppString(int resId) {
        return getLocalizedString(resId);
    }

    /** The app's text for a string resource, with the format arguments filled in. */
    public final String formatString(int resId, Object... args) {
        return String.format(getLocalizedString(resId), args);
    }

    public final String formatStringRes(int resId, Object... args) {
        return formatString(resId, args);
    }

    public final String formatText(int resId, Object... args) {
        return formatString(resId, args);
    }

    /** Starts the screen of the intent; its result comes back to handleActivityResult with requestCode. */
    public final void launchForResult(int requestCode, Intent intent) {
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        pickLauncher.launch(intent);
    }

    public final void launchActivity(int requestCode, Intent intent) {
        launchForResult(requestCode, intent);
    }

    public final void startForResult(int requestCode, Intent intent) {
        launchForResult(requestCode, intent);
    }

    public final void launchIntent(int requestCode, Intent intent) {
        launchForResult(requestCode, intent);
    }

    /**
     * Shows the layout. The name is the one the layout also has among the app's packed layouts;
     * the resource id is what is inflated.
     */
    public final void setContentLayout(int layoutResId, String layoutName) {
        setContentView(layoutResId);
    }

    public final void setLayout(int layoutResId, String layoutName) {
        setContentLayout(layoutResId, layoutName);
    }

    public final void setLayoutWithTitle(int layoutResId, String layoutName) {
        setContentLayout(layoutResId, layoutName);
    }

    public final void setupLayout(int layoutResId, String layoutName) {
        setContentLayout(layoutResId, layoutName);
    }

    /** Makes the layout's toolbar, if it has one, the action bar. */
    public final void setupToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    /** True when the screen is laid out right to left (the language chosen in the settings decides). */
    public final boolean isRtl() {
        return getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    public final boolean isRightToLeft() {
        return isRtl();
    }

    public final boolean isRtlLayout() {
        return isRtl();
    }

    /** The screen in front is the one that asks the user for MediaStore write access. */
    @Override
    protected void onResume() {
        super.onResume();
        application.userActionLauncher = this;
    }

    @Override
    protected void onDestroy() {
        if (application.userActionLauncher == this) {
            application.userActionLauncher = null;
        }
        super.onDestroy();
    }

    /** Result of a screen started with launchForResult. */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Result of a picked or cropped image; by default the screen's onActivityResult(resultCode, data). */
    public void onCropResult(int resultCode, Intent data) {
        onActivityResult(resultCode, data);
    }

    /** Result of a picked image, for screens that show one. */
    public void onActivityResult(int resultCode, Intent data) {
    }

    /**
     * Results of the registered launchers come with request codes from 0x10000 up and go to their
     * ActivityResultDispatcher; lower codes are of screens started with startActivityForResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < 0x10000) {
            handleActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
