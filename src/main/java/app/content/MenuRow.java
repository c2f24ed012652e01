/*
 * Playback-controller row whose behaviour comes from typeIndex. The constructor maps it to the
 * mode passed to the base class, and createAdapter, getButtonLabel, goToPage and getPageType
 * switch on the same stored type2. Index 0 gets its own button label and opens RecorderActivity
 * for a result; index 2 hides the secondary button.
 */
package app.content;

import android.content.Intent;
import android.util.SparseIntArray;
import android.view.View;

import ads.banner.controller.MainActivityBase;

import app.list.BaseSelectionAdapter;

import app.player.BasePlaybackController;

import com.player.app.ui.screen.recorder.RecorderActivity;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class MenuRow extends BasePlaybackController {

    public final int type2;

    public MenuRow(MainActivityBase activity, PagerAdapterImpl adapter, SparseIntArray selection, boolean showList, int typeIndex) {
        // Maps typeIndex 1 to 7, 2 to 9, 3 to 3 and 4 to 6; any other value, including 0, gives 8.
        // The label argument is empty.
        super(activity, adapter, typeIndex == 1 ? 7 : typeIndex == 2 ? 9 : typeIndex == 3 ? 3 : typeIndex == 4 ? 6 : 8, "", selection, showList);
        this.type2 = typeIndex;

        if (typeIndex == 2) {
            // Skipped when the base left secondaryButton null.
            if (this.secondaryButton != null) {
                this.secondaryButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final BaseSelectionAdapter createAdapter() {
        // Adapter mode by type2: 0 gives 1, 1 gives 0, 2 gives 2, 3 gives 4, and any other value
        // gives 3.
        switch (type2) {
            case 0:
                return new app.ui.MenuSelectionAdapter(this.host, this.scrollPositions, 1);
            case 1:
                return new app.ui.MenuSelectionAdapter(this.host, this.scrollPositions, 0);
            case 2:
                return new app.ui.MenuSelectionAdapter(this.host, this.scrollPositions, 2);
            case 3:
                return new app.ui.MenuSelectionAdapter(this.host, this.scrollPositions, 4);
            default:
                return new app.ui.MenuSelectionAdapter(this.host, this.scrollPositions, 3);
        }
    }

    @Override
    public final String getButtonLabel() {
        switch (type2) {
            case 0:
                return NetworkApplication.instance.getLocalizedString(2131886675);
            default:
                return super.getButtonLabel();
        }
    }

    @Override
    public final void goToPage() {
        switch (type2) {
            case 0:
                // Request code 9 lets the host recognise the recorder's result.
                host.launchForResult(9, new Intent(host, RecorderActivity.class));
                break;
            default:
                super.goToPage();
                break;
        }
    }

    @Override
    public final int getPageType() {
        // Case 3 has no entry of its own, so it takes the default resource, as do values outside 0
        // to 4.
        switch (type2) {
            case 0:
                return 2131886779;
            case 1:
                return 2131886404;
            case 2:
                return 2131886388;
            case 4:
                return 2131886276;
            default:
                return 2131886295;
        }
    }

}
