/*
 * Consumer that passes each value, together with a shared StringBuilder, to a RichMediaHtmlUtils
 * method chosen by the mode.
 */
package app.ui2;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;

public class HtmlAppender implements Consumer {

    public final int i;
    public final StringBuilder builder;


    @Override
    public final void accept(Object obj) {
        // Mode 0 expects a String, mode 1 a Boolean, and any other mode an Integer; any other
        // value throws ClassCastException.
        switch (i) {
            case 0:
                RichMediaHtmlUtils.a(builder, (String) obj);
                break;
            case 1:
                RichMediaHtmlUtils.c(builder, (Boolean) obj);
                break;
            default:
                RichMediaHtmlUtils.b(builder, (Integer) obj);
        }
    }

    public HtmlAppender(int i, StringBuilder stringBuilder) {
        this.i = i;
        this.builder = stringBuilder;
    }
}
