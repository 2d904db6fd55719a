/*
 * Dialog click handler that restores saved progress. It reads the total score and the win count
 * from game.preferences, shows the score, and then picks a level band from the win count. Each
 * band sets the level label, background, time limit and minimum straight pipes. The time limit
 * shrinks and the pipe minimum never grows as wins rise.
 */
package app.codec.tables;

import android.content.DialogInterface;

import app.prueba.altato.R;
import app.prueba.altato.nivel3.Nivel3;

public class LevelLoadListener implements DialogInterface.OnClickListener {
    public final Nivel3 game;

    public LevelLoadListener(Nivel3 nivel) {
        this.game = nivel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Missing keys read as 0, so with nothing saved the score and the wins start at 0.
        Nivel3.totalScore = game.preferences.getInt("recscore", 0);
        game.wins = game.preferences.getInt("patidas",0);
        game.scoreText.setText("* Score: " + Nivel3.totalScore);
        // Below 4 wins no branch matches, and the label, background, time limit and pipe minimum
        // keep whatever values game already holds. Bands are four wins wide up to 20 and five wide
        // from there. For example, 10 wins falls in 8 to 11 and gives level 3 with 110000 and 12
        // pipes.
        if (game.wins>=4 && game.wins <8){
            game.Nivel.setText("level:2/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue2);
            game.timeLimit=130000;
            game.minStraightPipes =13;
        }else if (game.wins>=8 && game.wins <12) {
            game.Nivel.setText("level:3/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue3);
            game.timeLimit = 110000;
            game.minStraightPipes = 12;
        }else  if (game.wins >= 12 && game.wins < 16) {
            game.Nivel.setText("level:4/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue4);
            game.timeLimit = 100000;
            game.minStraightPipes = 11;}
            else if (game.wins >= 16 && game.wins < 20) {
                game.Nivel.setText("level:5/9 ");
                game.mainLayout.setBackgroundResource(R.drawable.fondonue5);
                game.timeLimit = 80000;
                game.minStraightPipes = 8;
        }else if (game.wins >= 20 && game.wins < 25) {
            game.Nivel.setText("level:6/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue6);
            game.timeLimit = 70000;
            game.minStraightPipes = 6;
        }else if (game.wins >= 25 && game.wins < 30) {
            game.Nivel.setText("level:7/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue7);
            game.timeLimit = 60000;
            game.minStraightPipes  = 3;
        }
        else if (game.wins >= 30 && game.wins < 35) {
                game.Nivel.setText("level:8/9 ");
                game.mainLayout.setBackgroundResource(R.drawable.fondonue8);
                game.timeLimit = 50000;
                game.minStraightPipes = 0;
        }
        else if (game.wins>=35) {
            game.timeLimit = 40000;
            game.Nivel.setText("level:9/9 ");
            game.mainLayout.setBackgroundResource(R.drawable.fondonue9);
            game.minStraightPipes = 0;
        }
    }
}
