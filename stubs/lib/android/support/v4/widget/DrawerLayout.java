// Stand-in for the support library's drawer layout, under the name the app calls.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Child 0 is the content; child 1 is the drawer, shown over it while open. */
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void a(View drawerView);

        void b(View drawerView);

        void a(View drawerView, float slideOffset);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(View.GONE);
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer() {
        View drawer = getChildAt(1);
        drawer.setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.a(drawer, 1f);
            listener.a(drawer);
        }
    }

    public void i(View drawerView) {
        drawerView.setVisibility(View.GONE);
        if (listener != null) {
            listener.a(drawerView, 0f);
            listener.b(drawerView);
        }
    }

    public boolean isDrawerOpen() {
        return getChildCount() > 1 && getChildAt(1).getVisibility() == View.VISIBLE;
    }
}
