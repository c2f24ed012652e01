/*
 * Callback whose branch is fixed at construction by kind, with owner and payload cast to what that
 * branch expects. Kind 0 needs a MusicLibrary owner and a Runnable payload. Kind 1 needs a
 * ThumbViewHolder owner and a ThumbItem payload. Other kinds need a PlayerActivity payload. The
 * parsing branch adds each record to the library's playlists and to CacheIndex, then sets
 * AppSettings loading state and notifies listeners.
 */
package app.content;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import app.bridge.CacheIndex;

import app.cache.SelectionItem;

import app.media3.AppSettings;

import app.settings.ThumbItem;

import app.settings.ThumbViewHolder;

import app.stats.StatsReporter;

import java.util.AbstractCollection;
import java.util.Arrays;

import util.nativestrings.NativeStrings;

import app.player.ui2.ActionTask2;
import app.player.PlayerActivity;

/**
 * Handler.Callback shared by several message loops.
 *
 * 0 – parse the serialized record list into the library and cache
 * 1 – show a loaded bitmap in its view holder
 * other – run a task on the UI thread of the host activity
 */
public final class MessageHandler implements Handler.Callback {

    public final int kind;
    public final Object owner;
    public final Object payload;

    /**
     * This two-argument form builds the default branch (kind 2), with the activity as payload.
     */
    public MessageHandler(PlayerActivity host, MusicLibrary music) {
        this.kind = 2;
        this.payload = host;
        this.owner = music;
    }

    public MessageHandler(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (kind) {

            case 0: { // parse record list
                String serializedList = (String)msg.obj;

                // A null or empty message skips parsing and runs payload as a Runnable instead.
                // Both paths then update AppSettings.
                if (serializedList != null && !serializedList.isEmpty()) {
                    CacheIndex indexMgr = CacheIndex.getInstance();
                    MusicLibrary music = (MusicLibrary)owner;
                    AbstractCollection dataList = music.playlists;
                    if (!serializedList.isEmpty()) {
                        // Removes as many leading characters as serialHeader has. A string shorter
                        // than the header throws StringIndexOutOfBoundsException outside the
                        // per-record try.
                        String listBody = serializedList.substring(indexMgr.serialHeader.length());
                        String[] records = listBody.split(CacheIndex.recordSeparator);

                        for (String r : records) {
                            try {
                                String[] obj = r.split(CacheIndex.fieldSeparator);
                                String tag = CacheIndex.logTag;
                                AppUtils.logLong(tag, NativeStrings.getInstance().decodeBytes(new byte[]{}) + Arrays.toString(obj));
                                // Record layout is 0 date, 1 path, 2 priority and optional 3 type.
                                // A record with fewer than three fields or bad numbers is caught
                                // and reported with code 268 and the whole body, and the loop
                                // moves to the next record.
                                long dateModified = Long.parseLong(obj[0]);
                                String path = obj[1];
                                int priority = Integer.parseInt(obj[2]);
                                String type = obj.length > 3 ? obj[3] : NativeStrings.getInstance().decodeString("");

                                SelectionItem item = new SelectionItem(path, type, priority, dateModified);
                                AppUtils.logLong(tag, NativeStrings.getInstance().decodeString("") + item);
                                // The item enters playlists before the cache. If addEntry or
                                // saveEntry fails, it stays in the list and the catch runs.
                                dataList.add(item);

                                // 保存到缓存
                                indexMgr.addEntry(item);
                                indexMgr.saveEntry(item, false);
                            } catch (Exception e) {
                                e.printStackTrace();
                                StatsReporter reporter = new StatsReporter();
                                reporter.log(268, NativeStrings.getInstance().decodeInts(new int[]{}) + listBody);
                            }
                        }
                    }
                } else {
                    ((Runnable)payload).run();
                }

                AppSettings settings = AppSettings.getInstance();
                // Runs after both branches: calls changeState(1, previousState), sets loadState to
                // 1, then calls refresh and notifyChanged in that order.
                settings.changeState(1, settings.previousState);
                settings.loadState = 1;
                AppSettings.getInstance().refresh();
                AppSettings.getInstance().notifyChanged();
                // Returning false lets the Handler also call its own handleMessage.
                return false;
            }

            case 1: { // set loaded bitmap

                Object obj = msg.obj;
                // A null obj leaves the holder unchanged. The bitmap is stored on the ThumbItem
                // before it is shown. OutOfMemoryError needs its own catch because it is an Error,
                // not an Exception.
                if (obj != null) {
                    try {
                        Bitmap bitmap = (Bitmap)obj;
                        ((ThumbItem)payload).bitmap = bitmap;
                        ((ThumbViewHolder)owner).image.setImageBitmap(bitmap);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }

            default: { // run task on the UI thread
                PlayerActivity host = (PlayerActivity)payload;
                // The task is skipped once the activity is finishing. Either way true is returned,
                // so the Handler's own handleMessage is not called.
                if (!host.isFinishing()) {
                    host.runOnUiThread(new ActionTask2(this, 2));
                }
                return true;  // consume
            }
        }
    }
}
