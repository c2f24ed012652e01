// Stand-in for androidx.activity:activity (IntentSenderRequest), which Maven Central does not serve as a jar.
package androidx.activity.result;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Parcel;
import android.os.Parcelable;

/** An IntentSender to start for a result, with its fill-in intent and flags. */
public final class IntentSenderRequest implements Parcelable {
    private final IntentSender mIntentSender;
    private final Intent mFillInIntent;
    private final int mFlagsMask;
    private final int mFlagsValues;

    /**
     * Unlike the library, which offers a Builder and getters for all four values, this stub keeps
     * them private with no getter, so they leave only through writeToParcel.
     */
    public IntentSenderRequest(IntentSender intentSender, Intent fillInIntent, int flagsMask, int flagsValues) {
        mIntentSender = intentSender;
        mFillInIntent = fillInIntent;
        mFlagsMask = flagsMask;
        mFlagsValues = flagsValues;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mIntentSender, flags);
        dest.writeParcelable(mFillInIntent, flags);
        dest.writeInt(mFlagsMask);
        dest.writeInt(mFlagsValues);
    }

    public static final Creator<IntentSenderRequest> CREATOR = new Creator<IntentSenderRequest>() {
        @Override
        public IntentSenderRequest createFromParcel(Parcel in) {
            return new IntentSenderRequest(in.readParcelable(IntentSender.class.getClassLoader()),
                    in.readParcelable(Intent.class.getClassLoader()), in.readInt(), in.readInt());
        }

        @Override
        public IntentSenderRequest[] newArray(int size) {
            return new IntentSenderRequest[size];
        }
    };
}
