// Stand-in for androidx.appcompat:appcompat: SearchView's query listener (OnQueryTextListener) under
// its shrunk name, as the project's files use it: c is onQueryTextChange, h is onQueryTextSubmit.
package androidx.appcompat.widget;

/** Hears of the query text of a SearchView. */
public interface i3_2 extends SearchView.OnQueryTextListener {
    boolean c(String newText);

    boolean h(String query);

    @Override
    default boolean onQueryTextChange(String newText) {
        return c(newText);
    }

    @Override
    default boolean onQueryTextSubmit(String query) {
        return h(query);
    }
}
