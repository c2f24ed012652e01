/*
 * List adapter over string options that marks each row as unlocked or locked by checking the
 * AppSettings segments text for a decoded key chosen by row position. Locked rows get a trailing
 * drawable in the theme's secondary text color and an AdsTouchListener. Unlocked rows drop any
 * trailing drawable and get a different touch listener. Rows are recycled views, so each branch
 * resets what the other sets.
 */
package app.playlist;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.motion.widget.o0_2;

import app.diskcache.TintedCheckedTextView;
import app.feed.ads.AdsTouchListener;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.resource.ResourceHelper;
import app.settings.AppSettings;
import app.ui.OptionAdapter;

import util.nativestrings.NativeStrings;

public final class StyledArrayAdapter extends OptionAdapter {
    public final PlaylistBaseActivity owner;

    public StyledArrayAdapter(final PlaylistBaseActivity owner,
                                 final Context context,
                                 final String[] items) {
        super(context, "", items);
        this.owner = owner;
    }

    public final View getView(final int position, final View convertView, final ViewGroup parent) {

        final TintedCheckedTextView item =
                (TintedCheckedTextView) super.getView(position, convertView, parent);

        // segments must be non-null, since contains is called on it in every numbered case.
        final String segments = AppSettings.getInstance().segments;

        boolean unlocked;

        // Positions above 7 are always locked; position 6 picks its key by SDK level, where 31 is
        // Android 12.
        switch (position) {
            case 4:
                unlocked = segments.contains(NativeStrings.getInstance().decodeString(""));
                break;

            case 6:
                final int sdk = Build.VERSION.SDK_INT;
                if (sdk >= 31)
                    unlocked = segments.contains(NativeStrings.getInstance().decodeString(""));
                else
                    unlocked = segments.contains(NativeStrings.getInstance().decodeString("") + "");
                break;

            case 3:
            case 7:
            case 2:
            case 1:
                unlocked = segments.contains(NativeStrings.getInstance().decodeString("") + "");
                break;

            case 0:
                unlocked = segments.contains(NativeStrings.getInstance().decodeString("") + "");
                break;

            case 5:
                unlocked = segments.contains(NativeStrings.getInstance().decodeString("") + "");
                break;

            default:
                unlocked = false;
        }

        // Locked entries get a trailing icon and a different touch handler.
        if (!unlocked)
            try {
                final int vid = NetworkApplication.instance.theme.getSecondaryTextColor();
                final Drawable addIcon = ResourceHelper.getInstance().resolveDrawable(110, vid, false);
                final Drawable[] comps = item.getCompoundDrawablesRelative();
                // The trailing icon takes the leading drawable's bounds so both have the same
                // size. Without a leading drawable, comps[0] is null, and the exception is caught
                // and printed, leaving the row without its locked styling.
                addIcon.setBounds(comps[0].copyBounds());

                item.setCompoundDrawablesRelative(comps[0],
                        null,
                        addIcon,
                        null);

                // The new listener holds this adapter and the row, replacing whatever listener the
                // recycled view had.
                item.setOnTouchListener(new AdsTouchListener(1, this, item));
            } catch (final Exception e) {
                e.printStackTrace();
            }
        else {
            // Keeps the leading drawable and clears an end drawable left by an earlier locked use
            // of this view.
            item.setCompoundDrawablesRelative(item.getCompoundDrawablesRelative()[0],
                    null,
                    null,
                    null);

            item.setOnTouchListener(new o0_2(this, 2));
        }

        return item;
    }
}
