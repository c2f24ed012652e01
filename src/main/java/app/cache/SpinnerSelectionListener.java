/*
 * Spinner listener for FilePickerActivity whose kind picks the behaviour. Kind 0 sets the loader
 * strategy from the selected position and shows the advanced panel only when the strategy is
 * custom. Any other kind writes the chosen name into the strategy as its label and recomputes its
 * size, but only when the strategy is custom. Both kinds refresh the progress text afterwards.
 */
package app.cache;

import android.view.View;
import android.widget.AdapterView;

import app.content.BaseItem;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import ads.banner.controller.SettingsOptions;
import app.util.IntEnums;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {

    public final FilePickerActivity owner;
    public final int kind;

    @Override
    public final void onItemSelected(AdapterView parent, View v, int itemPos, long id) {
        switch (kind) {
            case 0:
                // The position indexes the value table for 5, so positions must stay within that
                // table's length.
                final int index = IntEnums.values(5)[itemPos];
                owner.transferSession.adLoader.setStrategy(index);

                if (owner.transferSession.adLoader.strategy.kind == SettingsOptions.CUSTOM) {
                    owner.advancedPanel.setVisibility(View.VISIBLE);
                } else {
                    owner.advancedPanel.setVisibility(View.GONE);
                }
                owner.updateProgressText();
                break;

            default:
                final String language = SettingsOptions.nameAt(itemPos);
                final BaseItem item = owner.transferSession.adLoader.strategy;

                // A non-custom strategy ignores the choice, but the progress text is still
                // refreshed.
                if (item.kind == SettingsOptions.CUSTOM) {
                    item.label = language;
                    item.computeSize();
                }
                owner.updateProgressText();
                break;
        }
    }

    public SpinnerSelectionListener(FilePickerActivity owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * No selection leaves the strategy and panel unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView parent) {
    }
}
