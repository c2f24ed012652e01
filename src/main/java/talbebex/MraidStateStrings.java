/*
 * Maps each MraidStateMachineFactory.State to its lowercase name through the static stateName.
 */
package talbebex;

import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

public abstract class MraidStateStrings {

    public static String stateName(MraidStateMachineFactory.State state) {
        switch (state) {
            case HIDDEN:
                return "hidden";
            case EXPANDED:
                return "expanded";
            case RESIZED:
                return "resized";
            case DEFAULT:
                return "default";
            case LOADING:
                return "loading";

        }
        // Reached for any State constant not listed above; a null state instead throws
        // NullPointerException at the switch.
        throw new IllegalArgumentException("Unknown state: " + state);
    }

}
