package runner;

import android.view.View;

import app.paging.BasePageView;

/**
 * Runnable that does one of several small jobs, picked by its index, on the object it was given.
 * Index 7: refreshes a page view's empty state on the UI thread.
 */
public final class IndexedTask implements Runnable {
    public final int index;
    public final Object target;
    public final boolean flag;

    public IndexedTask(int index, Object target, boolean flag) {
        this.index = index;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 7: {
                BasePageView page = (BasePageView) this.target;
                if (page.rootView == null || page.recyclerView == null || page.adapter == null) {
                    return;
                }
                boolean empty = page.adapter.getItemCount() == 0;
                if (page.emptyText != null) {
                    page.emptyText.setVisibility(empty ? View.VISIBLE : View.GONE);
                }
                page.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
                // With animation the rows run the list's layout animation once more.
                if (this.flag && !empty) {
                    page.recyclerView.scheduleLayoutAnimation();
                }
                return;
            }
            default:
                return;
        }
    }
}
