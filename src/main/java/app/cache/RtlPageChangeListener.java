package app.cache;

import androidx.viewpager.widget.a_2;
import androidx.viewpager.widget.k_2;
import music.app.ui.screens.main.activities.RtlAwarePager;

public final class RtlPageChangeListener implements k_2 {
    public final k_2 delegate;
    public final RtlAwarePager pager;

    public RtlPageChangeListener(RtlAwarePager pager, k_2 listener) {
        this.pager = pager;
        this.delegate = listener;
    }

    @Override
    public final void d(int i) {
        a_2 adapter = RtlAwarePager.access$101(this.pager);
        if (this.pager.isRtl() && adapter != null) {
            i = (adapter.m() - i) - 1;
        }
        this.delegate.d(i);
    }

    @Override
    public final void c(int i) {
        this.delegate.c(i);
    }

    @Override
    public final void b(int i, float f, int i2) {
        RtlAwarePager pager = this.pager;
        int width = pager.getWidth();
        a_2 adapter = RtlAwarePager.access$001(pager);
        if (pager.isRtl() && adapter != null) {
            int count = adapter.m();
            int offset = ((int) ((1.0f - adapter.p(i)) * ((float) width))) + i2;
            // Walk forward through the pages the scroll offset still covers
            while (i < count && offset > 0) {
                i++;
                offset -= (int) (adapter.p(i) * ((float) width));
            }
            i = (count - i) - 1;
            i2 = -offset;
            f = ((float) i2) / (adapter.p(i) * ((float) width));
        }
        this.delegate.b(i, f, i2);
    }
}
