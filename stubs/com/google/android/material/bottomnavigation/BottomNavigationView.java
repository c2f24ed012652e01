// Stand-in for Material Components (com.google.android.material:material): BottomNavigationView.
package com.google.android.material.bottomnavigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.material.navigation.MenuItemViews;

/** A bar of one button per visible menu item; selecting one checks it and tells the listener. */
public class BottomNavigationView extends LinearLayout {
    public interface OnItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private final MenuItemViews items;
    private OnItemSelectedListener listener;
    private int labelVisibilityMode = LabelVisibilityMode.LABEL_VISIBILITY_AUTO;
    private ColorStateList activeIndicatorColor;

    public BottomNavigationView(Context context) {
        this(context, null);
    }

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        items = new MenuItemViews(context, this, false, this::select);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        items.refresh(false);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void select(MenuItem item) {
        if (listener == null || listener.onNavigationItemSelected(item)) {
            items.checkedId = item.getItemId();
            item.setChecked(true);
            items.refresh(false);
        }
    }

    public Menu getMenu() {
        return items.menu;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /** Selects the item with this id as a tap on it would. */
    public void setSelectedItemId(int itemId) {
        MenuItem item = items.menu.findItem(itemId);
        if (item != null) {
            select(item);
        }
    }

    public int getSelectedItemId() {
        return items.checkedId;
    }

    public void setLabelVisibilityMode(int mode) {
        labelVisibilityMode = mode;
        // AUTO and SELECTED both show every label here; Material shows only the selected item's
        // label in SELECTED mode.
        items.showLabels = mode != LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED;
        items.refresh(true);
    }

    public void setItemIconTintList(ColorStateList tint) {
        items.iconTint = tint;
        items.refresh(true);
    }

    public void setItemActiveIndicatorColor(ColorStateList color) {
        // The colour is only stored here; Material paints the selected item's indicator with it.
        activeIndicatorColor = color;
    }
}
