/*
 * Shows the given activity's progress dialog as an indeterminate spinner with a loading title and
 * message when run.
 */
package app.loading;

import android.app.ProgressDialog;

import app.prueba.altato.eligeniveles;

public class WorkerTask implements Runnable {

    public final eligeniveles activity;

    public WorkerTask (eligeniveles l) {
        activity = l;
    }

    @Override
    public void run() {
        // The activity's progressDialog must already exist, since run only configures and shows
        // it.
        activity.progressDialog.setTitle("Loading....");
        activity.progressDialog.setMessage("Please Wait....");
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setIndeterminate(true);
        activity.progressDialog.show();
    }

}
