/*
 * Counts the popup's score up in steps every 300 ms, pulsing the star image and playing a count
 * sound on each step, until the count passes Nivel3.lastRoundTime. It then stops the pulse, shows
 * the total score and schedules ClearAnimationTask 1500 ms later to close the popup. Each step
 * posts a new task on the owner's tickHandler.
 */
package app.codec.tables;

import app.prueba.altato.R;
import app.prueba.altato.nivel3.Nivel3;
import app.altato.game.SoundPlayer;

public class ScoreTickTask implements Runnable {
    public final ScoreView owner;

    public ScoreTickTask(ScoreView scoreView) {
            this.owner = scoreView;
        }
    @Override
    public void run() {
            int localScore = owner.score;

            if (localScore> Nivel3.lastRoundTime) {
                PopupAnimator.popupState = 0;
                owner.primeImage.setImageResource(R.drawable.estrellas);
                owner.scoreText.setText("Score: " + Nivel3.totalScore);
                ClearAnimationTask nextTask = new ClearAnimationTask(owner);
                owner.closeHandler.postDelayed(nextTask, 1500);
            } else {
              int increment;
                // Below the target each step adds the count plus 3. With a target of 10, the count
                // goes 0 to 3, 3 to 9, then 9 to 21, and the next tick stops.
                if (Nivel3.lastRoundTime> localScore){
                    increment=localScore+3;
                }else{
                    increment=Math.max(localScore, 1);
                }
                // When the score equals the target it doubles instead, or goes to 1 from 0, so it
                // passes the target and the next tick stops.
                owner.score = localScore + increment;

                // Setting the flag before pulseView keeps the bounce looping. The stop branch sets
                // it back to 0 so the loop ends.
                PopupAnimator.popupState = 1;
                PopupAnimator.pulseView(owner.primeImage, 0.1f);
                SoundPlayer sound = new SoundPlayer(owner.getContext());
                sound.playCountSound();
                    owner.scoreText.setTypeface(owner.typeface);
                owner.scoreText.setText(" Score: " + owner.score);
            ScoreTickTask nextTask = new ScoreTickTask(owner);
                owner.tickHandler.postDelayed(nextTask, 300);
            }
        }
    }
