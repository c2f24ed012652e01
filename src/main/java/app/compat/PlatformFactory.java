/*
 * Picks the platform implementation by SDK version: versions below 34 get LegacyImplementation,
 * while 34 and above, or an unknown (null) version, get Api34Implementation.
 */
package app.compat;

import factory.ImplementationFactory;
import platform.LegacyImplementation;
import platform.PlatformImplementation;
import platformv34.Api34Implementation;

public class PlatformFactory extends ImplementationFactory {
    @Override
    public final PlatformImplementation createImplementation () {
        final Boolean aBoolean = ThemeColor.sdkVersion != null && ThemeColor.sdkVersion < 34 ? Boolean.FALSE : Boolean.TRUE;

        if (aBoolean) {
            return new Api34Implementation();
        }

        return new LegacyImplementation();
    }
}
