/*
 * The mode fixed at construction decides layout, holder class, binding path and item cast for
 * every call. In mode 0, rows are TorrentViewHolder objects filled by bindItem, and partial
 * rebinds carrying an Integer payload only refresh the status through updateStatus. Other modes
 * use ItemViewHolder rows filled from NamePair objects. A background DispatchTask starts for any
 * item whose subtitle is still null. In mode 0 the host is cast to FilePickerActivity.
 */
package app.cache;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.norbevex.PendingAttachment;
import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.permission.PermissionActivity;
import app.resource.ResourceHelper;
import app.task3.DispatchTask;

/**
 * RecyclerView adapter with two modes: mode 0 shows pending attachments with
 * progress, status and share/open/play actions; any other mode shows thumbnail entries.
 */
public final class TorrentListAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final PermissionActivity host;

    /**
     * Holds PendingAttachment objects in mode 0 and NamePair objects otherwise. Outside mode
     * 0 it must be an ArrayList, because binding and counting cast it.
     */
    public List items;

    public TorrentListAdapter(PermissionActivity host, List items, int mode) {
        super();
        this.mode = mode;
        this.host = host;
        this.items = items;
    }


    /**
     * Full bind for mode 0. The title comes from the job source's directory, and the path from the
     * resolved URI on Android 11 or from a.path otherwise. Fixed drawables go on the share and
     * open buttons, then the status section is set.
     */
    public final void bindItem(TorrentViewHolder holder, int position) {
        PendingAttachment a = (PendingAttachment) this.items.get(position);

        final TorrentViewHolder viewHolder = (TorrentViewHolder) holder;

        String description;

        // The name of the file the job writes.
        description = a.source.directory;
        viewHolder.titleView.setText(description);

        if (AppUtils.isAndroid11()) {
            description = ((FilePickerActivity) viewHolder.adapter.host).resolveUriPath(a.uri);

            viewHolder.subtitleView.setText(FilePickerActivity.getFileName(description));

        } else {
            description = a.path;

            viewHolder.subtitleView.setText(FilePickerActivity.getFileName(description));
        }

        // sizeView gets the whole path string, while subtitleView shows only its file-name part.
        viewHolder.sizeView.setText(description);

        Drawable d12 = ResourceHelper.getInstance().loadDrawable(29);

        viewHolder.shareButton.setBackground(d12);

        d12 = ResourceHelper.getInstance().loadDrawable(32);

        viewHolder.openButton.setBackground(d12);

        // Full binds pass -1; updateStatus reads the percentage only when the attachment's
        // position is 1.
        viewHolder.updateStatus(a, -1);

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0: {
                // Mode 0 inflates with the host activity as context; other modes use the parent's
                // context.
                View itemView = AppUtils.inflateAssetLayout((FilePickerActivity) this.host,
                        "ngxzxah", parent, false);
                return new TorrentViewHolder(this, itemView);
            }
            default: {
                View itemView = AppUtils.inflateAssetLayout(parent.getContext(), "zahh3", parent, false);
                return new ItemViewHolder(this, itemView);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                bindItem((TorrentViewHolder) holder, position);
                return;
            default: {
                ItemViewHolder thumbnailHolder = (ItemViewHolder) holder;
                NamePair item = (NamePair) ((ArrayList) this.items).get(position);
                thumbnailHolder.titleView.setText(item.title);
                // A non-null subtitle is parsed as the icon's image Uri, and value fills the
                // subtitle text; a null subtitle leaves both for the background task.
                if (item.subtitle != null) {
                    Uri uri = Uri.parse(item.subtitle);
                    thumbnailHolder.icon.setImageURI(uri);
                    thumbnailHolder.subtitleView.setText(item.value);
                } else {
                    // details are not known yet: load them in the background
                    new Thread(new DispatchTask(15, thumbnailHolder, item)).start();
                }
                return;
            }
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        switch (mode) {
            case 0: {
                final TorrentViewHolder viewHolder = (TorrentViewHolder) holder;

                // Only the first payload is read, and it must be an Integer percentage; with no
                // payloads the row is fully rebound.
                if (payloads != null && payloads.size() > 0) { // update existing
                    PendingAttachment a = (PendingAttachment) this.items.get(position);
                    viewHolder.updateStatus(a, (Integer) payloads.get(0));

                } else {
                    bindItem(viewHolder, position);
                }
                return;
            }
            default:
                // The base class forwards this to the two-argument onBindViewHolder, so other
                // modes always do a full bind.
                super.onBindViewHolder(holder, position, payloads);
                return;
        }

    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                return this.items.size();
            default:
                return ((ArrayList) this.items).size();
        }
    }
}
