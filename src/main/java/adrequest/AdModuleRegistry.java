package adrequest;

import adutil.AdStackInspector;

/**
 * Holds the shared helpers of the ad module.
 */
public final class AdModuleRegistry {
    public static final AdModuleRegistry instance = new AdModuleRegistry();

    public final AdStackInspector stackInspector = new AdStackInspector();
}
