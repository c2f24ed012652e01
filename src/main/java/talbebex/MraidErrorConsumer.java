/*
 * Passes the stored MraidException to the consumed value, cast to ErrorListener. It uses
 * MraidJsProperties.d when commandIndex is 0 and MraidJsProperties.c for any other index, negative
 * ones included.
 */
package talbebex;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;

// Hands the stored exception to an ErrorListener through one of two MraidJsProperties helpers.
public final class MraidErrorConsumer implements Consumer {
    public final int commandIndex;
    public final MraidException exception;

    public MraidErrorConsumer(MraidException exception, int index) {
        this.commandIndex = index;
        this.exception = exception;
    }

    @Override
    public void accept(Object value) {
        // Both branches cast the value, so one that is not an ErrorListener throws
        // ClassCastException before either helper runs.
        switch (commandIndex) {
            case 0:
                MraidJsProperties.d(exception, (ErrorListener) value);
                break;
            default:
                MraidJsProperties.c(exception, (ErrorListener) value);
                break;
        }
    }
}
