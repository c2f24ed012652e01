// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): AdapterStatus, under
// the name the app imports.
package v4;

/** The initialization state of one mediation adapter: 1 not ready, 2 ready. */
public interface AdapterState {
    int getCode();
}
