// Stand-in for the support library's layout manager type, under the name the app calls.
package android.support.v7.widget;

public abstract class ei {
    abstract int columns();
}
