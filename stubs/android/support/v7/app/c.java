// Stand-in for the Android support library's activity base class: the platform Activity with its action bar.
package android.support.v7.app;

import android.app.Activity;
import android.app.ActionBar;
import android.support.v7.widget.Toolbar;

public class c extends Activity {

    /** Makes the toolbar this screen's action bar. */
    public void a(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public a g() {
        return getSupportActionBar();
    }

    public a getSupportActionBar() {
        ActionBar actionBar = getActionBar();
        return actionBar == null ? null : new a(actionBar);
    }
}
