// Stand-in for androidx.appcompat:appcompat (AppCompatCheckedTextView), which Maven Central does not serve as a jar.
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

/** The platform CheckedTextView; tinting comes from the platform on the API levels this runs on. */
public class AppCompatCheckedTextView extends CheckedTextView {

    public AppCompatCheckedTextView(Context context) {
        super(context);
    }

    public AppCompatCheckedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppCompatCheckedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
