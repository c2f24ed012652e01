package y1;

import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

/** Moves a running worker to the foreground with the notification it supplies. */
public interface g_2 {

    /** Completes once the worker with id shows foregroundInfo. */
    z7.a_2 a(Context context, UUID id, ForegroundInfo foregroundInfo);
}
