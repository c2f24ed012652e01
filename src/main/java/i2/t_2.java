package i2;

import android.content.Context;

import androidx.work.ForegroundInfo;

import java.util.UUID;

/** Moves running workers to the foreground, on the task executor a. */
public final class t_2 implements y1.g_2 {
    public final n_2 a;

    public t_2(n_2 a) {
        this.a = a;
    }

    @Override
    public z7.a_2 a(Context context, UUID id, ForegroundInfo foregroundInfo) {
        j2.k_2 future = new j2.k_2();
        a.f(new s_2(this, future, id, foregroundInfo, context, 0));
        return future;
    }
}
