package app.feed.ads;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import app.playlist.StyledArrayAdapter;

/**
 * Touches on a locked entry of the audio type list (kind 1): the entry cannot be chosen; a tap
 * opens the system page where the app may be allowed to change system settings.
 */
public final class AdsTouchListener implements View.OnTouchListener {
    public final int kind;
    public final StyledArrayAdapter adapter;
    public final View item;

    public AdsTouchListener(int kind, StyledArrayAdapter adapter, View item) {
        this.kind = kind;
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                    Uri.parse("package:" + adapter.owner.getPackageName()));
            adapter.owner.startActivity(intent);
        }
        return true;
    }
}
