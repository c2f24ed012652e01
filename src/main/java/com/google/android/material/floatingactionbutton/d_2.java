package com.google.android.material.floatingactionbutton;

import android.graphics.drawable.Drawable;

import ui.drawable.WrappedConstantState;

/**
 * A drawable of the app's (obfuscated name in a library package) that is its own constant
 * state: every drawable made from the state is this one.
 */
public abstract class d_2 extends Drawable {
    @Override
    public ConstantState getConstantState() {
        return new WrappedConstantState(this);
    }
}
