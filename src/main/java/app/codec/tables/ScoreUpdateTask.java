/*
 * Adds 3000 to the shared total score, shows it in the game's score text and opens the animated
 * score popup.
 */
package app.codec.tables;

import app.prueba.altato.nivel3.Nivel3;

public class ScoreUpdateTask implements Runnable {
    public final Nivel3 game;

    public ScoreUpdateTask(Nivel3 nivel) {
        this.game = nivel;
    }
    @Override
    public void run() {
        Nivel3.totalScore += 3000;
        game.scoreText.setText("* Score: " + Nivel3.totalScore);
        PopupAnimator.showPopup();
    }

}
