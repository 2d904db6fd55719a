package base.core.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.Resources;

import app.loading.screens.WifiToastListener;

/**
 * State and helpers that the screens share: the activity in front, the dialog that asks for a
 * connection, and the conversion of the slide distances from dp to pixels.
 */
public class AppGlobals {

    /**
     * Set by MainActivity and by each level in onCreate; popups, the records panel and the level
     * Intents are built from it.
     */
    public static Activity currentActivity;

    /**
     * Asks the player for a connection; the level itself turns Wi-Fi on.
     */
    public static void requireNetwork(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Dialog);
        builder.setTitle("!Super Pipes!");
        builder.setMessage("Connect to the internet to play");
        // OK only closes the dialog through this listener; nothing here retries the connection.
        builder.setPositiveButton("OK", new WifiToastListener(activity));
        builder.show();
    }

    public static float dpToPx(int dp) {
        // Uses the system display metrics, not the activity's: at a density of 2.0, 40 dp gives
        // 80.0 px.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
