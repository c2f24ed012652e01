/*
 * A single click listener that sends the click to one of twelve actions, chosen by a case number,
 * and uses the one stored object as the receiver. Most cases pass the stored object and the
 * clicked view to a static helper. Two cases change text fields inside the listener itself. The
 * last two call onBackPressed on an activity.
 */
package com.applovin.impl.creativedebugger.ui;

import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.backup.ui.BackupActivity;

import app.settings.UserActionLauncher;

import com.applovin.impl.creativedebugger.ui.detail.AdDetailActivity;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.material.textfield.d_2;
import com.google.android.material.textfield.i_2;
import com.google.android.material.textfield.s_2;
import com.smaato.sdk.core.mvvm.view.SmaatoSdkViewDelegate;
import com.smaato.sdk.core.ui.WatermarkImageButton;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.richmedia.widget.ClosableView;

/**
 * Click listener that forwards the click to one of several handlers, chosen by {@link #caseIndex}.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Values 0 to 10 each pick their own action, and any other value falls to the BackupActivity
     * branch.
     */
    public final int caseIndex;

    public final Object target;

    /**
     * Nothing checks that target fits caseIndex. A mismatch fails with ClassCastException only
     * when the view is clicked.
     */
    public ViewClickHandler(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View val) {
        switch (caseIndex) {
            case 0: {
                ThemeColor.f(((ThemeColor) target), val);
                break;
            }
            case 1: {
                AdDetailActivity.onReportClick(((AdDetailActivity) target), val);
                break;
            }
            case 2: {
                MaxNativeAdView.b(((MaxNativeAd) target), val);
                break;
            }
            case 3: {
                d_2 delegate = (d_2) target;
                EditText editText = delegate.i;
                // Clears the delegate's edit text, when there is one, then calls q on it. q is not
                // called when the field is null.
                if (editText != null) { Editable text = editText.getText(); if (text != null) { text.clear(); } delegate.q(); }
                break;
            }
            case 4: {
                ((i_2) target).u();
                break;
            }
            case 5: {
                s_2 delegate = (s_2) target;
                TextView editText = delegate.f;
                // Switches the field between masked and plain text. The selection end is saved
                // first and put back afterwards, because getSelectionEnd returns -1 when there is
                // no selection, so -1 is skipped. q runs after the change.
                if (editText != null) { int selectionEnd = editText.getSelectionEnd(); boolean bool = delegate.f != null && delegate.f.getTransformationMethod() instanceof PasswordTransformationMethod; if (bool) { delegate.f.setTransformationMethod(null); } else { delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance()); } if (selectionEnd >= 0) { delegate.f.setSelection(selectionEnd); } delegate.q(); }
                break;
            }
            case 6: {
                SmaatoSdkViewDelegate.b(((SmaatoSdkViewDelegate) target), val);
                break;
            }
            case 7: {
                WatermarkImageButton.a(((WatermarkImageButton) target), val);
                break;
            }
            case 8: {
                InterstitialAdActivity.b(((InterstitialAdActivity) target), val);
                break;
            }
            case 9: {
                ClosableView.a(((ClosableView) target), val);
                break;
            }
            case 10: {
                ((UserActionLauncher) target).onBackPressed();
                break;
            }
            // Reached for caseIndex 11 and for any value outside 0 to 10.
            default: {
                ((BackupActivity) target).onBackPressed();
                break;
            }
        }
    }
}
