// Stand-in for Material Components (com.google.android.material:material): BottomSheetDragHandleView.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/** The grip at the top of a bottom sheet; a tap or accessibility action folds the sheet's content open or shut. */
public class BottomSheetDragHandleView extends ImageView {
    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public BottomSheetDragHandleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Accessibility action: expands or collapses the sheet; false when the handle is in no sheet. */
    public static boolean a(BottomSheetDragHandleView handle, View view) {
        if (!(handle.getParent() instanceof android.view.ViewGroup)) {
            return false;
        }
        android.view.ViewGroup sheet = (android.view.ViewGroup) handle.getParent();
        boolean collapse = false;
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View child = sheet.getChildAt(i);
            if (child != handle && child.getVisibility() == VISIBLE) {
                collapse = true;
                break;
            }
        }
        for (int i = 0; i < sheet.getChildCount(); i++) {
            View child = sheet.getChildAt(i);
            if (child != handle) {
                child.setVisibility(collapse ? GONE : VISIBLE);
            }
        }
        return true;
    }
}
