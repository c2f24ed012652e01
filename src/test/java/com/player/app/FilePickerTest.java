package com.player.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.audio.recognition.ui.screen.page.DownloadService;
import app.audio.recognition.ui.screen.page.FilePickerActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowEnvironment;

/** The file picker: the picked files are queued in the transfer service and listed. */
@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

    @Test
    public void queuesAndListsThePickedFiles() throws Exception {
        AppHost.prepare();
        ShadowEnvironment.setIsExternalStorageLegacy(true);
        RecorderTest.startApp();
        Application app = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, DownloadService.class),
                new ComponentName(app, DownloadService.class), service.onBind(null));
        ArrayList<String> paths = new ArrayList<>();
        for (String name : new String[]{"one.wav", "two.wav"}) {
            File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), AppHost.wav(8000));
            paths.add(file.getAbsolutePath());
        }

        // Opened with the picked paths as CallbackAdapter (case 25) opens it.
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class,
                new Intent(app, FilePickerActivity.class).putStringArrayListExtra(FilePickerActivity.EXTRA_FILE_PATH, paths)).setup().get();
        TextView count = picker.findViewById(R.id.selected_count);
        assertTrue("the selection was not shown", AppHost.waitFor(() -> count.getText().toString().contains("2"), 20000));
        picker.findViewById(R.id.picker_start).performClick();

        RecyclerView queue = picker.findViewById(R.id.picker_queue);
        assertTrue("nothing was queued", AppHost.waitFor(() -> picker.listAdapter.getItemCount() == 2, 20000));
        // The output folder is the files' folder, cut at a hidden separator (README): it is empty,
        // so each job fails, and its row says so once the service's worker is through.
        assertTrue(AppHost.waitFor(() -> picker.transferSession.index == 2 && service.controller == null, 20000));
        AppHost.waitFor(() -> false, 200);
        queue.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        queue.layout(0, 0, 1080, 1920);
        assertEquals(2, queue.getChildCount());
        for (int i = 0; i < 2; i++) {
            View row = queue.getChildAt(i);
            // The row's title: the name the job writes, made from the picked file's name.
            assertTrue(((TextView) row.findViewById(R.id.title_view)).getText().toString().contains(i == 0 ? "one" : "two"));
            assertTrue(((TextView) row.findViewById(R.id.status_text_view)).getText().toString()
                    .startsWith(picker.getLocalizedString(2131886271)));
        }
    }
}
