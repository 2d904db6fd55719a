/*
 * Dialog click handler that calls the level's resetProgress and then zeroes the shared
 * Nivel1.score and the level's levelsWon count in memory.
 */
package app.altato.effects;

import android.content.DialogInterface;

import app.prueba.altato.nivel1.Nivel1;

public class ResetProgressListener implements DialogInterface.OnClickListener {
    public final Nivel1 level;

    public ResetProgressListener(Nivel1 n) {
        level = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        level.resetProgress();
        Nivel1.score = 0;
        level.levelsWon = 0;
    }
}
