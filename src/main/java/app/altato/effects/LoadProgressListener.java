/*
 * Dialog click handler that restores saved progress into a Nivel1. It reads the score and the
 * won-level count from the level's preferences and shows the score. It then picks a difficulty
 * tier from the count, which sets the level label, the background, timeLimit and minStraightPipes.
 */
package app.altato.effects;

import android.content.DialogInterface;

import app.prueba.altato.R;
import app.prueba.altato.nivel1.Nivel1;

public class LoadProgressListener implements DialogInterface.OnClickListener {
    public final Nivel1 level;

    public LoadProgressListener(Nivel1 n) {
        level = n;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Missing keys read as 0, so with nothing saved the score becomes 0 and no tier branch
        // below matches.
        Nivel1.score = level.prefs.getInt("recscore", 0);
        level.levelsWon = level.prefs.getInt("patidas", 0);
        level.scoreText.setText("* Score: " + Nivel1.score);
        // Tiers span 4 wins each up to 19 and 5 wins each from 20 to 34, and 35 or more stays at
        // the last tier. For example, 22 wins falls in 20 to 24 and gives level 6/9, timeLimit
        // 40000 and minStraightPipes 3. Below 4 wins no branch runs, so the label, background and
        // limits keep whatever the level already had.
        if (level.levelsWon >= 4 && level.levelsWon < 8) {
            level.levelText.setText("level:2/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue2);// fondo la pared
            level.timeLimit = 80000;
            level.minStraightPipes = 7;
        } else if (level.levelsWon >= 8 && level.levelsWon < 12) {
            level.levelText.setText("level:3/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue3);// fondo la pared
            level.timeLimit = 70000;
            level.minStraightPipes = 6;
        } else if (level.levelsWon >= 12 && level.levelsWon < 16) {
            level.levelText.setText("level:4/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue4);// fondo la pared
            level.timeLimit = 60000;
            level.minStraightPipes = 5;
        } else if (level.levelsWon >= 16 && level.levelsWon < 20) {
            level.levelText.setText("level:5/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue5);// fondo la pared
            level.timeLimit = 50000;
            level.minStraightPipes = 4;
        } else if (level.levelsWon >= 20 && level.levelsWon < 25) {
            level.levelText.setText("level:6/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue6);// fondo la pared
            level.timeLimit = 40000;
            level.minStraightPipes = 3;
        } else if (level.levelsWon >= 25 && level.levelsWon < 30) {
            level.levelText.setText("level:7/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue7);// fondo la pared
            level.timeLimit = 30000;
            level.minStraightPipes = 2;
        } else if (level.levelsWon >= 30 && level.levelsWon < 35) {
            level.levelText.setText("level:8/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue8);// fondo la pared
            level.timeLimit = 25000;
            level.minStraightPipes = 0;
        } else if (level.levelsWon >= 35) {
            level.timeLimit = 20000;
            level.levelText.setText("level:9/9 ");
            level.mainLayout.setBackgroundResource(R.drawable.fondonue9);// fondo la pared
            level.minStraightPipes = 0;
        }
    }
}
