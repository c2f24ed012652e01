/*
 * Runs one of several deferred actions, chosen by a case number, on objects captured when the task
 * is built. Cases 0 to 2 pass the stored objects straight to static helpers on other classes.
 * Every other case saves a text for a media item. It first asks a share helper whether the save
 * can go ahead, and may show a dialog about where the file is, or ask for scoped-storage write
 * access. It then writes the text into the item's file, or hands the item to the sync controller.
 * Finally it posts a completion Runnable to the UI thread.
 */
package com.applovin.impl.creativedebugger.ui;

import android.app.Activity;
import android.os.Build;
import android.os.Environment;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.cache.FileAction;
import app.permission.PermissionActivity;
import app.content.AppUtils;
import app.content.EntryList;
import app.task.DispatchTask;
import app.media.bluetooth.MediaTrack;
import handlers.MainDispatcherBase;
import app.cache.MediaItem;
import media.MediaStoreWriter;
import l3.ToastNotifier;
import app.overlay.OverlayDialog;
import app.diskcache.ShareBase;
import app.work.ServiceDispatcher;

import com.applovin.impl.mediation.MediationServiceImpl;
import com.applovin.impl.mediation.g_2;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import app.audio.recognition.ui.screen.page.NetworkApplication;

import util.nativestrings.StringDecoder;

import app.player.ui2.ConditionalAction;
import app.player.ui2.SyncController;

/**
 * Runnable that performs one of several deferred actions, chosen by {@link #caseIndex}.
 */
public final class MediaSaveTask implements Runnable {
    /**
     * Picks the branch in run: 0, 1 and 2 forward the five stored objects to helpers, and any
     * other value, negative ones included, runs the text-saving branch.
     */
    public final int caseIndex;

    public final Object input;

    public final Object callback;

    public final Object arg;

    public final Object arg3;

    public final Object target;

    /**
     * Each argument goes into the field one place along from its parameter name: the first
     * argument is stored in input, then callback, arg, arg3 and target in that order. run casts
     * the fields in that same order.
     */
    public MediaSaveTask(Object callback, Object target, Object input, Object arg, Object arg3, int caseIndex) {
        this.caseIndex = caseIndex;
        this.input = callback;
        this.callback = target;
        this.arg = input;
        this.arg3 = arg;
        this.target = arg3;
    }

    @Override
    public final void run() {
        // Each branch casts the fields to the types it expects. If caseIndex does not match the
        // objects passed in, a ClassCastException is thrown from here.
        switch (caseIndex) {
            case 0: {
                ThemeColor.g(((ThemeColor) input), ((FrameLayout) callback), ((View) arg), ((ViewTreeObserver) arg3), ((ViewTreeObserver.OnGlobalLayoutListener) target));
                break;
            }
            case 1: {
                MediationServiceImpl.c(((MediationServiceImpl) input), ((com.applovin.impl.mediation.b.c_2) callback), ((g_2) arg), ((Activity) arg3), ((com.applovin.impl.mediation.ads.a_2.a_3) target));
                break;
            }
            case 2: {
                SmaatoSdkRepository.d(((SmaatoSdkRepository) input), ((List) callback), ((String) arg), ((String) arg3), ((String) target));
                break;
            }
            default:
                // Writes the text to the item's file, asking for write access first where scoped storage needs it.
                final ToastNotifier toastNotifier = (ToastNotifier) input;
                // These casts sit outside the try below, so a wrong field type escapes run instead
                // of being printed and ignored.
                final MediaItem item = (MediaItem) callback;

                final String srtText = (String) arg;
                final PermissionActivity context = (PermissionActivity) arg3;
                final Runnable callback = (Runnable) target;
                try {
                    // Only a dispatch result of 3 goes on to share and write. Any other result
                    // skips straight to the completion callback at the end.
                    final ServiceDispatcher downloader = new ServiceDispatcher(19);

                    if (downloader.initAndDispatch((MediaTrack) item) == 3) {
                        final ShareBase shareMediaUtils = (ShareBase) downloader.secondary;
                        // The share result decides the rest. 1 shows the dialog and then still
                        // writes the file, 3 hands the item to the sync controller without
                        // writing, and any other value just writes.
                        int result = shareMediaUtils.shareText(srtText, item);
                        if (result == 1) {
                            final OverlayDialog dialog = new OverlayDialog(context);
                            String path = item.path;
                            boolean isScopedStorage = AppUtils.isScopedStorage();
                            boolean isRequestWriteAccess = false;
                            if (isScopedStorage) {
                                // Public audio folders where the file can stay without a special
                                // request. Recordings is added only from API 31 on.
                                ArrayList<String> dirs = new ArrayList<>(Arrays.asList(Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_PODCASTS, Environment.DIRECTORY_ALARMS, Environment.DIRECTORY_AUDIOBOOKS, Environment.DIRECTORY_RINGTONES, Environment.DIRECTORY_NOTIFICATIONS));
                                if (Build.VERSION.SDK_INT >= 31) {
                                    dirs.add(Environment.DIRECTORY_RECORDINGS);
                                }
                                // Stays true only when the item's path lies in none of those
                                // folders. For example, a path under the public Music directory
                                // sets it to false and stops the loop.
                                boolean isUserSpecificSetting = true;
                                for (String dir : dirs) {
                                    if (path.contains(Environment.getExternalStoragePublicDirectory(dir).getPath())) {
                                        isUserSpecificSetting = false;
                                        break;
                                    }
                                }
                                // From API 30 on, a file outside the public audio folders needs
                                // write access through the media store before the dialog can offer
                                // to change it.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && isUserSpecificSetting) {
                                    EntryList items = new EntryList();
                                    items.add(item);
                                    if (!MediaStoreWriter.requestWriteAccess(items, FileAction.TAGGER)) {
                                        // If the request is refused, DispatchTask 27 is posted and
                                        // run returns. Neither the file write nor the completion
                                        // Runnable at the end runs in that case.
                                        context.runOnUiThread(new app.task3.DispatchTask(27, toastNotifier, context));
                                        return;
                                    } else {
                                        isRequestWriteAccess = true;
                                    }
                                }
                                if (!isRequestWriteAccess) {
                                    // When the default locale's language matches a decoded value,
                                    // a decoded pattern in the shown path is replaced. Only the
                                    // local copy changes, and item.path stays as it was.
                                    if ((Locale.getDefault().getLanguage()).equals(StringDecoder.getInstance().decodeString("NzA4MjAwNTIyLDIwODY2MjMwOTEsMTgzNTYyMDk4OCwxNDYxOTI1NjYyLDg0MDk2Nzc4LDg3NTUxODc2Nyw1NDExOTgzODM="))) {
                                        path = path.replaceAll(StringDecoder.getInstance().decodeBytes(new byte[]{65, 125, 37, 123, 40, 11, 43, 25, 38, 82, 29, 94, 7, 34, 43, 11, 89}), StringDecoder.getInstance().decodeString("MzQzMjMxMzA3LDIwNjk3Nzk1NzAsMTY1MTAwNDIxNCwxNTgwMTY3MjM3LDQ1MzMzODM5Niw3OTE1NDQ2Mzg="));
                                    }
                                    String contentText = context.formatText(2131886709, path);
                                    SpannableString sp = new SpannableString(contentText);
                                    // The whole message gets the theme's accent colour and the
                                    // path part is underlined, then the text view is shown.
                                    AppUtils.colorSpans(sp, new String[]{contentText}, NetworkApplication.instance.theme.getAccentColor());
                                    AppUtils.underlineSpans(sp, new String[]{path});
                                    ((TextView) dialog.overlayRoot.findViewById(2131362702)).setText(sp);
                                    dialog.overlayRoot.findViewById(2131362702).setVisibility(View.VISIBLE);
                                }
                            }
                            // ConditionalAction gets the write-access flag together with the
                            // activity and the item.
                            dialog.setRightButton(NetworkApplication.instance.getLocalizedString(2131886387), new ConditionalAction(isRequestWriteAccess, context, item));
                            dialog.setLeftButton(NetworkApplication.instance.getLocalizedString(2131886391), new MainDispatcherBase(15));
                            dialog.onlyLeftAvailable = true;

                            // runOnUiThread runs the dialog action at once if called on the UI
                            // thread, and otherwise posts it there.
                            context.runOnUiThread(new DispatchTask(toastNotifier, context, dialog, 16));
                        }

                        if (result != 3) {
                            FileOutputStream fout = null;
                            try {
                                // This overwrites the item's file with the text, encoded in the
                                // platform's default charset.
                                File aFile = ToastNotifier.fileFromPath(item.path);
                                fout = new FileOutputStream(aFile);
                                fout.write(srtText.getBytes());
                                fout.flush();
                                fout.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                // Closes the stream if writing threw partway. After a normal
                                // close, closing a FileOutputStream again has no effect.
                                if (fout != null) {
                                    try {
                                        fout.close();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        } else {
                            SyncController controller = SyncController.INSTANCE;
                            EntryList data = new EntryList();
                            data.add(item);
                            // Result 3 means the text is not written here. The item is passed to
                            // the sync controller in a one-entry list instead.
                            controller.startTask(1, data);
                        }
                    }
                } catch (Exception e) {
                    // All failures inside the try are printed and ignored, so the completion
                    // callback below still runs.
                    e.printStackTrace();
                }
                // Posted in every case except the refused write-access request.
                context.runOnUiThread(new DispatchTask(toastNotifier, context, callback, 17));
                break;
        }
    }
}
