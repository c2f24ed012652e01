/*
 * Shows a list of entries in a RecyclerView, with a description row that is visible only while the
 * list is empty. The constructor sets up the list, its adapter and the description, then either
 * fills the list at once or hands the shared s_2.q object to a DispatchTask on a new thread with
 * populate as the callback. loadEntries moves the loaded EntryList into the adapter, and
 * checkAdapter then switches the empty-state row on or off.
 */
package app.ui.media;


import com.player.app.R;
import android.view.View;
import android.widget.TextView;

import androidx.emoji2.text.s_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DefaultItemAnimator;

import app.content.AppUtils;
import app.content.EntryList;

import app.settings.MediaHistoryAdapter;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import app.task3.DispatchTask;

import util.nativestrings.StringDecoder;

import app.player.ui2.MainActivity;

import ui.overlay.HostLayout;

import app.ui.layout.linear.PlainLinearLayoutManager;

public class MediaHistoryPage extends HostLayout {
    public final TextView emptyListDescription;
    public final RecyclerView recyclerView;
    
    public MediaHistoryAdapter adapter;

    public MediaHistoryPage(final MainActivity activity) {
        super(activity, "");

        this.recyclerView = (RecyclerView) findViewById(R.id.media_list);

        final DefaultItemAnimator itemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(itemAnimator);

        StringDecoder.getInstance().decodeBytes(new byte[]{});

        recyclerView.setLayoutManager(new PlainLinearLayoutManager());
        adapter = new MediaHistoryAdapter(this);
        recyclerView.setAdapter(adapter);

        emptyListDescription = (TextView) findViewById(R.id.empty_list_description);

        if (emptyListDescription != null) {
            // The text colour comes from the app-wide theme, so the empty message matches the
            // current theme.
            emptyListDescription.setTextColor(NetworkApplication.instance.theme.getTextColor());
            emptyListDescription.setText(NetworkApplication.instance.getString(R.string.no_media_found ));
        }

        // s_2.q is created on first use with argument 7, and loadEntries reuses that same object,
        // guarding it the same way.
        if (s_2.q == null) {
            s_2.q = new s_2(7);
        }
        final s_2 loader = s_2.q;
        // The callback goes through the static populate, so the immediate path and the threaded
        // path share one entry point.
        final Runnable onLoaded = () -> MediaHistoryPage.populate(this);
        // Fill the list right away when the data is ready, otherwise after loading on a new thread
        if (!loader.b) {
            // How and on which thread onLoaded runs after loading is left to DispatchTask.
            new Thread(new DispatchTask(7, loader, onLoaded)).start();
        } else {
            onLoaded.run();
        }
    }
    
    public static void populate(final MediaHistoryPage page) {
        page.loadEntries();
    }

    private void loadEntries() {
        if (s_2.q == null) {
            s_2.q = new s_2(7);
        }
        // The adapter's list is replaced wholesale by whatever s_2.q.n holds; a value of another
        // type would fail this cast with ClassCastException.
        final EntryList entries = adapter.items = (EntryList) s_2.q.n;

        AppUtils.logLong(StringDecoder.getInstance().decodeBytes(new byte[]{}), StringDecoder.getInstance().decodeBytes(new byte[]{}) + entries.size());
        // A full refresh is needed because the whole list object changed, not single rows.
        adapter.notifyDataSetChanged();

        checkAdapter();
    }

    public void checkAdapter() {
        // Visibility is set on the description's parent, so the whole empty-state container hides:
        // with one entry it is GONE, with zero it is VISIBLE.
        if (adapter.getItemCount() > 0) {
            ((View) emptyListDescription.getParent()).setVisibility(View.GONE);
        } else {
            ((View) emptyListDescription.getParent()).setVisibility(View.VISIBLE);
        }
    }
}
