/*
 * Adapts MraidJsProperties to MraidCommandHandler. handle passes the stored properties object, the
 * params map and changeGlobalState unchanged to MraidJsProperties.b for flag 0, to .a for flag 1,
 * and to .e for every other value.
 */
package talbebex;

import com.smaato.sdk.richmedia.mraid.bridge.MraidCommandHandler;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;

import java.util.Map;

// Routes an MRAID command to one of MraidJsProperties' handlers, picked by flag.
public final class MraidJsPropertiesCommandHandler implements MraidCommandHandler {

    public final MraidJsProperties p;
    public final int flag;

    public MraidJsPropertiesCommandHandler(MraidJsProperties properties, int flag) {
        this.flag = flag;
        this.p = properties;
    }

    @Override
    public void handle(Map<String, String> params, final boolean changeGlobalState) {
        // flag is final, so one instance routes every command to the same helper.
        switch (flag) {
            case 0:
                MraidJsProperties.b(p, params, changeGlobalState);
                break;
            case 1:
                MraidJsProperties.a(p, params, changeGlobalState);
                break;
            default:
                MraidJsProperties.e(p, params, changeGlobalState);
                break;
        }
    }

}
