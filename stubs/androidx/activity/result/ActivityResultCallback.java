// Stand-in for androidx.activity:activity (ActivityResultCallback), which Maven Central does not serve as a jar.
package androidx.activity.result;

/** Receives the result of an activity started for a result. */
public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
