package androidx.recyclerview.widget;

import android.graphics.Canvas;

/**
 * The app's item touch callbacks (ReorderCallback, SwipeDecoration) override ItemTouchHelper.Callback
 * under these short names: c the movement flags, j a move onto target, m a swipe, l a pick-up or
 * let-go, a the view's reset, f the drawing of the moved item.
 */
public abstract class y_2 extends ItemTouchHelper.Callback {

    public abstract int c();

    public abstract boolean j(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    public abstract void m(RecyclerView.ViewHolder viewHolder);

    public void l(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
    }

    /** A hook ReorderCallback overrides with an empty body; no caller here uses it. */
    public void e() {
    }

    public void a(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    public void f(Canvas canvas, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(canvas, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return c();
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return j(viewHolder, target);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        m(viewHolder);
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        l(viewHolder, actionState);
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        a(recyclerView, viewHolder);
    }

    @Override
    public final void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        f(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
