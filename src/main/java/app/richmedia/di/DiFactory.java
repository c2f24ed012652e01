/*
 * A ClassFactory whose get call is routed, by the kind fixed at construction, to one of three
 * static RichMediaLightModuleInterface methods, each given the stored module and the requesting
 * DiConstructor.
 */
package app.richmedia.di;

import com.smaato.sdk.core.di.ClassFactory;
import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;

public final class DiFactory implements ClassFactory {
    public final RichMediaLightModuleInterface module;
    public final int kind;

    public DiFactory(RichMediaLightModuleInterface module, int i) {
        kind = i;
        this.module = module;
    }

    @Override
    public final Object get(DiConstructor constructor) {
        // Any kind other than 0 or 1 falls through to m, so the default branch is the third
        // factory.
        switch (kind) {
            case 0:
                return RichMediaLightModuleInterface.i(module, constructor);
            case 1:
                return RichMediaLightModuleInterface.k(module, constructor);
            default:
                return RichMediaLightModuleInterface.m(module, constructor);
        }
    }
}
