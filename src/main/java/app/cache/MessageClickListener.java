/*
 * Click listener for a ConfirmDialog. Each click writes a mode-specific constant into arg1 of the
 * dialog's cancelMessage, sends that message to its target and then dismisses the dialog, so the
 * receiver can tell which listener fired.
 */
package app.cache;

import android.os.Message;
import android.view.View;

public final class MessageClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialog owner;

    public MessageClickListener(ConfirmDialog confirmDialog, int i) {
        this.mode = i;
        this.owner = confirmDialog;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 and 1 each have their own constant. Any other mode value falls through to the
        // third constant.
        switch (this.mode) {
            case 0:
                Message cancelMessage = this.owner.cancelMessage;
                cancelMessage.arg1 = 2131363719;
                cancelMessage.sendToTarget();
                this.owner.dismiss();
                return;
            case 1:
                Message cancelMessage2 = this.owner.cancelMessage;
                cancelMessage2.arg1 = 2131363213;
                cancelMessage2.sendToTarget();
                this.owner.dismiss();
                return;
            default:
                Message cancelMessage3 = this.owner.cancelMessage;
                cancelMessage3.arg1 = 2131362644;
                cancelMessage3.sendToTarget();
                this.owner.dismiss();
                return;
        }
    }
}
