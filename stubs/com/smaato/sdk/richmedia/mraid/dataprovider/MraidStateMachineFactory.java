// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidStateMachineFactory.
package com.smaato.sdk.richmedia.mraid.dataprovider;

/** Makes the state machine of an MRAID ad. */
public class MraidStateMachineFactory {
    public enum State {
        LOADING,
        DEFAULT,
        EXPANDED,
        RESIZED,
        HIDDEN
    }
}
