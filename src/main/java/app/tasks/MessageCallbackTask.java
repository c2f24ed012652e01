/*
 * A Runnable that forwards a message name and Bundle to the callback held by an AppLog, with mode
 * choosing which callback method receives them.
 */
package app.tasks;

import android.os.Bundle;

public final class MessageCallbackTask implements Runnable {
    public final AppLog channel;
    public final String name;
    public final Bundle extras;

    @Override
    public final void run() {
        // Only mode 0 goes to extraCallback; any other value uses onPostMessage.
        switch (mode) {
            case 0:
                channel.callback.extraCallback(name, extras);
                break;
            default:
                channel.callback.onPostMessage(name, extras);
                break;
        }
    }

    public MessageCallbackTask(AppLog channel, String name, Bundle extras, int i) {
        mode = i;
        this.channel = channel;
        this.name = name;
        this.extras = extras;
    }

    public final int mode;
}
