package ads.banner.controller;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.graphics.DrawerIconState;

/**
 * The toolbar's drawer button: opens and closes the drawer, and its icon follows the drawer
 * (bars when closed, arrow when open).
 */
public final class DrawerToggleHelper implements DrawerLayout.DrawerListener {
    public final Activity activity;
    public final DrawerLayout drawerLayout;
    public final DrawerIconState drawable;
    public final ActionBarDrawerToggle.Delegate activityImpl;
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public boolean warnedForDisplayHomeAsUp;

    public DrawerToggleHelper(Activity activity, Context context, DrawerLayout drawerLayout, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.drawable = new DrawerIconState(context);
        this.openDrawerContentDescRes = 0;
        this.closeDrawerContentDescRes = 0;
        this.activityImpl = new ActionBarDrawerToggle.Delegate() {
            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
                toolbar.setNavigationIcon(upDrawable);
                toolbar.setNavigationContentDescription(contentDescRes);
            }

            @Override
            public boolean isNavigationVisible() {
                return true;
            }
        };
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggle();
            }
        });
    }

    public final void toggle() {
        if (this.drawerLayout == null) {
            return;
        }
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            this.drawerLayout.openDrawer(GravityCompat.START);
        }
    }

    /** Moves the icon between bars (0) and arrow (1). */
    public final void setPosition(float position) {
        if (position == 1f) {
            this.drawable.setVerticalMirror(true);
        } else if (position == 0f) {
            this.drawable.setVerticalMirror(false);
        }
        this.drawable.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(Math.min(1f, Math.max(0f, slideOffset)));
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        this.activityImpl.setActionBarUpIndicator(this.drawable, this.closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        this.activityImpl.setActionBarUpIndicator(this.drawable, this.openDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
