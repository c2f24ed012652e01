/*
 * Builds a suspending block that calls the host's action and returns its result.
 */
package app.intent

import app.selnolin.r_2

fun ActionHost.scopeInvoke(): suspend r_2.() -> Any? = {
    action.invoke()
}
