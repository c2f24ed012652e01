// Stand-in for androidx.recyclerview:recyclerview (DefaultItemAnimator), which Maven Central does not serve as a jar.
package androidx.recyclerview.widget;

/** The list's default item animator; the stand-in list shows item changes at once. */
public class DefaultItemAnimator extends RecyclerView.ItemAnimator {
}
