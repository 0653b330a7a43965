// Stand-in for the support library's linear layout manager: one item per row.
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends ei {

    public LinearLayoutManager(Context context) {
    }

    @Override
    int columns() {
        return 1;
    }
}
