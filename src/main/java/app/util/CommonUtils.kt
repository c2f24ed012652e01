/*
 * General helpers for formatting text, closing resources, animating views, adjusting fonts,
 * resuming continuations and showing status messages. Failures are carried as FailureResult
 * values: toFailure wraps a Throwable, dispatchResume uses it when resuming with an exception, and
 * throwOnFailure rethrows it. showToast depends on the application's current activity and its
 * views. The two formatting helpers build text in a StringBuilder and never throw because of an
 * element's toString.
 */
@file:JvmName("CommonUtils")

package app.util

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Configuration
import android.graphics.Typeface
import android.os.Build
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast
import app.audio.recognition.ui.screen.page.NetworkApplication
import app.ac.core.main.c.widget.StatusTextView
import app.cache.DispatchRunnable
import app.common.FailureResult
import app.content.AppUtils
import app.media3.BaseAdActivity
import java.io.Closeable
import java.io.IOException
import java.util.logging.Level
import java.util.logging.Logger
import util.nativestrings.NativeStrings

/**
 * A non-null transform wins over every type check, so even a null element goes through the
 * transform.
 */
fun appendTo(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
    when {
        transform != null -> builder.append(transform(element))
        // A null element is appended as a null CharSequence, which StringBuilder writes as the
        // text "null".
        element == null || element is CharSequence -> builder.append(element as CharSequence?)
        element is Char -> builder.append(element)
        else -> builder.append(element.toString())
    }
}

/**
 * With no earlier failure, an exception from close propagates; otherwise cause stays the error the
 * caller reports.
 */
fun closeFinally(closeable: Closeable?, cause: Throwable?) {
    when {
        closeable == null -> {}
        cause == null -> closeable.close()
        else -> try {
            closeable.close()
        } catch (closeException: Throwable) {
            // The close failure is caught, so it is never thrown in place of cause.
            CompatUtilsKt.addSuppressedException(cause, closeException)
        }
    }
}

fun createRevealAnimator(view: u6.g_2, centerX: Float, centerY: Float, endRadius: Float): AnimatorSet {
    val animator = ObjectAnimator.ofObject(view,
        u6.d_2.a, u6.c_2.b, u6.f_2(centerX, centerY, endRadius))
    // The reveal starts from the c value of the current revealInfo; a null revealInfo makes
    // checkNotNull throw IllegalStateException.
    val startRadius = checkNotNull(view.revealInfo) { "Caller must set a non-null RevealInfo before calling this." }.c
    val circularReveal = ViewAnimationUtils.createCircularReveal(view as View, centerX.toInt(), centerY.toInt(), startRadius, endRadius)
    val set = AnimatorSet()
    set.playTogether(animator, circularReveal)
    return set
}

fun Throwable.toFailure(): FailureResult = FailureResult(this)

// Replaces each "%s" in the template with the next argument; leftover arguments are appended in brackets.
fun lenientFormat(template: String, args: Array<Any?>): String {
    // Each argument is replaced in the caller's own array by its string form, and a failing
    // toString gives text like <Name@hash threw ExceptionName> instead of an exception.
    for (index in args.indices) {
        val value = args[index]
        args[index] = if (value == null) "null" else try {
            value.toString()
        } catch (e: Exception) {
            val className = value.javaClass.name
            val hash = Integer.toHexString(System.identityHashCode(value))
            val objectName = StringBuilder(className.length + 1 + hash.length).append(className).append('@').append(hash).toString()
            Logger.getLogger("com.google.common.base.Strings")
                .log(
                    Level.WARNING,
                    "Exception during lenientFormat for " + objectName,
                    e)
            val exceptionName = e.javaClass.name
            // The extra 9 characters cover "<", " threw " and ">".
            StringBuilder(9 + objectName.length + exceptionName.length).append("<").append(objectName).append(" threw ").append(exceptionName).append(">").toString()
        }
    }
    // The 16 characters per argument are only a starting capacity, and the builder grows past it.
    val builder = StringBuilder(template.length + (args.size * 16))
    var argIndex = 0
    var start = 0
    while (argIndex < args.size) {
        // Example: "a%sb%s" with args [1, 2, 3] gives "a1b2", then the leftover 3 becomes " [3]".
        val placeholder = template.indexOf("%s", start)
        if (placeholder == -1) {
            break
        }
        builder.append(template, start, placeholder)
        builder.append(args[argIndex])
        start = placeholder + 2
        argIndex++
    }
    // Remaining template text, including any %s beyond the number of arguments, is copied
    // unchanged.
    builder.append(template, start, template.length)
    if (argIndex < args.size) {
        builder.append(" [")
        var next = argIndex + 1
        builder.append(args[argIndex])
        while (next < args.size) {
            builder.append(", ")
            builder.append(args[next])
            next++
        }
        builder.append(']')
    }
    return builder.toString()
}

/**
 * Returns null below Android S, when the adjustment is Int.MAX_VALUE or zero, or when no typeface
 * is given; the caller then keeps its own typeface.
 */
fun adjustFontWeight(configuration: Configuration, typeface: Typeface?): Typeface? =
    if (Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) {
        null
    } else {
        val fontWeightAdjust = configuration.fontWeightAdjustment
        if (fontWeightAdjust != Int.MAX_VALUE && fontWeightAdjust != 0 && typeface != null) {
            val weight = typeface.weight
            // Example: weight 400 and adjustment 300 pass 700 to constrainValue with bounds 1 and
            // 1000, and italic is kept.
            Typeface.create(
                typeface,
                math.MathUtils.constrainValue(weight + configuration.fontWeightAdjustment, 1, 1000),
                typeface.isItalic
            )
        } else {
            null
        }
    }

fun IOException.rethrowIo(): Nothing {
    @Suppress("UNUSED_VARIABLE")
    val unused = y7.i_2.a
    val thrown: Throwable = this
    // An IOException is neither a RuntimeException nor an Error, so the else branch runs and the
    // exception is wrapped in an unchecked RuntimeException.
    when (thrown) {
        is RuntimeException -> throw thrown
        is Error -> throw thrown
        else -> throw RuntimeException(this)
    }
}

fun pc.y_2<*>.dispatchResume(continuation: app.coroutines.SuspendCallback, resumeDirectly: Boolean) {
    val state = h()
    val exception = e(state)
    // A throwable from e(state) is wrapped as a FailureResult; otherwise f(state) supplies the
    // value.
    val result = exception?.toFailure() ?: f(state)
    if (resumeDirectly) {
        // Resume the wrapped continuation in place, with its thread context installed.
        continuation as rc.e_2
        val delegate = continuation.n
        val context = delegate.context
        val threadState = g6.u1_2.b(context, continuation.p)
        if (threadState !== g6.u1_2.a) {
            ResourceUtils.walkStackFrames(delegate, context)
        }
        // The finally block passes the state from g6.u1_2.b back to g6.u1_2.a even when resuming
        // the delegate throws.
        try {
            continuation.n.c(result)
        } finally {
            g6.u1_2.a(context, threadState)
        }
    } else {
        continuation.c(result)
    }
}

// Shows the message in the current activity's status view, falling back to a Toast.
fun showToast(context: Context, duration: Int, message: String) {
    val activity: BaseAdActivity? = NetworkApplication.instance.currentActivity
    // With no current activity, or a paused or destroyed one, nothing is shown, not even a Toast.
    if (activity != null && !activity.paused && !activity.isDestroyed) {
        val group = activity.findViewById<ViewGroup>(2131363575)
        var statusView: StatusTextView? = activity.findViewById<StatusTextView>(2131362053)
        if (group != null) {
            if (statusView == null) {
                // A status view is inflated only into a RelativeLayout; any other container logs
                // and falls back to a Toast.
                if (group is RelativeLayout) {
                    statusView = AppUtils.inflateAssetLayout(activity,
                        "pa2sx") as StatusTextView?
                    val params = RelativeLayout.LayoutParams(-2, -2)
                    params.addRule(13)
                    params.addRule(12)
                    // Example: at density 2.0 the bottom margin is 60 × 2.0 = 120 pixels.
                    val density = activity.resources.displayMetrics.density * 60.0f
                    params.bottomMargin = density.toInt()
                    activity.runOnUiThread(androidx.emoji2.text.n_2(group, statusView, params, 29))
                } else {
                    AppUtils.logLong(
                        NativeStrings.getInstance().decodeString("MTY4MTE0MjMzLDI0MDc5OTg2MiwxODUyMDY5MjQzLDIwOTYxNDYwOCw1MDc2NTA1NzcsNzA2OTM3ODkwLDgwOTkxNjAyNSwyMDk3NzQ3Nzcy"),
                        NativeStrings.getInstance()
                            .decodeInts(intArrayOf(959918388, 504002652, 1313562381, 2069504266, 1646798104, 1109152563, 1584158992)) + activity + NativeStrings.getInstance().decodeString("MTgwMTczNDIxOCwyMDg2NjIzMDkxLDE4MzU2MjA5ODgsMTA3Nzc2OTIyMCwyNjkzNjIxODI=") + message
                    )
                    Toast.makeText(activity, message, duration).show()
                    return
                }
            } else {
                // An existing status view is raised above its siblings before the message is set.
                group.bringChildToFront(statusView)
            }
            // While the status view is already visible, the new message is not shown.
            if (statusView != null && statusView.visibility != 0) {
                statusView.visibility = View.VISIBLE
                statusView.text = message
                statusView.setBackgroundColor(NetworkApplication.instance.theme.accentColor)
                // The DispatchRunnable is posted after 5000 ms for duration 1 (the value of
                // Toast.LENGTH_LONG) and after 3000 ms for any other duration.
                statusView.postDelayed(DispatchRunnable(statusView, 1), (if (duration == 1) 5000 else 3000).toLong())
            }
        } else {
            // Without the container view, a plain Toast is shown with the context that was passed
            // in.
            Toast.makeText(context, message, duration).show()
        }
    }
}

/**
 * Throws the exception wrapped in a FailureResult, such as one made by toFailure; any other value,
 * null included, passes through silently.
 */
fun Any?.throwOnFailure() {
    if (this is FailureResult) {
        throw exception
    }
}
