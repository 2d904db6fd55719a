/*
 * Adds 1000 to the shared Nivel1.score, shows the new total in the level's score text, then opens
 * the score popup overlay.
 */
package app.altato.effects;

import app.prueba.altato.nivel1.Nivel1;

public class ScoreUpdater implements Runnable {

    public final Nivel1 level;

    public ScoreUpdater(Nivel1 nivel1) {
        this.level = nivel1;
    }

    @Override
    public void run() {
        Nivel1.score = Nivel1.score + 1000;
        level.scoreText.setText("* Score: " + Nivel1.score);
        PopupAnimations.showPopup();
    }
}
