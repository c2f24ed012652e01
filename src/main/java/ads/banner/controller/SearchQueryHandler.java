package ads.banner.controller;

import androidx.appcompat.widget.i3_2;

/** The main screen's search box: each change and the submitted query go to processQuery. */
public final class SearchQueryHandler implements i3_2 {
    public final MainActivityBase activity;

    public SearchQueryHandler(MainActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final boolean c(String newText) {
        return this.activity.processQuery(newText, false);
    }

    @Override
    public final boolean h(String query) {
        return this.activity.processQuery(query, true);
    }
}
