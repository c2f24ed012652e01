/*
 * A Runnable that hands a relationship code, Uri, validation flag and Bundle, all fixed at
 * construction, to onRelationshipValidationResult on the AppLog channel's callback each time it
 * runs.
 */
package app.tasks;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public RelationshipValidationTask(AppLog channel, int relationship, Uri uri, boolean validated, Bundle extras) {
        this.channel = channel;
        this.relationship = relationship;
        this.uri = uri;
        this.validated = validated;
        this.extras = extras;
    }

    @Override
    public final void run() {
        // Reads channel.callback at run time, so it uses whichever callback the channel holds
        // then.
        channel.callback.onRelationshipValidationResult(relationship, uri, validated, extras);
    }

    public final AppLog channel;
    public final int relationship;
    public final Uri uri;
    public final boolean validated;
    public final Bundle extras;
}
