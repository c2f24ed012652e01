// Stand-in for Google Data Transport (com.google.android.datatransport:transport-backend-cct): CctBackendFactory.
package com.google.android.datatransport.cct;

/** Makes the Clearcut (CCT) backend of the data transport, found by name through TransportBackendDiscovery. */
public class CctBackendFactory {
    public CctBackendFactory() {
    }
}
