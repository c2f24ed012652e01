package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** Told when a search field gains or loses focus; kind 2: the keyboard is put away when it loses it. */
public final class b_2 implements View.OnFocusChangeListener {
    public final Object a;
    public final int b;

    public b_2(Object owner, int kind) {
        this.a = owner;
        this.b = kind;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (!hasFocus) {
            InputMethodManager keyboard = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (keyboard != null) {
                keyboard.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }
}
