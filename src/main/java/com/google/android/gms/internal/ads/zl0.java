package com.google.android.gms.internal.ads;

import com.player.app.R;

import app.norbevex.ChipAdapter;
import app.overlay.ActionCallback;
import app.overlay.OverlayDialog;
import app.util.CommonUtils;

import ui.screens.TagPickerActivity;

/**
 * Callback of the app's own code, kept in this library package by the shrinker; a type code picks
 * what it does with its target and number.
 * Type 20: the delete button of ChipAdapter's dialog; the row at the number goes back to the chip
 * group, as long as more than one row is left.
 */
public final class zl0 implements ActionCallback {
    public final Object a;
    public final int b;
    public final int c;

    public zl0(Object target, int number, int type) {
        this.a = target;
        this.b = number;
        this.c = type;
    }

    @Override
    public final void onAction(OverlayDialog dialog, int button) {
        switch (this.c) {
            case 20: {
                ChipAdapter adapter = (ChipAdapter) this.a;
                TagPickerActivity host = adapter.host;
                if (host.chipCount <= 1) {
                    CommonUtils.showToast(host, 0, host.getLocalizedString(R.string.chip_min_error));
                } else {
                    adapter.addAsChip(this.b);
                    host.chipCount--;
                }
                dialog.dismiss();
                return;
            }
            default:
                return;
        }
    }
}
