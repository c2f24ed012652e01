/*
 * Forwards each message a Handler delivers to SourceOpener.deliverResult, together with the stored
 * dispatcher and tag.
 */
package app.media3;

import android.os.Handler;
import android.os.Message;

public final class MessageForwarder implements Handler.Callback {
    public final SourceOpener dispatcher;
    public final String tag;

    public MessageForwarder(SourceOpener dispatcher, String tag) {
        this.dispatcher = dispatcher;
        this.tag = tag;
    }

    @Override
    public boolean handleMessage(Message message) {
        SourceOpener.deliverResult(
                dispatcher,
                tag,
                message
        );

        // Returning true marks the message as consumed, so the Handler's own handleMessage is
        // skipped.
        return true;
    }
}
