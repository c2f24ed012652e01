/*
 * Shows a fixed two-row list: the screen sets its layout, gives the RecyclerView a vertical layout
 * manager and hands it a TorrentListAdapter over two NamePair entries built from NativeStrings
 * values.
 */
package app.audio.recognition.ui.screen.page;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.permission.PermissionActivity;
import app.cache.NamePair;
import app.cache.TorrentListAdapter;

import util.nativestrings.NativeStrings;

public class InfoListActivity extends PermissionActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setLayoutWithTitle(2131558486, "");
        RecyclerView recyclerView = (RecyclerView) findViewById(2131361820);
        // Orientation 1 is vertical and false keeps normal order, so the rows stack top to bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, 1, false));
        NamePair namePair = new NamePair(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString(""));
        ArrayList arrayList = new ArrayList();
        arrayList.add(namePair);
        arrayList.add(new NamePair(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeInts(new int[]{})));
        // Both entries are added before the adapter is set, so the adapter sees the whole list
        // from its first bind.
        recyclerView.setAdapter(new TorrentListAdapter(this, arrayList, 1));
    }
}
