// Stand-in for the support library's grid layout manager, under the name the app calls.
package android.support.v7.widget;

import android.content.Context;

public class co extends LinearLayoutManager {
    private final int spanCount;

    public co(Context context, int spanCount) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}
