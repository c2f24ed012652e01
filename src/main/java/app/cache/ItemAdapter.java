/*
 * Serves one of two lists from a single RecyclerView adapter, chosen by the kind given at
 * construction. Kind 0 lists a FilePickerActivity's selected entries, and any other kind shows a
 * fixed two-row ColorTabsSheet page. Every override switches on kind and casts data to the
 * matching host type, so data must be a FilePickerActivity for kind 0 and a ColorTabsSheet
 * otherwise, or a ClassCastException follows. For kind 0, selectedPaths takes priority over
 * selectedItems both when counting and when binding. For kind 1, the position also serves as the
 * view type: row 0 gets an inflated layout and row 1 an EditText.
 */
package app.cache;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.AppUtils;
import app.media.bluetooth.MediaTrack;
import app.media2.UriHelper;
import app.resource.ResourceHelper;
import app.stats.StatsReporter;

import android.support.v4.media.d_2;

import java.util.ArrayList;

import app.audio.recognition.ui.screen.page.FilePickerActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;

import ads.banner.controller.ColorTabsSheet;
import ads.banner.controller.TabViewHolder;
import ads.banner.controller.TouchScrollGuard;

import util.nativestrings.NativeStrings;

public final class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    /**
     * Host object, cast on each use according to kind; being final, it stays fixed for the
     * adapter's lifetime.
     */
    public final Object data;

    public ItemAdapter(Object obj, int i) {
        kind = i;
        this.data = obj;
    }

    @Override
    public final int getItemCount() {
        switch (kind) {
            case 0:
                FilePickerActivity activity = (FilePickerActivity) this.data;
                ArrayList list = activity.selectedPaths;
                // A null path list falls back to the URI list, and if both are null the list is
                // empty; for example, null paths and three Uris give a count of 3.
                if(list == null) {
                    list = activity.selectedItems;
                    if(list == null) {
                        return 0;
                    }
                }
                return list.size();
            default:
                // Non-zero kinds always report two rows, so only positions 0 and 1 are ever
                // created or bound.
                return 2;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (kind) {
            case 0:
                // The row layout is inflated with the activity as context and wrapped with this
                // adapter, so the holder can later reach the activity through its adapter field.
                return new RemovableViewHolder(this, AppUtils.inflateAssetLayout((FilePickerActivity) this.data, "", parent, false));
            default:
                View view;
                ItemAdapter adapter = ItemAdapter.this;
                ColorTabsSheet controller = (ColorTabsSheet) adapter.data;
                // For kind 1, view type 0 is position 0; it uses an inflated layout whose title
                // text is set during binding.
                if (viewType == 0) {
                    view = AppUtils.inflateAssetLayout(controller.host, "", parent, false);

                } else if(viewType == 1) {
                    EditText editText = new EditText(controller.host);
                    editText.setOnTouchListener(new TouchScrollGuard(editText));
                    // Match-parent sizing makes the text field fill the whole row that holds it.
                    editText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    view = editText;
                } else {
                    // Any other view type gets an empty View; with two rows and kind 1 this branch
                    // is not reached.
                    view = new View(controller.host);
                }
                return new TabViewHolder(this, view);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (kind) {
            // Only kind 1 maps positions to distinct view types, giving types 0 and 1 for its two
            // rows; all other kinds report type 0.
            case 1:
                return position;// viewType == pos
            default:
                return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (kind) {
            case 0:
                RemovableViewHolder viewHolder = (RemovableViewHolder) holder;
                FilePickerActivity activity = (FilePickerActivity) this.data;
                // The path branch wins whenever selectedPaths is non-null, even if selectedItems
                // is also set.
                ArrayList list = activity.selectedPaths;
                if(list != null) {
                    String str = (String) list.get(position);
                    ItemAdapter adapter = viewHolder.adapter;
                    ((FilePickerActivity) adapter.data).getClass();
                    // The path is split into a pair whose first part fills nameView and second
                    // part fills sizeView.
                    Pair result = FilePickerActivity.splitNameAndExtension(str);
                    Drawable drawable = ResourceHelper.getInstance().loadDrawable(25);
                    View removeButton = viewHolder.removeButton;
                    removeButton.setBackground(drawable);
                    CharSequence first = (CharSequence) result.first;
                    viewHolder.nameView.setText(first);
                    CharSequence second = (CharSequence) result.second;
                    viewHolder.sizeView.setText(second);
                    // Hides the remove button when the path list holds exactly one entry.
                    if(((FilePickerActivity) adapter.data).selectedPaths.size() == 1) {
                        removeButton.setVisibility(View.GONE);
                        return;
                    } else {
                        return;
                    }
                } else if((list = activity.selectedItems) != null) {
                    Uri uri = (Uri) list.get(position);
                    String deets = NativeStrings.getInstance().decodeString("");
                    String log = NativeStrings.getInstance().decodeString("");
                    // This is a linear search in which the first equal Uri wins, so with items [a,
                    // b, a], binding position 2 stops at index 0 and uses selectedIds[0].
                    int i = 0;
                    FilePickerActivity picker;
                    while(true) {
                        ItemAdapter adapter = viewHolder.adapter;
                        picker = (FilePickerActivity) adapter.data;
                        if(i >= ((FilePickerActivity) adapter.data).selectedItems.size()) {
                            break;
                        }
                        Uri selItem = (Uri) ((FilePickerActivity) adapter.data).selectedItems.get(i);
                        if(!selItem.equals(uri)) {
                            ++i;
                            continue;
                        } else {
                            // Any exception in the id or track lookup, such as an index past the
                            // end of selectedIds or a null track, ends the search here without
                            // setting deets.
                            try {
                                long id = ((FilePickerActivity) adapter.data).selectedIds[i];
                                log += NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeInts(new int[]{}));
                                log += id;
                                log += NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeString(""));

                                MediaTrack track = (MediaTrack) NetworkApplication.instance.library.findTrackById(id);
                                log += NativeStrings.getInstance().decodeString(NativeStrings.getInstance().decodeBytes(new byte[]{}));
                                log += track.toString();
                                deets = track.displayName;
                                break;
                            } catch(Exception e) {
                                // On failure, the Uri is appended to the log so the report names
                                // the entry that could not be resolved.
                                log = d_2.m(log).append(NativeStrings.getInstance().decodeInts(new int[]{})).append(uri).toString();
                                e.printStackTrace();
                                break;
                            }
                        }
                    }
                    TextView nameView = viewHolder.nameView;
                    TextView sizeView = viewHolder.sizeView;
                    // An empty display name counts as a failed lookup: the row shows
                    // MediaItem.defaultName and the collected log is sent to StatsReporter with
                    // code 266.
                    if(deets.isEmpty()) {
                        nameView.setText(MediaItem.defaultName);
                        sizeView.setText(NativeStrings.getInstance().decodeString(""));
                        new StatsReporter().log(266, log);
                    } else {
                        // On success, the name and size still come from the path resolved from the
                        // Uri, not from the track; deets only acts as the success check. picker is
                        // the activity read on the last loop pass.
                        Pair result = picker.splitNameAndExtension(UriHelper.getPathFromUri(uri));
                        nameView.setText((CharSequence) result.first);
                        sizeView.setText((CharSequence) result.second);
                    }
                    // Uses the same single-entry rule as the path branch, here applied to
                    // selectedItems.
                    if(((FilePickerActivity) viewHolder.adapter.data).selectedItems.size() == 1) {
                        viewHolder.removeButton.setVisibility(View.GONE);
                    }
                }
                return;
            default:
                TabViewHolder tabViewHolder = (TabViewHolder) holder;
                if(position == 0) {
                    // Row 0 shows a localized title looked up by a fixed resource id.
                    String title = NetworkApplication.instance.getLocalizedString(2131886551);
                    tabViewHolder.titleText.setText(title);
                } else if(position == 1) {
                    ItemAdapter adapter = tabViewHolder.owner;
                    // Row 1's itemView is the EditText created for view type 1; an empty sheet
                    // title shows a hint, and any other title is prefilled as editable text.
                    if(((ColorTabsSheet) adapter.data).title.isEmpty()) {
                        ((EditText) tabViewHolder.itemView).setHint(NativeStrings.getInstance().decodeInts(new int[]{}));
                    } else {
                        ((EditText) tabViewHolder.itemView).setText(((ColorTabsSheet) adapter.data).title);
                    }
                }
                return;
        }
    }
}
