package app.cache;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.a_2;
import music.app.ui.screens.main.activities.RtlAwarePager;
import pager.AdapterObserver;

public final class RtlPagerAdapter extends a_2 {
    public final a_2 delegate;
    public final RtlAwarePager layout;

    public RtlPagerAdapter(RtlAwarePager pager, a_2 adapter) {
        this.layout = pager;
        this.delegate = adapter;
        adapter.u(new AdapterObserver(this));
    }

    @Override
    public final void z(View view) {
        this.delegate.z(view);
    }

    @Override
    public final void x(int i, View view, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        this.delegate.x(i, view, obj);
    }

    @Override
    public final void y(ViewGroup viewGroup, int i, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        this.delegate.y(viewGroup, i, obj);
    }

    @Override
    public final void A(ViewGroup viewGroup) {
        this.delegate.A(viewGroup);
    }

    @Override
    public final Object r(ViewGroup viewGroup, int i) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        return this.delegate.r(viewGroup, i);
    }

    @Override
    public final Parcelable w() {
        return this.delegate.w();
    }

    @Override
    public final void B(DataSetObserver dataSetObserver) {
        this.delegate.B(dataSetObserver);
    }

    @Override
    public final void u(DataSetObserver dataSetObserver) {
        this.delegate.u(dataSetObserver);
    }

    public final void superNotifyDataSetChanged() {
        super.t();
    }

    @Override
    public final void v(Parcelable parcelable, ClassLoader classLoader) {
        this.delegate.v(parcelable, classLoader);
    }

    @Override
    public final void t() {
        this.delegate.t();
    }

    @Override
    public final void i(int i, View view, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        this.delegate.i(i, view, obj);
    }

    @Override
    public final void j(ViewGroup viewGroup, int i, Object obj) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        this.delegate.j(viewGroup, i, obj);
    }

    @Override
    public final int n(Object obj) {
        int n = this.delegate.n(obj);
        if (!this.layout.isRtl()) {
            return n;
        }
        if (n == -1 || n == -2) {
            return -2;
        }
        return (this.delegate.m() - n) - 1;
    }

    @Override
    public final int m() {
        return this.delegate.m();
    }

    @Override
    public final void l(ViewGroup viewGroup) {
        this.delegate.l(viewGroup);
    }

    @Override
    public final CharSequence o(int i) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        return this.delegate.o(i);
    }

    @Override
    public final float p(int i) {
        if (this.layout.isRtl()) {
            i = (this.delegate.m() - i) - 1;
        }
        return this.delegate.p(i);
    }

    @Override
    public final void k(View view) {
        this.delegate.k(view);
    }

    @Override
    public final Object q() {
        throw null;
    }

    @Override
    public final boolean s(View view, Object obj) {
        return this.delegate.s(view, obj);
    }
}
