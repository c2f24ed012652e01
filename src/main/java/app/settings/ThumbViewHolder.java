/*
 * Holds the views of one thumbnail row and styles them once, when the holder is created. The
 * select button uses this holder as its click listener, and a click opens the image picker for the
 * panel's activity.
 */
package app.settings;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.backup.ui.ThemeEditorActivity;
import app.resource.ResourceHelper;
import app.theme.ThemeColor;
import app.util.Checks;

import util.nativestrings.NativeStrings;

public final class ThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

  public final View selectButton;

  public final View selectedOverlay;

  public final ImageView image;

  public final ThumbAdapter adapter;

  public ThumbViewHolder(ThumbAdapter viewholder, View view) {
    super(view);
    this.adapter = viewholder;
    image = (ImageView) view.findViewById(2131363930);
    View button = view.findViewById(2131363636);
    this.selectButton = button;
    // The listener is set once here rather than on each bind, so it survives recycling; the
    // adapter decides whether the button is visible.
    button.setOnClickListener(this);
    ((TextView) view.findViewById(2131363504)).setText(viewholder.panel.activity.getLocalizedString(2131886610));
    
    ((TextView) view.findViewById(2131363504)).setBackgroundColor(ThemeColor.WHITE.getAdjustedColor());

    // The overlay and its label get the adjusted white, and the inner mark gets a drawable tinted
    // with a parsed colour; the overlay's visibility is set in onBindViewHolder.
    this.selectedOverlay = view.findViewById(2131362098);
    this.selectedOverlay.setBackgroundColor(ThemeColor.WHITE.getAdjustedColor());
    selectedOverlay.findViewById(2131363484).setBackground(ResourceHelper.getInstance().resolveDrawable(55, Color.parseColor(NativeStrings.getInstance().decodeBytes(new byte[] {})), true));
  }

  @Override
  public final void onClick(View v) {
    // The picker is opened for the activity that owns the panel, not for this row's item.
    ThemeEditorActivity fragmenthome = adapter.panel.activity;
    Checks.openImagePicker(fragmenthome);
  }
}
