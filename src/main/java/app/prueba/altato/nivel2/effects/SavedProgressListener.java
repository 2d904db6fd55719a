/*
 * Dialog button handler that restores saved progress. It reads the score and completed rounds from
 * the level's preferences, shows the score, and then picks a difficulty tier from the round count.
 * Each tier sets the level label, background, time limit and minimum straight pipes. Tiers are
 * checked in increasing order and each branch returns, so at most one applies; fewer than 4 rounds
 * matches none and leaves those settings unchanged.
 */
package app.prueba.altato.nivel2.effects;

import android.content.DialogInterface;

import app.prueba.altato.R;
import app.prueba.altato.nivel2.Nivel2;

public class SavedProgressListener
  implements DialogInterface.OnClickListener
{
  public final Nivel2 level;
  
  public SavedProgressListener(Nivel2 level)
  {
    this.level = level;
  }
  
  public void onClick(DialogInterface dialog, int which)
  {
    // Missing keys read as 0, so with nothing saved, the score and rounds both restore to 0 and no
    // tier branch runs.
    Nivel2.score = this.level.prefs.getInt("recscore", 0);
    this.level.completedRounds = this.level.prefs.getInt("patidas", 0);
    this.level.scoreText.setText("* Score: " + Nivel2.score);
    // Each tier spans four or five rounds; e.g. 13 rounds falls in 12..15, giving level 4, an
    // 80000 time limit and straight-pipe minimum 8.
    if ((this.level.completedRounds >= 4) && (this.level.completedRounds < 8))
    {
      this.level.levelText.setText("level: 2/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue2);
      // Time limits fall in steps from 110000 at level 2 to 30000 at level 9.
      this.level.timeLimit = 110000;
      this.level.minStraightPipes = 10;
      return;
    }
    if ((this.level.completedRounds >= 8) && (this.level.completedRounds < 12))
    {
      this.level.levelText.setText("level: 3/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue3);
      this.level.timeLimit = 90000;
      this.level.minStraightPipes = 9;
      return;
    }
    if ((this.level.completedRounds >= 12) && (this.level.completedRounds < 16))
    {
      this.level.levelText.setText("level: 4/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue4);
      this.level.timeLimit = 80000;
      this.level.minStraightPipes = 8;
      return;
    }
    if ((this.level.completedRounds >= 16) && (this.level.completedRounds < 20))
    {
      // From level 5 the straight-pipe minimum drops faster, through 5, 4 and 3 to 0.
      this.level.levelText.setText("level: 5/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue5);
      this.level.timeLimit = 70000;
      this.level.minStraightPipes = 5;
      return;
    }
    // Levels 6 to 8 each span five rounds instead of four.
    if ((this.level.completedRounds >= 20) && (this.level.completedRounds < 25))
    {
      this.level.levelText.setText("level: 6/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue6);
      this.level.timeLimit = 60000;
      this.level.minStraightPipes = 4;
      return;
    }
    if ((this.level.completedRounds >= 25) && (this.level.completedRounds < 30))
    {
      this.level.levelText.setText("level: 7/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue7);
      this.level.timeLimit = 50000;
      this.level.minStraightPipes = 3;
      return;
    }
    if ((this.level.completedRounds >= 30) && (this.level.completedRounds < 35))
    {
      this.level.levelText.setText("level: 8/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue8);
      this.level.timeLimit = 40000;
      this.level.minStraightPipes = 0;
      return;
    }
    // The last tier has no upper bound and keeps level 8's straight-pipe minimum of zero.
    if (this.level.completedRounds >= 35)
    {
      this.level.levelText.setText("level: 9/9");
      this.level.mainLayout.setBackgroundResource(R.drawable.fondonue9);
      this.level.timeLimit = 30000;
      this.level.minStraightPipes = 0;
    }
  }
}
