/*
 * Runnable that, when run, inserts its media entry into the application's media record database.
 * Mode 0 and every other mode take the same insert path.
 */
package app.cache;

import app.content.MediaEntry;

import storage.db.MediaRecordDatabase;

import app.audio.recognition.ui.screen.page.NetworkApplication;

public final class DispatchTask implements Runnable
{
    public final MediaEntry target;
    public final int mode;

    @Override
    public final void run()
    {
        switch (mode)
        {
        case 0:
        default:
            MediaRecordDatabase.getInstance(NetworkApplication.instance).insertRecord(target);
            return;
        }
    }

    public DispatchTask(int mode, MediaEntry target)
    {
        this.mode = mode;
        this.target = target;
    }
}
