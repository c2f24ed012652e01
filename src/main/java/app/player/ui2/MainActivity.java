/*
 * Main screen holding a themed bottom navigation bar with library, recognition and settings items,
 * whose selections go to a ListenerAdapter. showFragment puts a ShazamTrackView in the content
 * area and swaps the bar to show only the recognition item. While that view is current, back
 * selects the recognition item instead of leaving. Configuration changes are forwarded to that
 * view and to secondaryFragment.
 */
package app.player.ui2;


import com.player.app.R;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

import util.nativestrings.NativeStrings;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.ShazamTrackView;
import app.audio.recognition.ui.screen.page.RecognitionActivity;
import ui.overlay.HostLayout;
import app.menu.helper.MenuHelper;
import ads.banner.controller.ListenerAdapter;
import app.permission.PermissionActivity;

import app.overlay.OverlayDialog;
import app.packet.PacketContext;
import app.resource.ResourceHelper;
import app.content.AppUtils;

public class MainActivity extends
        PermissionActivity
        implements View.OnClickListener  {

    public static final String logTag = NativeStrings.getInstance().decodeInts(new int[]{});
    public static final String defaultText = NativeStrings.getInstance().decodeString("");

    public BottomNavigationView bottomNavigation;
    public RelativeLayout contentContainer;
    public MenuHelper menuHelper;

    public HostLayout currentFragment;
    public RecognitionActivity secondaryFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // When redirecting is set, none of the screen is built.
        if (redirecting) {
            return;
        }
        // The theme and window feature are set before super.onCreate and before any content is
        // added, as the platform requires for window features.
        setTheme(R.style.AppTheme);
        requestWindowFeature(1);
        super.onCreate(savedInstanceState);

        setContentLayout(R.layout.activity_main, "");

        View v = findViewById(R.id.root);
        v.setBackgroundColor(NetworkApplication.instance.theme.getBackgroundColor());
        // layoutListener is a field initialized at construction, so it already exists here. It is
        // called on every global layout pass of the root.
        v.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        contentContainer = findViewById(R.id.content);

        BottomAppBar bar = findViewById(R.id.bar);
        bar.setBackgroundTint(ColorStateList.valueOf(NetworkApplication.instance.theme.getStatusBarColor()));
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        bottomNavigation.setItemActiveIndicatorColor(ColorStateList.valueOf(NetworkApplication.instance.theme.getAccentColor()));
        bottomNavigation.setItemIconTintList(ColorStateList.valueOf(NetworkApplication.instance.theme.getTextColor()));

        Menu menu = bottomNavigation.getMenu();
        // The order values 1, 2 and 3 fix the item order. The recognition item starts hidden and
        // is shown only by showFragment.
        menu.add(Menu.NONE, R.id.menu_library, Menu.FIRST, NativeStrings.getInstance().decodeString("")).setIcon(ResourceHelper.getInstance().resolveDrawable(7, NetworkApplication.instance.theme.getTextColor(),false));
        menu.add(Menu.NONE, R.id.menu_recognition, 2, NativeStrings.getInstance().decodeString("")).setVisible(false).setIcon(ResourceHelper.getInstance().resolveDrawable(117,NetworkApplication.instance.theme.getTextColor(),false));
        menu.add(Menu.NONE, R.id.menu_settings, 3, NativeStrings.getInstance().decodeString("")).setIcon(ResourceHelper.getInstance().resolveDrawable(116,NetworkApplication.instance.theme.getTextColor(),false));

        // The listener is set before the initial selection so that selecting the library item
        // passes through it.
        bottomNavigation.setOnItemSelectedListener(new ListenerAdapter(this,3));
        bottomNavigation.setSelectedItemId(R.id.menu_library);
    }

    public final androidx.appcompat.view.menu.e_2 layoutListener = new androidx.appcompat.view.menu.e_2(this, 4);

    @Override
    public void onClick(View v) {
    }

    @Override
    public final void onBackPressed() {
        // What selecting recognition then shows is decided by the ListenerAdapter.
        if (currentFragment instanceof ShazamTrackView) {
            bottomNavigation.setSelectedItemId(R.id.menu_recognition);
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        AppUtils.logLong(logTag,NativeStrings.getInstance().decodeInts(new int[]{}));

        // Only a ShazamTrackView as currentFragment receives the change.
        if (currentFragment != null && currentFragment instanceof ShazamTrackView) {
            currentFragment.onConfigurationChanged();
        }
        if (secondaryFragment != null) {
            secondaryFragment.onConfigurationChanged();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void clearRequest(OverlayDialog overlayDialog, boolean confirmed) {
        super.clearRequest(overlayDialog, confirmed);
    }

    @Override
    public final void setCurrentRequest(OverlayDialog overlayDialog) {
        super.setCurrentRequest(overlayDialog);
    }

    /**
     * Always reports the feature as disabled.
     */
    public final boolean isFeatureEnabled() {
        return false;
    }

    public final void showFragment(PacketContext pc,int R_id){
        // A new view is created on each call. removeAllViews drops the previous one, and -1,-1
        // makes the new one match the container in both directions.
        currentFragment = new ShazamTrackView(this, R_id, pc);
        bottomNavigation.getMenu().findItem(R.id.menu_library).setVisible(false);
        bottomNavigation.getMenu().findItem(R.id.menu_settings).setVisible(false);
        bottomNavigation.getMenu().findItem(R.id.menu_recognition).setVisible(true);
        contentContainer.removeAllViews();
        contentContainer.addView(currentFragment, new RelativeLayout.LayoutParams(-1,-1));
    }

    @Override
    public final void onPermissionDenied(int permissionType) {
        // Only permission type 5 leads to a dialog; other denials are ignored.
        if (permissionType == 5) {
            showConfirmDialog(R.string.alert_needNotificationPermission,false,true);
        }
    }
}
