/*
 * Dialog button listener that shows a long toast saying wifi is connecting, whichever button was
 * pressed, and does nothing else.
 */
package app.loading.screens;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

public class WifiToastListener implements DialogInterface.OnClickListener {

    public final Context context;

    public WifiToastListener (Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Toast.makeText(context, "wifi connecting", Toast.LENGTH_LONG).show();
    }



}
