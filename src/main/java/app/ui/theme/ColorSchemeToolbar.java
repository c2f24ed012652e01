package app.ui.theme;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import core.common.application.runtime.context.main.App;

public class ColorSchemeToolbar extends CollapsingToolbarLayout {
    public ColorSchemeToolbar(Context context) {
        super(context);
        changeColorScheme();
    }

    public void changeColorScheme() {
        setContentScrimColor(App.instance.theme.toolbarColor());
        setStatusBarScrimColor(App.instance.theme.statusBarColor());
        setCollapsedTitleTextColor(App.instance.theme.textColor());
        setExpandedTitleTextColor(ColorStateList.valueOf(App.instance.theme.textColor()));
    }

    public ColorSchemeToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        changeColorScheme();
    }

    public ColorSchemeToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        changeColorScheme();
    }
}
