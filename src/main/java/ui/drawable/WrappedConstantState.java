/*
 * Produces drawables from a stored state in one of four ways, selected by kind. For kinds 0 to 2,
 * each newDrawable overload asks the wrapped ConstantState for a fresh drawable with the same
 * arguments and places it inside a new wrapper: AnimatedDelegateDrawable, DelegateDrawable or
 * CompatVectorDrawable. Theme and configuration queries for these kinds go straight to the wrapped
 * state. Kind 3 holds a d_2 object instead and hands back that same object rather than a copy.
 */
package ui.drawable;

import android.content.res.Resources;
import android.content.res.Resources.Theme;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Drawable.ConstantState;
import android.graphics.drawable.VectorDrawable;

import graphics.vector.compat.CompatVectorDrawable;

import vectors.VectorDrawableBase;

/**
 * Wraps a {@link ConstantState} so that the drawables it creates come back inside a wrapper drawable,
 * or hands out a fixed drawable.
 */
public final class WrappedConstantState extends ConstantState {

    /**
     * Holds a ConstantState for kinds 0 to 2 and a d_2 for kind 3; every cast below depends on
     * kind matching what was stored.
     */
    public final Object wrapped;
    // 0 to 2 wrap a ConstantState, 3 hands back a fixed drawable
    public int kind;

    public WrappedConstantState(ConstantState state, int kind) {
        this.kind = kind;
        wrapped = state;
    }

    @Override
    public boolean canApplyTheme() {
        switch (kind) {
            case 0:
                return ((ConstantState) wrapped).canApplyTheme();
            case 1:
                return ((ConstantState) wrapped).canApplyTheme();
            case 2:
                return ((ConstantState) wrapped).canApplyTheme();
            default:
                // Kind 3 uses the ConstantState default, which reports that no theme can be
                // applied.
                return super.canApplyTheme();
        }
    }

    @Override
    public int getChangingConfigurations() {
        switch (kind) {
            case 0:
                return ((ConstantState) wrapped).getChangingConfigurations();
            case 1:
                return ((ConstantState) wrapped).getChangingConfigurations();
            case 2:
                return ((ConstantState) wrapped).getChangingConfigurations();
            default:
                return 0;
        }
    }

    @Override
    public Drawable newDrawable() {
        switch (kind) {
            case 0:
                final var appLog = new AnimatedDelegateDrawable(null);
                (appLog.delegate = ((ConstantState) wrapped).newDrawable()).setCallback(appLog.callback);
                return (Drawable) appLog;
            case 1:
                var wrapper = new wrappers.DelegateDrawable(null);
                (wrapper.delegate = ((ConstantState) wrapped).newDrawable()).setCallback(wrapper.callback);
                return (Drawable) wrapper;
            case 2:
                VectorDrawableBase logWriter = new CompatVectorDrawable();
                // The wrapped state must produce a VectorDrawable, or this cast throws
                // ClassCastException.
                logWriter.vectorDrawable = (VectorDrawable) ((ConstantState) wrapped).newDrawable();
                return (Drawable)logWriter;
            default:
                // Returns the stored object itself, so every caller shares one drawable and its
                // state.
                return (com.google.android.material.floatingactionbutton.d_2) wrapped;
        }
    }

    @Override
    public Drawable newDrawable(Resources res) {
        switch (kind) {
            case 0:
                final var appLog = new AnimatedDelegateDrawable(null);
                (appLog.delegate = ((ConstantState) wrapped).newDrawable(res)).setCallback(appLog.callback);
                return (Drawable) appLog;
            case 1:
                var wrapper = new wrappers.DelegateDrawable(null);
                (wrapper.delegate = ((ConstantState) wrapped).newDrawable(res)).setCallback(wrapper.callback);
                return (Drawable) wrapper;
            case 2:
                VectorDrawableBase logWriter = new CompatVectorDrawable();
                logWriter.vectorDrawable = (VectorDrawable) ((ConstantState) wrapped).newDrawable(res);
                return (Drawable)logWriter;
            default:
                // ConstantState's default forwards to newDrawable(), so kind 3 again yields the
                // stored object.
                return super.newDrawable(res);
        }
    }

    @Override
    public Drawable newDrawable(Resources res, Theme theme) {
        switch (kind) {
            case 0:
                final var appLog = new AnimatedDelegateDrawable(null);
                (appLog.delegate = ((ConstantState) wrapped).newDrawable(res, theme)).setCallback(appLog.callback);
                return (Drawable) appLog;
            case 1:
                var wrapper = new wrappers.DelegateDrawable(null);
                (wrapper.delegate = ((ConstantState) wrapped).newDrawable(res, theme)).setCallback(wrapper.callback);
                return (Drawable) wrapper;
            case 2:
                VectorDrawableBase logWriter = new CompatVectorDrawable();
                logWriter.vectorDrawable = (VectorDrawable) ((ConstantState) wrapped).newDrawable(res, theme);
                return (Drawable)logWriter;
            default:
                // Forwards to newDrawable(res), which ends at the same stored object for kind 3.
                return super.newDrawable(res, theme);
        }
    }

    public WrappedConstantState(com.google.android.material.floatingactionbutton.d_2 state) {
        kind = 3;
        wrapped = state;
    }

    /**
     * The second argument is ignored; this is the same as the one-argument constructor.
     */
    public WrappedConstantState(com.google.android.material.floatingactionbutton.d_2 state, int unused) {
        this(state);
    }
}
