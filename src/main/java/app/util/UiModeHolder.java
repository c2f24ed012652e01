/*
 * A mutable static slot for one UiModeManager; it stays null until some caller assigns it.
 */
package app.util;

import android.app.UiModeManager;

public abstract class UiModeHolder {

    public static UiModeManager uiModeManager;

}
