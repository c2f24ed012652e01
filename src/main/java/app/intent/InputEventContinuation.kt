/*
 * Builds a suspending block that hands a URI and input event to the host's action.
 */
package app.intent

import android.net.Uri
import android.view.InputEvent
import app.selnolin.r_2

fun ActionHost.inputEventInvoke(uri: Uri, event: InputEvent): suspend r_2.() -> Unit = {
    action.invokeWithEvent(uri, event)
}
