package runnables;

import com.google.android.material.sidesheet.SideSheetBehavior;

/** Moves a sheet behaviour to a state later, from the view's queue. */
public final class BehaviorRunnable implements Runnable {
    public final Object target;
    public final int state;
    public final int kind;

    public BehaviorRunnable(Object target, int state, int kind) {
        this.target = target;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((SideSheetBehavior) target).a(state);
    }
}
