/*
 * Handles drag and swipe events for two kinds of list, chosen by mode. In mode 0 the host must be
 * a TagPickerActivity and the adapter a ChipAdapter, or the casts throw. In that mode, moves
 * reorder the ChipAdapter's chipIds list in place, and m converts a row into a chip while
 * decrementing the host's chipCount. c reads that same count, so each conversion can change the
 * flags returned for later rows. Other modes return fixed flags, accept moves, and change no list.
 */
package app.norbevex;


import com.player.app.R;
import android.support.v4.media.d_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.y_2;

import app.list.BaseSelectionAdapter;
import app.media3.BaseAdActivity;
import app.trace.LogWriter;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.Collections;

import ui.screens.TagPickerActivity;

import util.nativestrings.NativeStrings;

public final class ReorderCallback extends y_2 {

    public final int mode;
    public final BaseAdActivity host;
    public final RecyclerView.Adapter adapter;

    public ReorderCallback(BaseAdActivity host, RecyclerView.Adapter adapter, int mode) {
        this.mode = mode;
        this.host = host;
        this.adapter = adapter;
    }

    @Override
    public final int c() {
        // Worked values: with chipCount 3, dragFlags is 12, giving 3072 | 15 | 196608 = 199695.
        // With chipCount 1, the result is 3 | 196608 = 196611, the same high part as the default
        // case.
        switch (mode) {
            case 0: {
                // Directions 12 are only enabled while more than one chip remains.
                int dragFlags = ((TagPickerActivity) host).chipCount > 1 ? 12 : 0;
                return (dragFlags << 8) | ((dragFlags | 3) << 0) | 196608;
            }
            default:
                return 196608;
        }
    }

    @Override
    public final boolean j(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        switch (mode) {
            case 0: {
                ChipAdapter chipAdapter = (ChipAdapter) adapter;
                // Both positions are read before any swap, so they describe the drag as it
                // started.
                int from = viewHolder.getBindingAdapterPosition();
                int to = target.getBindingAdapterPosition();
                String logTag = chipAdapter.host.logTag;
                StringBuilder builder = new StringBuilder();
                LogWriter.write(logTag, builder.append(d_2.s(NativeStrings.getInstance(), new int[]{1060579114, 359142962, 539308358, 1950487075, 1561005887, 1130110836, 1530746196}, builder, from).decodeBytes(new byte[]{49, 125, 37, 123, 40, 11, 57, 1, 41, 27, 67, 4, 86, 62, 49, 27, 74, 4, 57, 24, 36, 83, 28, 86, 6, 62, 36, 70, 112, 63, 11, 34, 13, 36, 17, 64, 68, 82, 100, 91, 107, 66, 116, 74, 20, 2, 4, 92, 8, 113, 114, 27, 60, 2, 0})).append(to).toString());
                ArrayList arrayList = chipAdapter.chipIds;
                // Adjacent swaps carry the item one step at a time, so the others keep their
                // order. Moving from 1 to 3 on [a, b, c, d] gives [a, c, d, b], which matches the
                // single notifyItemMoved(from, to).
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        Collections.swap(arrayList, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(arrayList, i, i - 1);
                    }
                }
                chipAdapter.notifyItemMoved(from, to);
                return true;
            }
            default: {
                BaseSelectionAdapter selectionAdapter = (BaseSelectionAdapter) adapter;
                viewHolder.getBindingAdapterPosition();
                target.getBindingAdapterPosition();
                selectionAdapter.getClass();
                return true;
            }
        }
    }

    @Override
    public final void l(RecyclerView.ViewHolder viewHolder, int i) {
        switch (mode) {
            case 0: {
                if (i != 0 && (viewHolder instanceof TagViewHolder)) {
                    ChipAdapter chipAdapter = (ChipAdapter) adapter;
                    TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
                    chipAdapter.getClass();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void e() {
    }

    @Override
    public final void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0: {
                // The superclass call runs first in every mode.
                super.a(recyclerView, viewHolder);
                if (viewHolder instanceof TagViewHolder) {
                    ChipAdapter chipAdapter = (ChipAdapter) adapter;
                    TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
                    chipAdapter.getClass();
                }
                return;
            }
            default:
                super.a(recyclerView, viewHolder);
                return;
        }
    }

    // Moves the item back out as a chip, as long as at least one remains.
    @Override
    public final void m(RecyclerView.ViewHolder viewHolder) {
        switch (mode) {
            case 0:
                TagPickerActivity tagPickerActivity = (TagPickerActivity) host;
                // The guard counts down with each conversion. Starting from chipCount 3, two
                // swipes succeed and the third shows the toast and leaves the list unchanged.
                if (tagPickerActivity.chipCount <= 1) {
                    CommonUtils.showToast(tagPickerActivity, 0, tagPickerActivity.getLocalizedString(R.string.chip_min_error));
                    return;
                } else {
                    ((ChipAdapter) adapter).addAsChip(viewHolder.getBindingAdapterPosition());
                    tagPickerActivity.chipCount--;
                    return;
                }
            default:
                return;
        }
    }
}
