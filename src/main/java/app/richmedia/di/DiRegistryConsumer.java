/*
 * A Consumer that receives a DiRegistry and passes it, with the stored module, to one of two
 * static RichMediaLightModuleInterface methods chosen by kind.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiRegistryConsumer implements Consumer {
    public final RichMediaLightModuleInterface module;
    public final int kind;

    public DiRegistryConsumer(RichMediaLightModuleInterface module, int i) {
        kind = i;
        this.module = module;
    }

    @Override
    public final void accept(Object obj) {
        // Only kind 0 goes to c and every other value goes to a. The argument is cast to
        // DiRegistry, so any other object throws ClassCastException.
        switch (kind) {
            case 0:
                RichMediaLightModuleInterface.c(module, (DiRegistry) obj);
                break;
            default:
                RichMediaLightModuleInterface.a(module, (DiRegistry) obj);
                break;
        }
    }
}
