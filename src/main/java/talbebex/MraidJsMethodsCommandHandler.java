/*
 * Adapts MraidJsMethods to the MraidCommandHandler interface. Each instance holds a MraidJsMethods
 * object and an index, both fixed at construction. handle forwards that object, the command
 * parameters and the changeGlobalState flag to one of eight static MraidJsMethods helpers. Indexes
 * 0 to 6 each have their own helper; 7 and every other value, negative ones included, go to
 * MraidJsMethods.d.
 */
package talbebex;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;

import java.util.Map;

// Routes an MRAID command to one of MraidJsMethods' handlers, picked by commandIndex.
public final class MraidJsMethodsCommandHandler implements MraidCommandHandler {

    public final int commandIndex;
    public final MraidJsMethods methods;

    public MraidJsMethodsCommandHandler(final MraidJsMethods methods, final int commandIndex) {
        this.commandIndex = commandIndex;
        this.methods = methods;
    }

    @Override
    public void handle(final Map<String, String> params, final boolean changeGlobalState) {
        // params and changeGlobalState pass through unchanged; this class reads neither and relies
        // on the chosen helper to interpret them.
        switch (commandIndex) {
            case 0:
                MraidJsMethods.j(methods, params, changeGlobalState);
                break;
            case 1:
                MraidJsMethods.a(methods, params, changeGlobalState);
                break;
            case 2:
                MraidJsMethods.e(methods, params, changeGlobalState);
                break;
            case 3:
                MraidJsMethods.l(methods, params, changeGlobalState);
                break;
            case 4:
                MraidJsMethods.k(methods, params, changeGlobalState);
                break;
            case 5:
                MraidJsMethods.b(methods, params, changeGlobalState);
                break;
            case 6:
                MraidJsMethods.i(methods, params, changeGlobalState);
                break;
            default:
                MraidJsMethods.d(methods, params, changeGlobalState);
                break;

        }
    }

}
