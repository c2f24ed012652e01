/*
 * Screen that lets the user grant storage access in two ways: the system all-files-access setting,
 * which returns with request code 24, or a picked folder URI returned with request code 6.
 * onCreate fills the labels and status texts from StorageProvider, onClick starts either route,
 * and handleActivityResult handles what comes back. When all-files access is granted, the shared
 * StorageProvider reference and the storage listener are cleared, the stored version is reset to
 * 0, and a dialog the user cannot dismiss is shown. When a folder is picked, a persistable URI
 * grant is taken, a loading state is shown, a StorageSetupListener is attached, and a DispatchTask
 * runs five seconds later.
 */
package app.backup.ui;


import com.player.app.R;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import app.cache.SettingsBase;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.data.Database;
import app.feed.ads.DispatchTask;
import app.listener.StorageSetupListener;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.resource.ResourceHelper;
import app.media3.AppSettings;
import app.storage.StorageProvider;
import app.theme.ThemeColor;

import util.nativestrings.NativeStrings;

public class AllFilesAccessActivity extends PermissionActivity implements View.OnClickListener {

    /**
     * One-element array used as a mutable flag behind a final reference; it is set back to false
     * before each new folder setup starts.
     */
    public final boolean[] access_connection = {false};
    public TextView info_text_view;

    @Override
    public final String getScreenTitle() {
        return this.getLocalizedString(R.string.notice_위치);
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // isExternalStorageManager exists only from API 30, hence the version check; the result
        // code is ignored, so only the actual permission state decides.
        if (requestCode == 24 && Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                // Clears the shared provider reference and the application's storage listener, so
                // state built before the grant is not kept.
                StorageProvider.instance = null;
                NetworkApplication.instance.setStorageListener(null);
                // Reset the stored value and persist it under its key
                SettingsBase settings = AppSettings.getInstance();
                settings.version = 0;
                SharedPreferences.Editor editor = settings.prefs.edit();
                editor.putInt(settings.versionKey, settings.version);
                editor.apply();
                OverlayDialog dialog = new OverlayDialog(this);
                // Not cancelable, so the dialog can only be left through the right button, whose
                // handler is a Database built with this activity.
                dialog.cancelable = false;
                dialog.setDescription(this.getLocalizedString(R.string.msg_위치권한설정));
                dialog.setRightButton(this.getLocalizedString(R.string.action_확인), new Database(this));
                showOverlay(dialog);
            }
        } else if (requestCode == 6 && resultCode == -1) {
            if (data.getData() != null) {
                try {
                    // Keeps only the read (1) and write (2) grant bits, which
                    // takePersistableUriPermission accepts; for example, flags 0x43 with the
                    // persistable bit 0x40 give 3.
                    int flags = data.getFlags() & 3;
                    this.grantUriPermission(this.getPackageName(), data.getData(), 1);
                    this.getContentResolver().takePersistableUriPermission(data.getData(), flags);
                } catch (Exception e) {
                    // If the grant cannot be taken, the method returns without showing loading or
                    // starting setup.
                    return;
                }

                access_connection[0] = false;
                this.showLoadingDefault();
                // The listener is attached only after the loading indicator is shown; the
                // DispatchTask is posted on the main looper after 5000 ms whether or not setup has
                // finished.
                StorageProvider.getInstance().setListener(new StorageSetupListener(this, this));
                (new Handler(Looper.getMainLooper())).postDelayed(new DispatchTask(this, 5), 5000L);
            }
        } else {
            // Any other request code is handled by the PermissionActivity base.
            super.handleActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both storage layouts start the same storage task; allow_access_btn opens the settings
        // screen, and any other id does nothing.
        if (id != R.id.allow_to_storage_layout && id != R.id.select_layout) {
            if (id == R.id.allow_access_btn) {
                // The Uri is a decoded prefix followed by this package name, so the settings
                // screen opens for this app; request code 24 sends the result to the branch that
                // checks isExternalStorageManager.
                Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", Uri.parse(NativeStrings.getInstance().decodeString("OTkyMjg3MjUxLDc3MjU0MDI4NywxODAxNjcwNzc2LDI0MjExNTM1LDEzNjM2MTYwMTcsNjYxOTg1ODkz") + getPackageName()));
                startForResult(24, intent);
                return;
            }
        } else {
            String path = StorageProvider.musicPath;
            try {
                // Apps targeting below API 30 use rootPath instead of musicPath; if the package
                // lookup fails, musicPath is kept.
                if (getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.targetSdkVersion < 30) {
                    path = StorageProvider.rootPath;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            StorageProvider.getInstance().postStorageTask(this, path, false, false);
        }

    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets RESULT_OK up front, so the caller gets OK however the screen closes, unless
        // setResult is called again later.
        this.setResult(-1);
        setContentLayout(R.layout.all_files_access_activity, "bngjdiecy67a");
        this.info_text_view = this.findViewById(R.id.infoText);
        this.info_text_view.setText(this.getLocalizedString(R.string.सहारा));
        ((TextView) this.findViewById(R.id.allow_text_view)).setText(this.getLocalizedString(R.string.msg_위치권한획득방법));
        ((TextView) this.findViewById(R.id.text3)).setText(this.getLocalizedString(R.string.msg_접근확인));
        TextView text3 = (TextView) this.findViewById(R.id.text3);
        // Puts the drawable from resolveDrawable(8, theme.u(), true) at the end of text3; text4
        // gets the same drawable below.
        text3.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper.getInstance().resolveDrawable(8, NetworkApplication.instance.theme.u(), true), null);
        ((TextView) this.findViewById(R.id.text4)).setText(this.getLocalizedString(R.string.msg_접근확인방법));
        TextView text4 = (TextView) this.findViewById(R.id.text4);
        text4.setCompoundDrawablesWithIntrinsicBounds(null, null, ResourceHelper.getInstance().resolveDrawable(8, NetworkApplication.instance.theme.u(), true), null);
        // This layout is always clickable, while select_layout gets the listener only when storage
        // is mounted.
        this.findViewById(R.id.allow_to_storage_layout).setOnClickListener(this);
        if (StorageProvider.getInstance().needsSetup()) {
            ((TextView) this.findViewById(R.id.directory_name_text_view)).setText(StorageProvider.getInstance().getSummary());
            // If neither volumePrefix nor musicDirectoryPrefix is a supported path, the info text
            // keeps its first string, coloured with theme.u(); otherwise it turns green and shows
            // the HTML message.
            if (!StorageProvider.getInstance().isSupportedPath(StorageProvider.volumePrefix) && !StorageProvider.getInstance().isSupportedPath(StorageProvider.musicDirectoryPrefix)) {
                this.info_text_view.setVisibility(View.VISIBLE);
                this.info_text_view.setTextColor(NetworkApplication.instance.theme.u());
                ((TextView) this.findViewById(R.id.directory_name_text_view)).setTextColor(NetworkApplication.instance.theme.b());
            } else {
                this.info_text_view.setVisibility(View.VISIBLE);
                this.info_text_view.setTextColor(ThemeColor.GREEN.getColor());
                // FROM_HTML_MODE_COMPACT needs API 24 or later.
                this.info_text_view.setText(Html.fromHtml(this.getLocalizedString(R.string.msg_권고), Html.FROM_HTML_MODE_COMPACT));
            }
        } else {
            ((TextView) this.findViewById(R.id.directory_name_text_view)).setText(this.getLocalizedString(R.string.state_선택하지않음));
            ((TextView) this.findViewById(R.id.directory_name_text_view)).setTextColor(NetworkApplication.instance.theme.b());
            // With no setup needed, the directory shows the not-selected state and the info text
            // is removed from the layout.
            this.info_text_view.setVisibility(View.GONE);
        }

        if (StorageProvider.getInstance().isMounted()) {
            this.findViewById(R.id.select_layout).setOnClickListener(this);
            String description = StorageProvider.getInstance().getDescription();
            // An empty description shows the not-selected state string in theme.b() colour instead
            // of a blank folder name.
            if (description.isEmpty()) {
                ((TextView) this.findViewById(R.id.folder_name_text_view)).setText(this.getLocalizedString(R.string.state_선택하지않음));
                ((TextView) this.findViewById(R.id.folder_name_text_view)).setTextColor(NetworkApplication.instance.theme.b());
            } else {
                ((TextView) this.findViewById(R.id.folder_name_text_view)).setText(description);
            }
        } else {
            // Hidden when not mounted, so onClick never receives select_layout in that case.
            this.findViewById(R.id.select_layout).setVisibility(View.GONE);
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

}
