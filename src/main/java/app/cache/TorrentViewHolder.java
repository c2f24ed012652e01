/*
 * Row for one PendingAttachment in mode 0 of TorrentListAdapter. The constructor finds its views,
 * colors them from the current theme, loads icon drawables and routes share, play and open clicks
 * to this holder. updateStatus sets visibility, text and separator color from the attachment's
 * position value, both on full binds and for progress payloads. onClick acts only when the task
 * code is above 0. It uses task.message as the file for share and play, and task.path for open.
 */
package app.cache;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.norbevex.PendingAttachment;
import config.AppConfig;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.media3.CodeMapper;
import app.permission.PermissionActivity;
import app.player.PlayerActivity;
import app.resource.ResourceHelper;
import app.settings.UserActionLauncher;
import util.nativestrings.NativeStrings;
import app.theme.ThemeColor;

import ads.banner.controller.StringConstants;

import ui.screens.TintedProgressBar;

public final class TorrentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TorrentListAdapter adapter;
    public final TextView titleView;
    public final TextView subtitleView;
    public final TextView sizeView;
    public final TextView statusView;
    public final TextView percentView;
    public final TintedProgressBar progressBar;
    public final ImageView shareButton;
    public final ImageView openButton;
    public final LinearLayout progressLayout;
    public final LinearLayout actionsLayout;
    public final View separatorView;


    public TorrentViewHolder(TorrentListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // The background is chosen once, at creation, from the dark-theme setting.
        if (NetworkApplication.instance.theme.isDarkTheme()) {
            itemView.setBackgroundColor(ThemeColor.BACKGROUND_DARK.getColor());
        } else {
            itemView.setBackgroundColor(ThemeColor.WHITE.getColor());
        }

        ImageView iconView = itemView.findViewById(2131363602);
        iconView.setImageDrawable(ResourceHelper.getInstance().loadDrawable(74));


        titleView = itemView.findViewById(2131363682);

        subtitleView = itemView.findViewById(2131362498);

        sizeView = itemView.findViewById(2131362441);

        statusView = itemView.findViewById(2131363677);

        percentView = itemView.findViewById(2131362114);


        progressBar = itemView.findViewById(2131362197);
        // The progress drawable is tinted once, here, with the theme's accent color.
        AppUtils.tintDrawable(progressBar.getProgressDrawable(), NetworkApplication.instance.theme.getAccentColor(), 3);


        shareButton = itemView.findViewById(2131363952);
        // Kept local: onClick recognizes it by its view id.
        ImageView playButton = itemView.findViewById(2131362542);
        playButton.setImageDrawable(ResourceHelper.getInstance().loadDrawable(72));


        openButton = itemView.findViewById(2131363062);
        progressLayout = itemView.findViewById(2131362615);
        actionsLayout = itemView.findViewById(2131362489);
        // All three buttons share this listener; onClick tells them apart by view id.
        shareButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        separatorView = itemView.findViewById(2131363585);

        separatorView.setBackgroundColor(ThemeColor.GREY.getColor());

        itemView.findViewById(2131363191).setBackgroundColor(ThemeColor.GREY.getColor());


    }

    public final void updateStatus(PendingAttachment attachment, int percentage) {

        // Positions -1 and 0 differ only in the status string; a position outside -1 to 3 leaves
        // the row as it was.
        if (attachment.position == -1) {
            // INVISIBLE, unlike GONE, still reserves the actions row's space in the layout.
            actionsLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(((FilePickerActivity) adapter.host).getLocalizedString(2131886743));
            separatorView.setBackgroundColor(Color.GRAY);
        } else if (attachment.position == 0) {
            actionsLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            statusView.setText(((FilePickerActivity) adapter.host).getLocalizedString(2131886576));
            separatorView.setBackgroundColor(Color.GRAY);
        } else if (attachment.position == 1) {
            actionsLayout.setVisibility(View.INVISIBLE);
            // Progress state: a percentage of 42 shows "42" followed by the localized string and
            // sets the bar to 42.
            progressLayout.setVisibility(View.VISIBLE);
            statusView.setVisibility(View.GONE);
            percentView.setText(percentage + ((FilePickerActivity) adapter.host).getLocalizedString(2131886308));
            progressBar.setProgress(percentage);
            separatorView.setBackgroundColor(Color.GRAY);
        } else if (attachment.position == 2) {
            // Finished state: the actions appear and the status shows task.message, resolved from
            // a URI on Android 11, with a green separator.
            actionsLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            if (AppUtils.isAndroid11()) {
                statusView.setText(((FilePickerActivity) adapter.host).resolveUriPath(Uri.parse(attachment.task.message)));
            } else {
                statusView.setText(attachment.task.message);
            }
            separatorView.setBackgroundColor(Color.GREEN);
        } else if (attachment.position == 3) {
            actionsLayout.setVisibility(View.INVISIBLE);
            progressLayout.setVisibility(View.GONE);
            statusView.setVisibility(View.VISIBLE);
            // Error state: localized text, a NativeStrings-decoded piece and task.message, with a
            // red separator.
            statusView.setText(((FilePickerActivity) adapter.host).
                    getLocalizedString(2131886271) + NativeStrings.getInstance()
                    .decodeInts(new int[]{1465393207, 443029042, 340198217, 704857385, 1397440547}) +
                    attachment.task.message);
            separatorView.setBackgroundColor(Color.RED);
        }

    }

    @Override
    public final void onClick(View v) {
        final int pos = getBindingAdapterPosition();
        // NO_POSITION comes back during removal or before binding, and items.get would fail with
        // it.
        if (pos == RecyclerView.NO_POSITION) return;
        PendingAttachment attachment = (PendingAttachment) adapter.items.get(pos);

        // A code of 0 or below makes every button, including open, do nothing.
        if (attachment.task.code > 0) {
            int id = v.getId();
            PermissionActivity fph = adapter.host;

            if (id == 2131363952) { // share or send attached file:

                AppUtils.log(((FilePickerActivity) fph).logTag, NativeStrings.getInstance().decodeBytes(new byte[]{80, 15,
                        87, 9, 90, 121, 11, 44, 14, 32, 55, 116, 17, 55, 32, 8, 65, 83, 120, 93, 2, 45, 60, 117, 38,
                        56, 56, 27, 118, 44, 1}));
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setType(AppConfig.getInstance().shareMimeType);
                ArrayList<String> paths = new ArrayList<String>();
                paths.add(attachment.task.message);
                // The path becomes a FileProvider URI. If none comes back, or the first is null,
                // nothing is shared and the log call below is skipped.
                ArrayList<String> providerUris = AppUtils.toFileProviderUris(paths);
                if (providerUris.size() > 0 && providerUris.get(0) != null) {
                    intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(providerUris.get(0)));
                } else {
                    return;
                }
                Intent chooser = Intent.createChooser(intent, ((FilePickerActivity) fph).getLocalizedString(2131886442));
                chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ((FilePickerActivity) fph).startActivity(chooser);

                CodeMapper.logMessage("MTk3MDk0NzkxMCwxOTAxNDA0OTMyLDQ1NDA0MjEyNSwzMzg5NjQyNDYsNDM3NDE2NzY4LDIwODgxOTY3MDYsMTk3OTg2MzQxNywxOTMzNTc4Nzk2LDEzNjA0NjIzOTEsMTQ5NDA0MTk2NSwxNTE0MDE3NjIx",
                        ((FilePickerActivity) fph).logTag);

            } else if (id == 2131362542) { // play

                UserActionLauncher clicker = ((FilePickerActivity) fph);
                // Here task.message is parsed as a Uri and becomes the intent's data.
                Uri uri = Uri.parse(attachment.task.message);
                Intent intent = new Intent(clicker, PlayerActivity.class);
                // EXTRA_KEY is put with an explicit null value.
                intent.putExtra(StringConstants.EXTRA_KEY, (String) null);
                intent.setData(uri);
                // Launched through the host's launchActivity with 13, not through startActivity.
                clicker.launchActivity(13, intent);
            } else if (id == 2131363062) {
                // Opens task.path, not task.message.
                AppUtils.openFolder((FilePickerActivity) fph, attachment.task.path);
            }

        }
    }


}
