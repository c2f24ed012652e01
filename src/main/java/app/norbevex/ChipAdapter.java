/*
 * Lists tag string-resource ids as rows in a RecyclerView and moves them into the host screen's
 * chip group. Each row shows the localized text for its id. Tapping a row opens a delete
 * confirmation dialog. ReorderCallback reorders the shared chipIds list in place and calls
 * addAsChip to turn a row into a Chip. buildCode reads the same list to produce a digit string, so
 * the row order set by dragging decides the digit order.
 */
package app.norbevex;


import com.player.app.R;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content.AppUtils;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.overlay.OverlayDialog;
import app.resource.ResourceHelper;
import app.theme.ThemeColor;
import app.trace.LogWriter;

import com.google.android.gms.internal.ads.zl0;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;

import java.util.ArrayList;

import ui.screens.TagPickerActivity;

import util.nativestrings.NativeStrings;

/**
 * Holds the list by reference rather than copying it, so changes made here and by ReorderCallback
 * are seen by both.
 */
public final class ChipAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    /**
     * Integer string-resource ids, one per row; the list index is the adapter position.
     */
    public final ArrayList chipIds;
    public final TagPickerActivity host;

    public ChipAdapter(TagPickerActivity tagPickerActivity, ArrayList arrayList) {
        this.host = tagPickerActivity;
        this.chipIds = arrayList;
    }

    /**
     * Reads entry i before removing it, so the new Chip gets that entry's text and uses the
     * resource id as its view id. Chip clicks go to the host activity, not to this adapter.
     */
    public final void addAsChip(int i) {
        TagPickerActivity tagPickerActivity = this.host;
        LogWriter.write(tagPickerActivity.logTag, NativeStrings.getInstance().decodeString("MjUzODI2MzMzLDk5MDc4NDMwNSwxMDYwOTE3ODg2LDEyNTAwNjQwMSwxNTk5MDQwMDY2LDY5MDc1NjM4NSw5Nzg4MDE3MDg="));
        Chip createChip = new Chip(tagPickerActivity);
        createChip.setChipDrawable(ChipDrawable.createFromAttributes(tagPickerActivity, null, 0, 2131952683));
        ArrayList arrayList = this.chipIds;
        createChip.setText(tagPickerActivity.getLocalizedString(((Integer) arrayList.get(i)).intValue()));
        createChip.setId((Integer) arrayList.get(i));
        createChip.setOnClickListener(tagPickerActivity);
        tagPickerActivity.chipGroup.addView(createChip);
        // Removing after the reads matters, because afterwards index i holds the next entry;
        // notifyItemRemoved keeps the RecyclerView in step with the shrunken list.
        arrayList.remove(i);
        notifyItemRemoved(i);
    }

    // Maps each chip's string resource to its digit, in list order.
    public final String buildCode() {
        String decodeString = NativeStrings.getInstance().decodeString("");
        ArrayList arrayList = this.chipIds;
        int size = arrayList.size();
        // Ids outside the ten listed values add nothing, so the result can have fewer digits than
        // the list has entries. For example, a list ordered [2131886590, 2131886608] appends "1"
        // and then "0".
        for (int i = 0; i < size; i++) {
            if (((Integer) arrayList.get(i)).intValue() == 2131886608) {
                decodeString = decodeString + "0";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886556) {
                decodeString = decodeString + "2";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886590) {
                decodeString = decodeString + "1";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886558) {
                decodeString = decodeString + "3";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886199) {
                decodeString = decodeString + "4";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886393) {
                decodeString = decodeString + "5";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886319) {
                decodeString = decodeString + "6";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886341) {
                decodeString = decodeString + "7";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886579) {
                decodeString = decodeString + "8";
            } else if (((Integer) arrayList.get(i)).intValue() == 2131886322) {
                decodeString = decodeString + "9";
            }
        }
        return decodeString;
    }

    @Override
    public final long getItemId(int i) {
        // The row's resource id, widened to long, serves as its item id.
        return ((Integer) this.chipIds.get(i)).intValue();
    }

    @Override
    public final int getItemCount() {
        return this.chipIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every bind sets the label text and both backgrounds, so a recycled holder never keeps
        // values from its previous row.
        TagViewHolder tagViewHolder = (TagViewHolder) viewHolder;
        StringBuilder builder = new StringBuilder();
        builder.append(NativeStrings.getInstance().decodeInts(new int[]{791558200, 443029042, 539296261, 1008419435}));
        builder.append(i);
        LogWriter.write(this.host.logTag, builder.toString());
        int intValue = ((Integer) this.chipIds.get(i)).intValue();
        tagViewHolder.getClass();
        TextView textView = tagViewHolder.label;
        textView.setText(NetworkApplication.instance.getLocalizedString(intValue));
        ResourceHelper resourceHelper = ResourceHelper.getInstance();
        Drawable drawable = resourceHelper.loadDrawable(23);
        tagViewHolder.container.setBackground(drawable);
        tagViewHolder.itemView.findViewById(R.id.btn_delete).setBackground(ResourceHelper.getInstance().resolveDrawable(44, ThemeColor.TINT.getColor(), true));
    }

    @Override
    public final void onClick(View view) {
        TagPickerActivity tagPickerActivity = this.host;
        // The position is -1 for a view that is not currently attached to the adapter. The range
        // check skips such a view and any position past the end of the list.
        int childAdapterPosition = tagPickerActivity.recyclerView.getChildAdapterPosition(view);
        if (childAdapterPosition > -1 && childAdapterPosition < this.chipIds.size()) {
            OverlayDialog overlayDialog = new OverlayDialog(tagPickerActivity);
            overlayDialog.setTitle(tagPickerActivity.getLocalizedString(R.string.delete_tag));
            // The confirm action is built with this adapter and the position captured when the
            // dialog opened.
            overlayDialog.setRightButton(tagPickerActivity.getLocalizedString(R.string.yes), new zl0(this, childAdapterPosition, 20));
            overlayDialog.setLeftButton(tagPickerActivity.getLocalizedString(R.string.cancel), null);
            tagPickerActivity.showDialog(overlayDialog);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Whole rows are inflated with this adapter as their click listener, so onClick receives
        // the row view and resolves its position.
        View inflateAssetLayout = AppUtils.inflateAssetLayout(viewGroup.getContext(), "z6umrollkjupqhg", viewGroup, false);
        inflateAssetLayout.setOnClickListener(this);
        return new TagViewHolder(inflateAssetLayout);
    }
}
