package registry;

import java.util.ArrayList;

import ad.measurement.AdSession;

/** The ad sessions that are currently active. */
public final class AdSessionRegistry {
    public static final AdSessionRegistry instance = new AdSessionRegistry();

    public final ArrayList<AdSession> sessions = new ArrayList<>();
}
