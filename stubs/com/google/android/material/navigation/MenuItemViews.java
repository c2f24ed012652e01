// Stand-in for Material Components (com.google.android.material:material): the item rows that NavigationView and BottomNavigationView draw from their menu.
package com.google.android.material.navigation;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one clickable view per visible menu item into a container, again whenever the menu changed;
 * in a vertical list a sub-menu shows as its title, then a row for each of its visible items.
 */
public final class MenuItemViews {
    public interface OnItemClick {
        void onItemClick(MenuItem item);
    }

    public final MenuBuilder menu;
    private final ViewGroup container;
    private final boolean vertical;
    private final OnItemClick onClick;
    private final List<String> shown = new ArrayList<>();
    public ColorStateList iconTint;
    public ColorStateList textColor;
    public boolean showLabels = true;
    public int checkedId = -1;

    public MenuItemViews(Context context, ViewGroup container, boolean vertical, OnItemClick onClick) {
        this.menu = new MenuBuilder(context);
        this.container = container;
        this.vertical = vertical;
        this.onClick = onClick;
    }

    /** Rebuilds the views when the visible items, their titles or the checked item changed. */
    public void refresh(boolean force) {
        List<MenuItem> rows = new ArrayList<>();
        List<String> now = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (!item.isVisible()) {
                continue;
            }
            rows.add(item);
            if (vertical && item.hasSubMenu()) {
                SubMenu sub = item.getSubMenu();
                for (int j = 0; j < sub.size(); j++) {
                    if (sub.getItem(j).isVisible()) {
                        rows.add(sub.getItem(j));
                    }
                }
            }
        }
        for (MenuItem item : rows) {
            now.add(item.getItemId() + ":" + item.getTitle() + ":" + (item.getItemId() == checkedId));
        }
        // The signature built just above holds only id, title and checked state, so a change to an
        // item's icon, enabled state, iconTint, textColor or showLabels is drawn only when
        // refresh(true) is called; the library views redraw on any item change.
        if (!force && now.equals(shown)) {
            return;
        }
        shown.clear();
        shown.addAll(now);
        container.removeAllViews();
        Context context = container.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        for (MenuItem item : rows) {
            TextView row = new TextView(context);
            row.setText(showLabels ? item.getTitle() : null);
            Drawable icon = item.getIcon();
            if (icon != null) {
                icon = icon.mutate();
                if (iconTint != null) {
                    icon.setTintList(iconTint);
                }
            }
            if (vertical) {
                row.setGravity(Gravity.CENTER_VERTICAL);
                row.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                row.setCompoundDrawablePadding(Math.round(24 * density));
                int pad = Math.round(16 * density);
                row.setPadding(pad, pad, pad, pad);
            } else {
                row.setGravity(Gravity.CENTER);
                row.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
            }
            if (textColor != null) {
                row.setTextColor(textColor);
            }
            row.setSelected(item.getItemId() == checkedId);
            row.setEnabled(item.isEnabled());
            if (!item.hasSubMenu()) {
                // a sub-menu's title heads its rows and takes no tap
                row.setOnClickListener(v -> onClick.onItemClick(item));
            }
            LinearLayout.LayoutParams lp = vertical
                    ? new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    : new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            container.addView(row, lp);
        }
    }
}
