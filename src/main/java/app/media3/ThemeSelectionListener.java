/*
 * Applies a spinner choice as the app theme, but only after a touch, then recreates the activity.
 * onTouch arms pendingSelection; onItemSelected recolours the shown item and, when armed, builds
 * the theme for the position, stores it on the activity and on NetworkApplication, and disarms the
 * flag.
 */
package app.media3;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.backup.ui.ThemeEditorActivity;
import app.audio.recognition.ui.screen.page.NetworkApplication;
import app.util.ResourceUtils;

public final class ThemeSelectionListener implements AdapterView.OnItemSelectedListener, View.OnTouchListener {
   public final ThemeEditorActivity activity;
   public boolean pendingSelection;

   public ThemeSelectionListener(ThemeEditorActivity activity) {
      this.activity = activity;
      this.pendingSelection = false;
   }

   @Override
   public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
      // view can be null when the spinner has no item view, so the cast is guarded.
      if (view != null) {
         ((TextView)view).setTextColor(NetworkApplication.instance.theme.t());
      }

      // Only selections made by touch change the theme
      if (this.pendingSelection) {
         // A Spinner also calls onItemSelected during its first layout without any touch, so that
         // call only recolours the text.
         androidx.recyclerview.widget.i0_2 theme = ResourceUtils.createLayoutManager(position);
         ThemeEditorActivity activity = this.activity;
         activity.themeColors = theme;
         (NetworkApplication.instance.theme = activity.themeColors).E();
         // The static flag is set before recreate so the new activity instance can see it.
         ThemeEditorActivity.pendingResult = true;
         activity.recreate();
         this.pendingSelection = false;
      }
   }

   @Override
   public final void onNothingSelected(AdapterView<?> parent) {
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      this.pendingSelection = true;
      // Returning false leaves the touch unconsumed, so the spinner still handles it and opens.
      return false;
   }
}
