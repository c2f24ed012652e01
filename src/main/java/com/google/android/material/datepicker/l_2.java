package com.google.android.material.datepicker;

/** The month calendar view; its name is what the calendar's theme check reports. */
public final class l_2 {
}
