/*
 * Runnable that persists or removes cache data held by an AdRequestManager, with mode choosing the
 * action. Modes 0 and 2 write the api list as JSON to the file named by base in the linkKey
 * directory. Mode 1 writes the descKey map as text to the file named by jsonArrayKey, and any
 * other mode deletes the base file. Work on the base file holds the urlKey lock and work on the
 * map file holds imageKey; the three write modes catch and print any exception instead of
 * throwing.
 */
package app.settings;

import android.os.Build;

import app.db.CursorQueries;

import json.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.OpenOption;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.content.AppUtils;

import util.nativestrings.NativeStrings;

import work.cache.AdRequestManager;

public final class FileWriteTask implements Runnable
{
    /**
     * Fixed at construction: 0, 1 and 2 select a write, and any other value selects deletion.
     */
    public final int mode;

    public final AdRequestManager state;


    public FileWriteTask(AdRequestManager state, int mode)
    {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final void run()
    {
        switch (mode)
        {
            case 0:

                {
                    AdRequestManager state = this.state;

                    // The list is copied before the lock is taken, so JSON serialization walks the
                    // copy rather than the live api list.
                    ArrayList urls = (ArrayList)((ArrayList)state.api).clone();

                    synchronized (state.urlKey)
                    {
                        try
                        {
                            File file = new File((File)state.linkKey, (String)state.base);

                            // Creates the file when missing. The FileOutputStream below opens
                            // without append, so the file ends up holding only this snapshot.
                            if (!file.exists()) file.createNewFile();


                            JsonParser jsonParser = new JsonParser();

                            String json = jsonParser.toJson(urls);


                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            FileOutputStream writer = fileOutputStream;

                            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);

                            writer.write(bytes);


                            writer.flush();

                            writer.close();
                        }
                        catch (Exception ex)
                        {
                            // The exception is only printed, and the run ends without rethrowing.
                            ex.printStackTrace();
                        }
                    }
                }

                break;

            case 1:

                {
                    AdRequestManager state = this.state;

                    // The map is copied before locking, as in mode 0, and the loop below iterates
                    // the copy.
                    HashMap map = (HashMap)((HashMap)state.descKey).clone();


                    AppUtils.logLong(
                            NativeStrings.getInstance().decodeBytes(new byte[] {}),
                            NativeStrings.getInstance().decodeBytes(new byte[] {}));


                    synchronized (state.imageKey)
                    {
                        AppUtils.logLong(
                                NativeStrings.getInstance().decodeInts(new int[] {}),
                                NativeStrings.getInstance().decodeInts(new int[] {}));


                        try
                        {
                            File file = new File((File)state.linkKey, (String)state.jsonArrayKey);

                            if (!file.exists()) file.createNewFile();


                            StringBuilder builder = new StringBuilder();

                            // Each entry adds its key, a decoded separator, the CacheEntry text
                            // from toString and a decoded terminator. Order follows HashMap
                            // iteration, which is not sorted, and an empty map writes an empty
                            // file.
                            for (Iterator<Map.Entry<String, CacheEntry>> iter = map.entrySet().iterator(); iter.hasNext();)
                            {
                                Map.Entry<String, CacheEntry> m = iter.next();

                                builder.append(m.getKey())
                                        .append(NativeStrings.getInstance().decodeInts(new int[] {}))
                                        .append(m.getValue().toString())
                                        .append(NativeStrings.getInstance().decodeInts(new int[] {}));
                            }


                            String json = builder.toString();


                            FileOutputStream fileOutputStream = new FileOutputStream(file);
                            FileOutputStream writer = fileOutputStream;

                            byte[] bytes = json.getBytes(StandardCharsets.UTF_8);

                            writer.write(bytes);


                            writer.flush();

                            writer.close();
                        }
                        catch (Exception ex)
                        {
                            ex.printStackTrace();
                        }
                    }
                }

                break;

            case 2:

                {

                    AdRequestManager state = this.state;

                    ArrayList urls = (ArrayList)((ArrayList)state.api).clone();

                    try
                    {
                        // Here the try block surrounds the lock, so an exception leaves the
                        // synchronized block before it is printed.
                        synchronized (state.urlKey)
                        {
                            File file = new File((File)state.linkKey, (String)state.base);

                            if (!file.exists()) file.createNewFile();


                            // The path-based write is used only on API 26 (O) and later, where
                            // java.nio.file and File.toPath are available.
                            boolean result = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

                            if (result)
                            {
                                // The TRUNCATE_EXISTING option asks for existing content to be cut
                                // off before the new JSON bytes are written.
                                CursorQueries.write(file.toPath(),
                                    new JsonParser().toJson(urls).getBytes(StandardCharsets.UTF_8),
                                    new OpenOption[] { StandardOpenOption.TRUNCATE_EXISTING });
                            }
                            else
                            {
                                // Older versions fall back to the same stream write as mode 0.
                                FileOutputStream writer = new FileOutputStream(file);

                                byte[] bytes = new JsonParser().toJson(urls).getBytes(StandardCharsets.UTF_8);

                                writer.write(bytes);


                                writer.flush();

                                writer.close();
                            }
                        }
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

                break;

            default:

                {

                    AdRequestManager state = this.state;

                    // Deletion takes the same urlKey lock as modes 0 and 2 on the same state, so
                    // it cannot run between their file creation and their write.
                    synchronized (state.urlKey)
                    {
                        File file = new File((File)state.linkKey, (String)state.base);

                        // A missing file is left alone, and the boolean returned by delete is
                        // ignored.
                        if (file.exists()) file.delete();
                    }
                }

                break;
        }
    }
}
