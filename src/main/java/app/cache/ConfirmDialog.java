package app.cache;

import android.os.Message;

import app.media3.BaseAdActivity;
import app.overlay.OverlayDialog;

import util.nativestrings.NativeStrings;

/**
 * Dialog with three choices from the host's layout; the chosen view's id goes back to the
 * caller as arg1 of its message.
 */
public final class ConfirmDialog extends OverlayDialog {
    public final Message cancelMessage;

    public ConfirmDialog(BaseAdActivity host, Message message) {
        super(host);
        this.cancelMessage = message;
        addContent(0, NativeStrings.getInstance().decodeString(""));
        findViewById(2131363719).setOnClickListener(new MessageClickListener(this, 0));
        findViewById(2131363213).setOnClickListener(new MessageClickListener(this, 1));
        findViewById(2131362644).setOnClickListener(new MessageClickListener(this, 2));
    }
}
