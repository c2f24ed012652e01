package pages;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.audio.recognition.ui.screen.page.TabbedSelectActivity;
import app.gallery.SelectionAdapter;
import util.nativestrings.NativeStrings;

/** One page of the selection screen's tabs: the list of one kind of item (pageType), selectable. */
public final class PageViewHolder {
    public final String tag = NativeStrings.getInstance().decodeString("");
    public final TabbedSelectActivity host;
    public final int pageType;
    public final RecyclerView view;
    public SelectionAdapter adapter;

    public PageViewHolder(TabbedSelectActivity host, int pageType) {
        this.host = host;
        this.pageType = pageType;
        this.view = new RecyclerView(host);
        this.view.setLayoutManager(new LinearLayoutManager(host, 1, false));
        this.adapter = new SelectionAdapter(pageType, host, this.view);
        this.view.setAdapter(this.adapter);
    }

    /** Selects every item of the page, or none when all were selected. */
    public final void toggleSelection() {
        if (this.adapter != null) {
            this.adapter.toggleSelectAll();
        }
    }

    public final void destroy() {
        this.view.setAdapter(null);
        this.adapter = null;
    }
}
