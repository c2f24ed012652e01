package com.google.android.gms.internal.ads;

import android.text.SpannableString;
import android.widget.TextView;

import com.applovin.exoplayer2.a.m_2;

import app.content.EntryList;
import app.overlay.OverlayDialog;
import app.playlist.PlaylistBaseActivity;
import app.task3.DispatchTask;

/**
 * Shows the delete confirmation on the UI thread: the title, the message and, when a folder must
 * be opened for access, the styled folder line. Confirming deletes at once, or first asks for
 * access to the folder.
 */
public final class lg1 implements Runnable {
    public final String a;
    public final boolean b;
    public final String c;
    public final DispatchTask d;
    public final SpannableString e;
    public final String f;

    public lg1(DispatchTask task, String title, boolean noFolder, String folderPath, SpannableString folderText,
               String message) {
        this.d = task;
        this.a = title;
        this.b = noFolder;
        this.c = folderPath;
        this.e = folderText;
        this.f = message;
    }

    @Override
    public void run() {
        PlaylistBaseActivity activity = (PlaylistBaseActivity) d.owner;
        EntryList items = (EntryList) d.arg;
        OverlayDialog dialog = new OverlayDialog(activity);
        dialog.setTitle(a);
        dialog.setDescription(f);
        if (e != null) {
            TextView folderLine = new TextView(activity);
            folderLine.setText(e);
            dialog.setContent(folderLine);
        }
        boolean[] deepWipe = {false};
        dialog.setRightButton(activity.getStringRes(2131886387), new m_2(this, b, items, deepWipe, c));
        dialog.setLeftButton(activity.getStringRes(2131886391), null);
        activity.showDialog(dialog);
    }
}
