package pager;

import android.database.DataSetObserver;

import app.cache.RtlPagerAdapter;

/**
 * Watches the adapter that an RtlPagerAdapter wraps and passes its changes on to the wrapper's
 * own observers.
 */
public final class AdapterObserver extends DataSetObserver {
    public final RtlPagerAdapter wrapper;

    public AdapterObserver(RtlPagerAdapter wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onChanged() {
        super.onChanged();
        this.wrapper.superNotifyDataSetChanged();
    }
}
