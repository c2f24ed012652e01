package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/** The global ad request settings: child-directed tag (a), maximum content rating (c), test devices (d). */
public final class o_2 {
    public int a = -1;
    public String c = "";
    public final List<String> d = new ArrayList<>();
}
