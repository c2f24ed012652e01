package com.smaato.sdk.richmedia.widget;

/** The rich media web view's chrome client: JavaScript dialogs are never shown. */
public final class t_2 {
    /** The state a blocked dialog leaves the page in (confirmed as cancelled). */
    public static int b = 0;
}
