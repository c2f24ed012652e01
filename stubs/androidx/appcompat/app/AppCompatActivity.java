// Stand-in for androidx.appcompat:appcompat (AppCompatActivity), which Maven Central does not serve as a jar.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.appcompat.widget.Toolbar;

/** An Activity whose action bar can be a Toolbar of its layout. */
public class AppCompatActivity extends Activity {

    /**
     * Makes the toolbar the window's action bar; as with the library, this throws
     * IllegalStateException when the window's theme already supplies an action bar.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }
}
