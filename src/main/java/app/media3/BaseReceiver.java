/*
 * Abstract BroadcastReceiver base with no members of its own; subclasses must supply onReceive.
 */
package app.media3;

import android.content.BroadcastReceiver;

public abstract class BaseReceiver extends BroadcastReceiver {
}
