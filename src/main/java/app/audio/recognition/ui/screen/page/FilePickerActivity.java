package app.audio.recognition.ui.screen.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.player.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.audio3.PlaybackManager;
import app.cache.ItemAdapter;
import app.cache.MediaTask;
import app.cache.TorrentListAdapter;
import app.content.AppUtils;
import app.media2.UriHelper;
import app.overlay.OverlayDialog;
import app.permission.PermissionActivity;
import app.signature.MediaScanThread;
import util.nativestrings.NativeStrings;

/**
 * The converter screen: the files it is started with (paths, or track ids under scoped storage)
 * are shown with the output name and folder; the start button queues them in the transfer
 * session (PlaybackManager), whose queue is listed below.
 */
public class FilePickerActivity extends PermissionActivity implements View.OnClickListener {

    public static final String EXTRA_FILE_PATH = NativeStrings.getInstance().decodeString("");
    public static final String EXTRA_FILE_IDS = NativeStrings.getInstance().decodeInts(new int[]{});

    public final PlaybackManager transferSession = PlaybackManager.getInstance();

    /** The picked files as paths, or null when they came as track ids. */
    public ArrayList selectedPaths;
    /** The picked tracks' uris, in the order of selectedIds. */
    public ArrayList selectedItems;
    public long[] selectedIds;

    public EditText searchInput;
    public TextView pathInput;
    public CheckBox selectAllCheckBox;
    public TextView sizeLabel;
    public View advancedPanel;
    public TorrentListAdapter listAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutWithTitle(R.layout.activity_file_picker, NativeStrings.getInstance().decodeString(""));

        this.searchInput = findViewById(R.id.picker_file_name);
        this.pathInput = findViewById(R.id.picker_folder);
        this.selectAllCheckBox = findViewById(R.id.picker_option);
        this.sizeLabel = findViewById(R.id.picker_size);
        this.advancedPanel = findViewById(R.id.picker_advanced);
        findViewById(R.id.picker_start).setOnClickListener(this);

        RecyclerView queue = findViewById(R.id.picker_queue);
        queue.setLayoutManager(new LinearLayoutManager(this, 1, false));
        this.listAdapter = new TorrentListAdapter(this, new ArrayList(this.transferSession.listeners), 0);
        queue.setAdapter(this.listAdapter);

        Intent intent = getIntent();
        ArrayList<String> paths = intent.getStringArrayListExtra(EXTRA_FILE_PATH);
        long[] ids = intent.getLongArrayExtra(EXTRA_FILE_IDS);
        if (paths != null) {
            this.selectedPaths = paths;
        } else if (ids != null) {
            this.selectedIds = ids;
            this.selectedItems = new ArrayList();
            for (long id : ids) {
                this.selectedItems.add(AppUtils.getTrackUriById(id));
            }
        } else {
            finish();
            return;
        }
        updateProgressText();
        showLoadingDefault();
        // Paths are expanded (folders to their files) and shown; ids are turned into uris.
        new Thread(new MediaTask(this, this.selectedPaths != null ? 2 : 1)).start();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == 2131361957) {
            showSelection();
        } else if (id == R.id.picker_start) {
            new Thread(new MediaScanThread(this, 2)).start();
        }
    }

    /** The picked files in a dialog, each removable while more than one is left. */
    public final void showSelection() {
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this, 1, false));
        list.setAdapter(new ItemAdapter(this, 0));
        OverlayDialog dialog = new OverlayDialog(this);
        dialog.setContent(list);
        dialog.setLeftButton(getLocalizedString(2131886391), null);
        showOverlayDialog(dialog);
    }

    /** Confirmed from the dialog (ActionHandler 23): the files are queued as set. */
    public final void onDialogConfirmed() {
        new Thread(new MediaScanThread(this, 2)).start();
    }

    /** Called on the worker once the files are in the transfer queue. */
    public final void onTransferQueued() {
        this.listAdapter.items = new ArrayList(this.transferSession.listeners);
    }

    /** Shows what the chosen conversion settings give. */
    public final void updateProgressText() {
        this.sizeLabel.setText(this.transferSession.adLoader.strategy.buildLabel());
    }

    public final String formatLabel(long total, long partial) {
        return Formatter.formatShortFileSize(this, partial) + NativeStrings.getInstance().decodeString("")
                + Formatter.formatShortFileSize(this, total);
    }

    public final String resolveUriPath(Uri uri) {
        return UriHelper.getPathFromUri(uri);
    }

    public final Pair splitUriName(Uri uri) {
        return splitFileNameAndExtension(resolveUriPath(uri));
    }

    /** The last part of a path. */
    public static String getFileName(String path) {
        if (path == null) {
            return null;
        }
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }

    /** The file name of a path without its extension (first) and the extension (second). */
    public static Pair splitFileNameAndExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        if (dot <= 0) {
            return new Pair(name, NativeStrings.getInstance().decodeString(""));
        }
        return new Pair(name.substring(0, dot), name.substring(dot + 1));
    }

    public static Pair splitNameAndExtension(String path) {
        return splitFileNameAndExtension(path);
    }

    /** Adds the files under a folder, its subfolders' too, to files. */
    public static void collectFiles(String folder, ArrayList<String> files, int depth) {
        File[] children = new File(folder).listFiles();
        if (children == null) {
            return;
        }
        Arrays.sort(children);
        for (File child : children) {
            if (child.isDirectory()) {
                collectFiles(child.getPath(), files, depth + 1);
            } else if (child.isFile()) {
                files.add(child.getPath());
            }
        }
    }
}
