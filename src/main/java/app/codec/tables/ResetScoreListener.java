/*
 * Dialog click handler that wipes progress. It calls game.resetProgress and then zeroes the static
 * total score and the in-memory win count.
 */
package app.codec.tables;

import android.content.DialogInterface;

import app.prueba.altato.nivel3.Nivel3;

public class ResetScoreListener implements DialogInterface.OnClickListener {
    public final Nivel3 game;

    public ResetScoreListener(Nivel3 nivel) {
        this.game = nivel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        game.resetProgress();
        Nivel3.totalScore =0;
        game.wins=0;
    }

}
