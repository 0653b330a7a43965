// Stand-in for the support library's compat activity, under the name the app calls; a framework Activity.
package android.support.v7.a;

import android.app.Activity;

public class ai extends Activity {

    public a h() {
        return new a(getActionBar());
    }
}
