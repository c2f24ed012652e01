// Stand-in for the Smaato SDK (com.smaato.android.sdk): RichMediaLightModuleInterface.
package com.smaato.sdk.richmedia.injections;

import com.smaato.sdk.core.di.DiConstructor;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;

import java.util.HashMap;
import java.util.Map;

/** The rich media module: adds its factories to the SDK's registry. */
public class RichMediaLightModuleInterface {
    public final Map<String, Object> made = new HashMap<>();

    /** Registers the module's factories. */
    public static void c(RichMediaLightModuleInterface module, DiRegistry registry) {
        registry.registerFactory(MraidJsMethods.class, constructor -> (MraidJsMethods) i(module, constructor));
        registry.registerFactory(MraidJsProperties.class, constructor -> (MraidJsProperties) k(module, constructor));
    }

    /** Registers the module's light factories. */
    public static void a(RichMediaLightModuleInterface module, DiRegistry registry) {
        registry.registerFactory(MraidStateMachineFactory.class, constructor -> (MraidStateMachineFactory) m(module, constructor));
    }

    public static Object i(RichMediaLightModuleInterface module, DiConstructor constructor) {
        return module.made.computeIfAbsent("methods", key -> new MraidJsMethods());
    }

    public static Object k(RichMediaLightModuleInterface module, DiConstructor constructor) {
        return module.made.computeIfAbsent("properties", key -> new MraidJsProperties());
    }

    public static Object m(RichMediaLightModuleInterface module, DiConstructor constructor) {
        return module.made.computeIfAbsent("states", key -> new MraidStateMachineFactory());
    }
}
