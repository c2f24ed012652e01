// Stand-in for Google Play services (com.google.android.gms:play-services-base): Status.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

/** The outcome of a call to a Google API: a status code (a, 0 = success), message (b) and resolution (c). */
public final class Status implements Parcelable {
    public static final Status n = new Status(0, null, null);
    public static final Status o = new Status(14, null, null);
    public static final Status p = new Status(8, null, null);
    public static final Status q = new Status(15, null, null);
    public static final Status r = new Status(16, null, null);

    public final int a;
    public final String b;
    public final PendingIntent c;

    public Status(int statusCode, String message, PendingIntent resolution) {
        this.a = statusCode;
        this.b = message;
        this.c = resolution;
    }

    public int getStatusCode() {
        return a;
    }

    public String getStatusMessage() {
        return b;
    }

    public boolean isSuccess() {
        return a <= 0;
    }

    @Override
    public String toString() {
        // Prints the bare number; the library prints the status message or the status code's name
        // here.
        return "Status{statusCode=" + a + ", resolution=" + c + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Plain sequential writes; the library writes Status as a SafeParcelable with field
        // headers.
        dest.writeInt(a);
        dest.writeString(b);
        dest.writeParcelable(c, flags);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), in.readParcelable(PendingIntent.class.getClassLoader()));
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
