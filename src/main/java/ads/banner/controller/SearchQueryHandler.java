package ads.banner.controller;

import androidx.appcompat.widget.i3_2;

/**
 * The main screen's search box: each change and the submitted query go to processQuery; away from
 * the search page, which processQuery leaves, a change narrows the shown page's list.
 */
public final class SearchQueryHandler implements i3_2 {
    public final MainActivityBase activity;

    public SearchQueryHandler(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean c(String newText) {
        if (!this.activity.processQuery(newText, false)) {
            this.activity.copyToClipboard(newText.toLowerCase());
        }
        return true;
    }

    @Override
    public final boolean h(String query) {
        return this.activity.processQuery(query, true);
    }
}
