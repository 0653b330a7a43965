// Stand-in for the support library's alert dialog builder, under the name the app calls; hands on to the framework builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ah {
    private final AlertDialog.Builder builder;

    public ah(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public ah a(int titleRes) {
        builder.setTitle(titleRes);
        return this;
    }

    public ah b(int messageRes) {
        builder.setMessage(messageRes);
        return this;
    }

    public ah b(String message) {
        builder.setMessage(message);
        return this;
    }

    public ah a(int textRes, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(textRes, listener);
        return this;
    }

    public ah a(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialog b() {
        return builder.create();
    }
}
