// Stand-in for the Smaato SDK (com.smaato.android.sdk): MraidCommandHandler.
package com.smaato.sdk.richmedia.mraid.bridge;

import java.util.Map;

/** Runs one MRAID command with its parameters. */
public interface MraidCommandHandler {
    void handle(Map<String, String> params, boolean changeGlobalState);
}
