package app.altato.effects;

import app.prueba.altato.R;
import app.prueba.altato.nivel1.Nivel1;
import app.altato.game.SoundPlayer;

/**
 * Counts the popup's score up, pulsing the star image with a sound on each tick,
 * until it passes Nivel1.lastGameSeconds; then shows the final score and schedules
 * the overlay to close.
 */
public class ScoreCounterRunnable implements Runnable {

    public final ScoreView owner;

    public ScoreCounterRunnable(ScoreView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Each tick posts a fresh runnable 300 ms later while the displayed score is at or below
        // lastGameSeconds.
        int accumulated = owner.score;
        if (accumulated <= Nivel1.lastGameSeconds) {
            int step;
            if (Nivel1.lastGameSeconds > accumulated) {
                // Step is accumulated+3, so the value grows as 2n+3; from 0: 3, 9, 21, 45.
                step = accumulated + 3;
            } else {
                step = Math.max(accumulated, 1);
            }
            // When equal, the score doubles, or goes to 1 from 0, so it passes lastGameSeconds
            // and the next tick ends the count.
            owner.score = accumulated + step;

            PopupAnimations.popupState = 1;
            PopupAnimations.pulseView(owner.primeImage, 0.1f);
            new SoundPlayer(owner.getContext()).playCountSound();
            owner.scoreText.setTypeface(owner.font);
            owner.scoreText.setText(" Score: " + owner.score);
            ScoreCounterRunnable inner = new ScoreCounterRunnable(owner);
            owner.tickHandler.postDelayed(inner, 300L);
            return;
        }
        // Stops the pulse loop, then shows the real Nivel1.score rather than the counted value.
        PopupAnimations.popupState = 0;
        owner.primeImage.setImageResource(R.drawable.estrellas);
        owner.scoreText.setText("Score: " + Nivel1.score);
        // Closes the overlay one second after the final score appears.
        owner.closeHandler.postDelayed(new ClearOverlayRunnable(owner), 1000L);
    }
}
