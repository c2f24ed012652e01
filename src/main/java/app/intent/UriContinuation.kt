/*
 * Builds a suspending block that hands a URI to the host's action.
 */
package app.intent

import android.net.Uri
import app.selnolin.r_2

fun ActionHost.uriInvoke(uri: Uri): suspend r_2.() -> Unit = {
    action.invokeWithUri(uri)
}
