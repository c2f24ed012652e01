/*
 * Turns a Play services task's outcome into a Message for a Handler.Callback. Success sends what 1
 * with the result string as obj, and failure logs the exception message and sends what 2 with no
 * obj. The callback runs directly on the listener's thread, not through a Handler queue.
 */
package app.settings;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import util.nativestrings.NativeStrings;

public final class TaskResultHandler implements OnFailureListener, OnSuccessListener {
    public final int mode;
    public final Handler.Callback callback;

    public TaskResultHandler(Handler.Callback callback, int mode) {
        this.mode = mode;
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exc) {
        // Mode 0 and every other value differ only in log tag and text; both send the same
        // message.
        switch (this.mode) {
            case 0:
                Log.e(NativeStrings.getInstance().decodeBytes(new byte[]{}), NativeStrings.getInstance().decodeString("") + exc.getLocalizedMessage());
                Message message = new Message();
                message.what = 2;
                this.callback.handleMessage(message);
                return;
            default:
                Log.e(NativeStrings.getInstance().decodeString(""), NativeStrings.getInstance().decodeInts(new int[]{}) + exc.getLocalizedMessage());
                Message message2 = new Message();
                message2.what = 2;
                this.callback.handleMessage(message2);
                return;
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        // The task result must be a String, or the cast throws.
        String result = (String) obj;
        Message message = new Message();
        message.obj = result;
        message.what = 1;
        this.callback.handleMessage(message);
    }
}
