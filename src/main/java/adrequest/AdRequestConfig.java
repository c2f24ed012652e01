package adrequest;

import android.os.Bundle;

import java.util.HashSet;
import java.util.Set;

/**
 * What one ad request asks for, before it is merged with the global request configuration.
 */
public final class AdRequestConfig {
    public final Set testDeviceIds = new HashSet();
    public final Set forcedTestDevices = new HashSet();
    public final Set keywords = new HashSet();
    public final Set categoryExclusions = new HashSet();
    public final Bundle extras = new Bundle();
    public String contentUrl;
    public String requestAgent;
    public boolean designedForFamilies;
    public int minVersion = -1;
    public int appInfo;
}
