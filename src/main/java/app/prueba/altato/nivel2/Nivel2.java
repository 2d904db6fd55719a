/*
 * Runs a timed tile-rotation puzzle on a 36-cell grid. A level is drawn at random from
 * LookupTables and turned into indices into the drawable table tileResIds. The board is shown
 * solved, then scrambled by random rotations. Each tap moves a tile one step through its rotation
 * cycle, and checkWin counts the cells whose drawable matches the loaded one. A full match with
 * time left stops the countdown, adds the remaining seconds to the static score and, at set win
 * counts, shortens timeLimit and lowers minStraightPipes. The chronometer counts toward a base set
 * in the future, so elapsedTime is negative during play, and the round count and score persist in
 * the "scorenivel2" preferences.
 */
package app.prueba.altato.nivel2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import app.prueba.altato.Guardar_records;
import app.prueba.altato.R;
import app.prueba.altato.inicio_programa.MainActivity;

import app.altato.game.SoundPlayer;

import app.prueba.altato.nivel2.effects.ContinueRunnable;
import app.prueba.altato.nivel2.effects.GameCallback;
import app.prueba.altato.nivel2.effects.LookupTables;
import app.prueba.altato.nivel2.effects.PopupAnimator;
import app.prueba.altato.nivel2.effects.ResetListener;
import app.prueba.altato.nivel2.effects.SavedProgressListener;
import app.prueba.altato.nivel2.effects.ScoreToastRunnable;
import app.prueba.altato.nivel2.effects.ScoreUpdater;
import app.prueba.altato.nivel2.effects.WinToastRunnable;

import app.altato.effects.LevelIndexLookup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.core.app.AppGlobals;

public class Nivel2 extends AppCompatActivity {

	public RelativeLayout mainLayout;
    public TableLayout boardTable;
    public TextView timerText;
	public boolean canRestart;
    public ImageView soundButton;
	public AdView adView;
    public TextView scoreText;
    public TextView levelText;
    /**
     * The 36 grid cells, filled in the same order as tileViewIds, so index i in both arrays and in
     * tileOrder always refers to the same cell.
     */
    public ImageView[] tileViews;

    /**
     * Raw ids of the level last chosen by loadRandomLevel, before they are converted into tile
     * kinds.
     */
    public int[] currentLevelIds;

	public Chronometer chronometer;
	/**
	 * Milliseconds relative to the chronometer base: negative while time remains (-30000 means 30
	 * s left). checkWin then overwrites it with the remaining whole seconds as a positive number.
	 */
	public long elapsedTime;
	/**
	 * Flipped on each bounce of the start button while gameStarted is true, choosing which of its
	 * two backgrounds animacion sets.
	 */
	public boolean newGameState;
	public Button startButton;
	public Typeface gameTypeface;
	public SharedPreferences prefs;
	/**
	 * Round length in milliseconds. toggleTimer reads it each time a countdown starts, and
	 * showNewLevelToast lowers it as levels advance.
	 */
	public int timeLimit;
	/**
	 * Static, so it keeps its value across instances of this activity, including the relaunch done
	 * by Iniciar. onCreate clears it unless a saved game can be recovered.
	 */
	public static int score;
	/**
	 * Tells toggleTimer whether to stop the chronometer or start a new countdown.
	 */
	public boolean timerRunning;
	/**
	 * Set by Iniciar and cleared only by a win. After a timeout it stays true, which makes the
	 * next start press relaunch the activity instead of loading a board.
	 */
	public boolean gameStarted;
	/**
	 * Number of won rounds. checkWin uses it for level changes and ad spacing, and saveProgress
	 * stores it under "patidas".
	 */
	public int completedRounds;
	/**
	 * Index of the first tile of the next pair in the slide sweep run by Anima_iamges. It is reset
	 * to 0 at the end of every sweep.
	 */
	public int animIndex;

	/**
	 * Remaining seconds at the most recent win, kept in a static field.
	 */
	public static long lastLevelTime;
	 public static RelativeLayout containerLayout;
	 public InterstitialAd interstitialAd;
	 /**
	  * Drawable table indexed by tile kind. onCreate fills indices 0 to 27, and every tileOrder
	  * entry is used as an index into it.
	  */
	 public int[] tileResIds;
        /**
         * Target tile kind for each of the 36 cells, filled by loadRandomLevel. The board is
         * solved when each cell shows tileResIds[tileOrder[i]].
         */
        public int[] tileOrder;
        public int bestScore;
		public int[] tileViewIds;
		/**
		 * Becomes true once an outward slide sweep completes. From then on, Anima_iamges plays its
		 * click sound on homeward sweeps.
		 */
		public boolean animating;
		/**
		 * Target translationX for the first and second tile of each pair in the next sweep. The
		 * pair 0 and 0 brings tiles home; 1200 and -1200 push them out to opposite sides.
		 */
		public float slideOffset;
		public float slideStart;

		/**
		 * Fewest cells of kind 22 or 23 a level must have to be accepted by loadRandomLevel.
		 * checkWin lowers it in steps from 12 down to 0.
		 */
		public int minStraightPipes;
		/**
		 * Counts levels drawn since the last accepted one; set back to 0 as soon as a level
		 * passes.
		 */
		public int shuffleAttempts;
		
		/**
		 * Field defaults: the first round lasts 120000 ms and a level needs at least 12 straight
		 * pieces. canRestart starts true, so the bounce loop that onCreate begins on the start
		 * button keeps repeating until Iniciar clears it.
		 */
		public Nivel2() {
                super();
                completedRounds = 0;
                timeLimit = 120000; // 2 minutes
                bestScore = 0;
                tileResIds = new int[29];
                tileViews = new ImageView[36];
                tileViewIds = new int[36];
                tileOrder = new int[36];
                animating = false;
                animIndex = 0;
                slideOffset = 0;
                slideStart = 0;
                canRestart = true;
                minStraightPipes = 12;
                shuffleAttempts = 0;
        }

	/**
	 * Loads a random level and maps it to tile indices
	 */
	public void loadRandomLevel() {
		// Select random level
		LookupTables levelData = new LookupTables();
		int nivel[] = null;

		// Math.random() lies in [0, 1), so the product truncates to 0..149, and each value has a
		// case below. For example, 0.5 gives 75, which selects lookupTable76.
		int levelIndex = (int) (Math.random() * 150);
		switch (levelIndex) {
		case 0:
			nivel = levelData.lookupTable1;
			break;
		case 1:
			nivel = levelData.lookupTable2;
			break;
		case 2:
			nivel = levelData.lookupTable3;
			break;
		case 3:
			nivel = levelData.lookupTable4;
			break;
		case 4:
			nivel = levelData.lookupTable5;
			break;
		case 5:
			nivel = levelData.lookupTable6;
			break;
		case 6:
			nivel = levelData.lookupTable7;
			break;
		case 7:
			nivel = levelData.lookupTable8;
			break;
		case 8:
			nivel = levelData.lookupTable9;
			break;
		case 9:
			nivel = levelData.lookupTable10;
			break;
		case 10:
			nivel = levelData.lookupTable11;
			break;
		case 11:
			nivel = levelData.lookupTable12;
			break;
		case 12:
			nivel = levelData.lookupTable13;
			break;
		case 13:
			nivel = levelData.lookupTable14;
			break;
		case 14:
			nivel = levelData.lookupTable15;
			break;
		case 15:
			nivel = levelData.lookupTable16;
			break;
		case 16:
			nivel = levelData.lookupTable17;
			break;
		case 17:
			nivel = levelData.lookupTable18;
			break;
		case 18:
			nivel = levelData.lookupTable19;
			break;
		case 19:
			nivel = levelData.lookupTable20;
			break;
		case 20:
			nivel = levelData.lookupTable21;
			break;
		case 21:
			nivel = levelData.lookupTable22;
			break;
		case 22:
			nivel = levelData.lookupTable23;
			break;
		case 23:
			nivel = levelData.lookupTable24;
			break;
		case 24:
			nivel = levelData.lookupTable25;
			break;
		case 25:
			nivel = levelData.lookupTable26;
			break;
		case 26:
			nivel = levelData.lookupTable27;
			break;
		case 27:
			nivel = levelData.lookupTable28;
			break;
		case 28:
			nivel = levelData.lookupTable29;
			break;
		case 29:
			nivel = levelData.lookupTable30;
			break;
		case 30:
			nivel = levelData.lookupTable31;
			break;
		case 31:
			nivel = levelData.lookupTable32;
			break;
		case 32:
			nivel = levelData.lookupTable33;
			break;
		case 33:
			nivel = levelData.lookupTable34;
			break;
		case 34:
			nivel = levelData.lookupTable35;
			break;
		case 35:
			nivel = levelData.lookupTable36;
			break;
		case 36:
			nivel = levelData.lookupTable37;
			break;
		case 37:
			nivel = levelData.lookupTable38;
			break;
		case 38:
			nivel = levelData.lookupTable39;
			break;
		case 39:
			nivel = levelData.lookupTable40;
			break;
		case 40:
			nivel = levelData.lookupTable41;
			break;
		case 41:
			nivel = levelData.lookupTable42;
			break;
		case 42:
			nivel = levelData.lookupTable43;
			break;
		case 43:
			nivel = levelData.lookupTable44;
			break;
		case 44:
			nivel = levelData.lookupTable45;
			break;
		case 45:
			nivel = levelData.lookupTable46;
			break;
		case 46:
			nivel = levelData.lookupTable47;
			break;
		case 47:
			nivel = levelData.lookupTable48;
			break;
		case 48:
			nivel = levelData.lookupTable49;
			break;
		case 49:
			nivel = levelData.lookupTable50;
			break;
		case 50:
			nivel = levelData.lookupTable51;
			break;
		case 51:
			nivel = levelData.lookupTable52;
			break;
		case 52:
			nivel = levelData.lookupTable53;
			break;
		case 53:
			nivel = levelData.lookupTable54;
			break;
		case 54:
			nivel = levelData.lookupTable55;
			break;
		case 55:
			nivel = levelData.lookupTable56;
			break;
		case 56:
			nivel = levelData.lookupTable57;
			break;
		case 57:
			nivel = levelData.lookupTable58;
			break;
		case 58:
			nivel = levelData.lookupTable59;
			break;
		case 59:
			nivel = levelData.lookupTable60;
			break;
		case 60:
			nivel = levelData.lookupTable61;
			break;
		case 61:
			nivel = levelData.lookupTable62;
			break;
		case 62:
			nivel = levelData.lookupTable63;
			break;
		case 63:
			nivel = levelData.lookupTable64;
			break;
		case 64:
			nivel = levelData.lookupTable65;
			break;
		case 65:
			nivel = levelData.lookupTable66;
			break;
		case 66:
			nivel = levelData.lookupTable67;
			break;
		case 67:
			nivel = levelData.lookupTable68;
			break;
		case 68:
			nivel = levelData.lookupTable69;
			break;
		case 69:
			nivel = levelData.lookupTable70;
			break;
		case 70:
			nivel = levelData.lookupTable71;
			break;
		case 71:
			nivel = levelData.lookupTable72;
			break;
		case 72:
			nivel = levelData.lookupTable73;
			break;
		case 73:
			nivel = levelData.lookupTable74;
			break;
		case 74:
			nivel = levelData.lookupTable75;
			break;
		case 75:
			nivel = levelData.lookupTable76;
			break;
		case 76:
			nivel = levelData.lookupTable77;
			break;
		case 77:
			nivel = levelData.lookupTable78;
			break;
		case 78:
			nivel = levelData.lookupTable79;
			break;
		case 79:
			nivel = levelData.lookupTable80;
			break;
		case 80:
			nivel = levelData.lookupTable81;
			break;
		case 81:
			nivel = levelData.lookupTable82;
			break;
		case 82:
			nivel = levelData.lookupTable83;
			break;
		case 83:
			nivel = levelData.lookupTable84;
			break;
		case 84:
			nivel = levelData.lookupTable85;
			break;
		case 85:
			nivel = levelData.lookupTable86;
			break;
		case 86:
			nivel = levelData.lookupTable87;
			break;
		case 87:
			nivel = levelData.lookupTable88;
			break;
		case 88:
			nivel = levelData.lookupTable89;
			break;
		case 89:
			nivel = levelData.lookupTable90;
			break;
		case 90:
			nivel = levelData.lookupTable91;
			break;
		case 91:
			nivel = levelData.lookupTable92;
			break;
		case 92:
			nivel = levelData.lookupTable93;
			break;
		case 93:
			nivel = levelData.lookupTable94;
			break;
		case 94:
			nivel = levelData.lookupTable95;
			break;
		case 95:
			nivel = levelData.lookupTable96;
			break;
		case 96:
			nivel = levelData.lookupTable97;
			break;
		case 97:
			nivel = levelData.lookupTable98;
			break;
		case 98:
			nivel = levelData.lookupTable99;
			break;
		case 99:
			nivel = levelData.lookupTable100;
			break;
		case 100:
			nivel = levelData.lookupTable101;
			break;
		case 101:
			nivel = levelData.lookupTable102;
			break;
		case 102:
			nivel = levelData.lookupTable103;
			break;
		case 103:
			nivel = levelData.lookupTable104;
			break;
		case 104:
			nivel = levelData.lookupTable105;
			break;
		case 105:
			nivel = levelData.lookupTable106;
			break;
		case 106:
			nivel = levelData.lookupTable107;
			break;
		case 107:
			nivel = levelData.lookupTable108;
			break;
		case 108:
			nivel = levelData.lookupTable109;
			break;
		case 109:
			nivel = levelData.lookupTable110;
			break;
		case 110:
			nivel = levelData.lookupTable111;
			break;
		case 111:
			nivel = levelData.lookupTable112;
			break;
		case 112:
			nivel = levelData.lookupTable113;
			break;
		case 113:
			nivel = levelData.lookupTable114;
			break;
		case 114:
			nivel = levelData.lookupTable115;
			break;
		case 115:
			nivel = levelData.lookupTable116;
			break;
		case 116:
			nivel = levelData.lookupTable117;
			break;
		case 117:
			nivel = levelData.lookupTable118;
			break;
		case 118:
			nivel = levelData.lookupTable119;
			break;
		case 119:
			nivel = levelData.lookupTable120;
			break;
		case 120:
			nivel = levelData.lookupTable121;
			break;
		case 121:
			nivel = levelData.lookupTable122;
			break;
		case 122:
			nivel = levelData.lookupTable123;
			break;
		case 123:
			nivel = levelData.lookupTable124;
			break;
		case 124:
			nivel = levelData.lookupTable125;
			break;
		case 125:
			nivel = levelData.lookupTable126;
			break;
		case 126:
			nivel = levelData.lookupTable127;
			break;
		case 127:
			nivel = levelData.lookupTable128;
			break;
		case 128:
			nivel = levelData.lookupTable129;
			break;
		case 129:
			nivel = levelData.lookupTable130;
			break;
		case 130:
			nivel = levelData.lookupTable131;
			break;
		case 131:
			nivel = levelData.lookupTable132;
			break;
		case 132:
			nivel = levelData.lookupTable133;
			break;
		case 133:
			nivel = levelData.lookupTable134;
			break;
		case 134:
			nivel = levelData.lookupTable135;
			break;
		case 135:
			nivel = levelData.lookupTable136;
			break;
		case 136:
			nivel = levelData.lookupTable137;
			break;
		case 137:
			nivel = levelData.lookupTable138;
			break;
		case 138:
			nivel = levelData.lookupTable139;
			break;
		case 139:
			nivel = levelData.lookupTable140;
			break;
		case 140:
			nivel = levelData.lookupTable141;
			break;
		case 141:
			nivel = levelData.lookupTable142;
			break;
		case 142:
			nivel = levelData.lookupTable143;
			break;
		case 143:
			nivel = levelData.lookupTable144;
			break;
		case 144:
			nivel = levelData.lookupTable145;
			break;
		case 145:
			nivel = levelData.lookupTable146;
			break;
		case 146:
			nivel = levelData.lookupTable147;
			break;
		case 147:
			nivel = levelData.lookupTable148;
			break;
		case 148:
			nivel = levelData.lookupTable149;
			break;
		case 149:
			nivel = levelData.lookupTable150;
			break;
		}

		currentLevelIds = nivel;
		
		// Convert level IDs to tile indices
		for (int i = 0; i < currentLevelIds.length; i++) {
			// Each raw id becomes the name "s" + id, is passed through LevelIndexLookup, and the
			// result is stored as the tile kind for cell i. The level array must not be longer
			// than the 36-entry tileOrder, and the kinds must fall in the filled range of
			// tileResIds.
			String enumName = "s" + currentLevelIds[i];
			tileOrder[i] = LevelIndexLookup.decrement(LevelIndexLookup.indexOfNivel2Enum(enumName));
		}
		
		// Count straight pipe tiles (indices 22 and 23)
		int straightPipes = 0;
		// Kinds 22 and 23 are tubov and tuboh in the table built by onCreate, so this counts the
		// straight pieces of the chosen level across all 36 cells.
		for (int i = 0; i < tileOrder.length; i++) {
			if (tileOrder[i] >= 22 && tileOrder[i] <= 23) {
				straightPipes++;
			}
		}
		
		// Pick another level if it has too few straight pipes
		shuffleAttempts++;
		// A level with fewer straight pipes than minStraightPipes is dropped and another random level
		// is drawn by recursion; this repeats until one passes.
		if (straightPipes < minStraightPipes) {
			loadRandomLevel();
			return;
		}
		
        // Reached only by the call that accepted a level; the recursive calls above it return
        // right after their nested call.
        shuffleAttempts = 0;
	}


    /**
     * Starts a new interstitial request only when none is loading and none is already loaded, so
     * repeated calls neither queue requests nor replace a ready ad.
     */
    public final void requestAd() {
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
       }
   }

	// Rotates the given tile one step; used to scramble the board
	public void DESORDENA_imagenes(View view) {
		
		// Finds the cell by matching the view's id against tileViewIds. A view whose id is not in
		// the list is left unchanged.
		for (int i = 0; i < tileViewIds.length; i++) {
			if(view.getId() == tileViewIds[i])
			{
				
				
				// Scans the drawable table to learn which kind the cell shows, then the switch
				// moves it to the next drawable of that family. Most families use four-step
				// cycles, such as tubol1 to tubol2 to tubol3 to tubol4 and back to tubol1. jau2
				// and the tubov/tuboh pair use two-step swaps.
				for (int j = 0; j < tileResIds.length; j++) {
					// Drawables are compared by constant state, since each ContextCompat.getDrawable call gives a new
					// object that equals can only match through shared state.
					if (tileViews[i].getDrawable().getConstantState().equals(
							ContextCompat.getDrawable(this, tileResIds[j]).getConstantState()))
					{
						
						switch (tileResIds[j]) {
						case R.drawable.cueva1:
							tileViews[i].setImageResource(R.drawable.cueva2);
							break;
						case R.drawable.cueva2:
							tileViews[i].setImageResource(R.drawable.cueva3);
							break;
						case R.drawable.cueva3:
							tileViews[i].setImageResource(R.drawable.cueva4);
							break;
						case R.drawable.cueva4:
							tileViews[i].setImageResource(R.drawable.cueva1);
							break;
						case R.drawable.jau1_1:
							tileViews[i].setImageResource(R.drawable.jau1_2);
							break;
						case R.drawable.jau1_2:
							tileViews[i].setImageResource(R.drawable.jau1_3);
							break;
						case R.drawable.jau1_3:
							tileViews[i].setImageResource(R.drawable.jau1_4);
							break;
						case R.drawable.jau1_4:
							tileViews[i].setImageResource(R.drawable.jau1_1);
							break;
						case R.drawable.jau2_1:
							tileViews[i].setImageResource(R.drawable.jau2_2);
							break;
						case R.drawable.jau2_2:
							tileViews[i].setImageResource(R.drawable.jau2_1);
							break;
						case R.drawable.jaul3_1:
							tileViews[i].setImageResource(R.drawable.jaul3_2);
							break;
						case R.drawable.jaul3_2:
							tileViews[i].setImageResource(R.drawable.jaul3_3);
							break;
						case R.drawable.jaul3_3:
							tileViews[i].setImageResource(R.drawable.jaul3_4);
							break;
						case R.drawable.jaul3_4:
							tileViews[i].setImageResource(R.drawable.jaul3_1);
							break;
						case R.drawable.jaut4_1:
							tileViews[i].setImageResource(R.drawable.jaut4_2);
							break;
						case R.drawable.jaut4_2:
							tileViews[i].setImageResource(R.drawable.jaut4_3);
							break;
						case R.drawable.jaut4_3:
							tileViews[i].setImageResource(R.drawable.jaut4_4);
							break;
						case R.drawable.jaut4_4:
							tileViews[i].setImageResource(R.drawable.jaut4_1);
							break;
						case R.drawable.tubol1:
							tileViews[i].setImageResource(R.drawable.tubol2);
							break;
						case R.drawable.tubol2:
							tileViews[i].setImageResource(R.drawable.tubol3);
							break;
						case R.drawable.tubol3:
							tileViews[i].setImageResource(R.drawable.tubol4);
							break;
						case R.drawable.tubol4:
							tileViews[i].setImageResource(R.drawable.tubol1);
							break;
						case R.drawable.tubov:
							tileViews[i].setImageResource(R.drawable.tuboh);
							break;
						case R.drawable.tuboh:
							tileViews[i].setImageResource(R.drawable.tubov);
							break;
						case R.drawable.tubot1:
							tileViews[i].setImageResource(R.drawable.tubot2);
							break;
						case R.drawable.tubot2:
							tileViews[i].setImageResource(R.drawable.tubot3);
							break;
						case R.drawable.tubot3:
							tileViews[i].setImageResource(R.drawable.tubot4);
							break;
						case R.drawable.tubot4:
							tileViews[i].setImageResource(R.drawable.tubot1);
							break;

						default:
							break;
						}
						
						
						// Leaves the scan at the first matching kind, so one call rotates the cell
						// exactly one step.
						break;
					}

				}
			}
		}
	
	}

	
	
	// Game initialization event handler
	public void Iniciar(View view) {

		// A round starts only with an active network connection. Without one, the else branch runs
		// and the board is not touched.
		ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo(); 
		if (netInfo != null && netInfo.isConnected()) {
		// If a game has already been started, the activity is relaunched in place of itself with
		// its transition, which resets all fields.
		if (gameStarted) {
			
			// Relaunching Nivel2 and finishing this instance builds fresh fields; score is static
			// and is cleared by the new onCreate, since the timeout already reset the saved round
			// count.
			Intent intent = new Intent(getApplicationContext(),
					Nivel2.class);
			startActivity(intent);
			finish();
			overridePendingTransition(R.anim.anima1, R.anim.anima2);
			return;
		}
		
		// Set new background
		boardTable.setBackgroundResource(R.drawable.fomdo5);
		
		// Start animation
		Anima_iamges(null);
		
		// Load random level
		loadRandomLevel();
		
		// Set tile images
		for (int i = 0; i < tileViews.length; i++) {
			// Before this, the slide sweep has started and loadRandomLevel has filled tileOrder.
			// On the first start the sweep keeps tiles in place and arms the next one to push them
			// out; after a win it brings them back. Each cell first shows its solved drawable and
			// becomes tappable, and the scramble starts from there.
			tileViews[i].setImageResource(tileResIds[tileOrder[i]]);
			tileViews[i].setEnabled(true);
		}
		
		// Shuffle tiles
		for (int i = 0; i < 80; i++) {
			// Math.random() * 36 gives 0..35. 80 random taps leave each tile at a random point in
			// its cycle.
			int randomTile = (int) (Math.random() * 36);
			// Uses the same rotation cycles as a tap, so every scrambled cell can be turned back
			// to its solved drawable by tapping.
			DESORDENA_imagenes(tileViews[randomTile]);
		}
		
		// Start game
		toggleTimer();
		// The toggleTimer call above always starts a countdown here, because onCreate, a win and a
		// timeout each leave timerRunning false.
		gameStarted = true;
		startButton.setEnabled(false);
		
		// Hide start button
		startButton.setAlpha(0f);
		// Clearing canRestart ends the start button's bounce loop after its current bounce.
		canRestart = false;
		} else {
			// Without a connection, the shared helper is called with this activity and Wi-Fi is
			// switched on. The player then has to press start again.
			AppGlobals.requireNetwork(this);
			WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE); 
			wifiManager.setWifiEnabled(true);
		}
	}


	// Back button handler
	@Override
	public void onBackPressed() {
				// Once the countdown has ticked, elapsedTime is negative, so this holds between
				// rounds, after checkWin has stored the remaining seconds, and only after four or
				// more wins.
				if (completedRounds >= 4  && elapsedTime > 1) {
					saveProgress();
				} 
				// Ends this level and returns to MainActivity instead of simply popping back.
				finish();
				Intent i = new Intent(Nivel2.this, MainActivity.class);
				startActivity(i);
				// A win toast still pending is dropped when leaving, so it does not show after the
				// level is gone.
				WinToastRunnable.reset();

	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nivel2);
 		MobileAds.initialize(this, new OnInitializationCompleteListener() {
 			  @Override
 			  public void onInitializationComplete(InitializationStatus initializationStatus) {

 			  }
 			});
 		// The banner is requested as soon as the screen is created, independent of any round.
 		adView = (AdView) findViewById(R.id.ad_view);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
		 
		// The interstitial is created and loaded once here; requestAd only issues a new request
		// when none is loading or loaded.
		interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequesti = new AdRequest.Builder().build(); 
        interstitialAd.loadAd(adRequesti);
        // The same preferences file holds the best score under "scoren2" and the saved game under
        // "recscore" and "patidas". bestScore is only read here, and the timeout compares score
        // against it.
        prefs = getSharedPreferences("scorenivel2", MODE_PRIVATE);
        bestScore = prefs.getInt("scoren2", 0);
        // Initialize score and typeface
		gameTypeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
		AppGlobals.currentActivity = Nivel2.this;
		containerLayout = (RelativeLayout) findViewById(R.id.contenedor1);
		// Get views
		mainLayout = (RelativeLayout) findViewById(R.id.Relativ_Principal);
		timerText = (TextView) findViewById(R.id.texCrono);
		chronometer = (Chronometer) findViewById(R.id.chronometer);
		startButton = (Button) findViewById(R.id.boton_ini);
		boardTable = (TableLayout) findViewById(R.id.tableBoard); 
		chronometer.setTypeface(gameTypeface);
		scoreText = (TextView) findViewById(R.id.tex1);
		scoreText.setTypeface(gameTypeface);
		levelText = (TextView) findViewById(R.id.tex2);	
		levelText.setTypeface(gameTypeface);
		// Offers recovery only when at least four won rounds were saved, the same threshold
		// saveProgress callers use. The dialog cannot be dismissed without choosing, and both
		// listeners receive this activity.
		if (prefs.getInt("patidas", 0)  >= 4) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Dialog);
            builder.setTitle("!Super Pipes!");
            builder.setMessage("¿Recover the last game?");            
            builder.setCancelable(false);         
            builder.setPositiveButton("OK",
                    new SavedProgressListener(Nivel2.this));

            builder.setNegativeButton("Cancel",
                    new ResetListener(Nivel2.this));
            builder.show();
		} else {
			// score is static and outlives this activity, so it is cleared here when there
			// is nothing to recover.
			score = 0;
		}
        // The button image mirrors the static SoundPlayer.soundEnabled flag at creation;
        // sonido_on_of keeps the two in step afterwards.
        soundButton = (ImageView) findViewById(R.id.botonsonido);

		if (SoundPlayer.soundEnabled)
		soundButton.setImageResource(R.drawable.button_music_on);
		if (!SoundPlayer.soundEnabled)
			soundButton.setImageResource(R.drawable.button_music_off);
		// The indices here are the tile kinds produced by loadRandomLevel. Families sit in
		// consecutive slots, and 22 and 23 are the straight pieces it counts.
		tileResIds[0] = R.drawable.cueva1;
		tileResIds[1] = R.drawable.cueva2;
		tileResIds[2] = R.drawable.cueva3;
		tileResIds[3] = R.drawable.cueva4;
		tileResIds[4] = R.drawable.jau1_1;
		tileResIds[5] = R.drawable.jau1_2;
		tileResIds[6] = R.drawable.jau1_3;
		tileResIds[7] = R.drawable.jau1_4;
		tileResIds[8] = R.drawable.jau2_1;
		tileResIds[9] = R.drawable.jau2_2;
		tileResIds[10] = R.drawable.jaul3_1;
		tileResIds[11] = R.drawable.jaul3_2;
		tileResIds[12] = R.drawable.jaul3_3;
		tileResIds[13] = R.drawable.jaul3_4;
		tileResIds[14] = R.drawable.jaut4_1;
		tileResIds[15] = R.drawable.jaut4_2;
		tileResIds[16] = R.drawable.jaut4_3;
		tileResIds[17] = R.drawable.jaut4_4;
		tileResIds[18] = R.drawable.tubol1;
		tileResIds[19] = R.drawable.tubol2;
		tileResIds[20] = R.drawable.tubol3;
		tileResIds[21] = R.drawable.tubol4;
		tileResIds[22] = R.drawable.tubov;
		tileResIds[23] = R.drawable.tuboh;
		tileResIds[24] = R.drawable.tubot1;
		tileResIds[25] = R.drawable.tubot2;
		tileResIds[26] = R.drawable.tubot3;
		tileResIds[27] = R.drawable.tubot4;
		
		// Ids are listed in the same order as the views below, so DESORDENA_imagenes and
		// onclicImagenes can map a tapped view to its cell index.
		tileViewIds[0] = R.id.imageButton1;
		tileViewIds[1] = R.id.imageButton2;
		tileViewIds[2] = R.id.imageButton3;
		tileViewIds[3] = R.id.imageButton4;
		tileViewIds[4] = R.id.imageButton5;
		tileViewIds[5] = R.id.imageButton6;
		tileViewIds[6] = R.id.imageButton7;
		tileViewIds[7] = R.id.imageButton8;
		tileViewIds[8] = R.id.imageButton9;
		tileViewIds[9] = R.id.imageButton10;
		tileViewIds[10] = R.id.imageButton11;
		tileViewIds[11] = R.id.imageButton12;
		tileViewIds[12] = R.id.imageButton13;
		tileViewIds[13] = R.id.imageButton14;
		tileViewIds[14] = R.id.imageButton15;
		tileViewIds[15] = R.id.imageButton16;
		tileViewIds[16] = R.id.imageButton17;
		tileViewIds[17] = R.id.imageButton18;
		tileViewIds[18] = R.id.imageButton19;
		tileViewIds[19] = R.id.imageButton20;
		tileViewIds[20] = R.id.imageButton21;
		tileViewIds[21] = R.id.imageButton22;
		tileViewIds[22] = R.id.imageButton23;
		tileViewIds[23] = R.id.imageButton24;
		tileViewIds[24] = R.id.imageButton25;
		tileViewIds[25] = R.id.imageButton26;
		tileViewIds[26] = R.id.imageButton27;
		tileViewIds[27] = R.id.imageButton28;
		tileViewIds[28] = R.id.imageButton29;
		tileViewIds[29] = R.id.imageButton30;
		tileViewIds[30] = R.id.imageButton31;
		tileViewIds[31] = R.id.imageButton32;
		tileViewIds[32] = R.id.imageButton33;
		tileViewIds[33] = R.id.imageButton34;
		tileViewIds[34] = R.id.imageButton35;
		tileViewIds[35] = R.id.imageButton36;
		
		tileViews[0] = (ImageView) findViewById(R.id.imageButton1);
		tileViews[1] = (ImageView) findViewById(R.id.imageButton2);
		tileViews[2] = (ImageView) findViewById(R.id.imageButton3);
		tileViews[3] = (ImageView) findViewById(R.id.imageButton4);
		tileViews[4] = (ImageView) findViewById(R.id.imageButton5);
		tileViews[5] = (ImageView) findViewById(R.id.imageButton6);
		tileViews[6] = (ImageView) findViewById(R.id.imageButton7);
		tileViews[7] = (ImageView) findViewById(R.id.imageButton8);
		tileViews[8] = (ImageView) findViewById(R.id.imageButton9);
		tileViews[9] = (ImageView) findViewById(R.id.imageButton10);
		tileViews[10] = (ImageView) findViewById(R.id.imageButton11);
		tileViews[11] = (ImageView) findViewById(R.id.imageButton12);
		tileViews[12] = (ImageView) findViewById(R.id.imageButton13);
		tileViews[13] = (ImageView) findViewById(R.id.imageButton14);
		tileViews[14] = (ImageView) findViewById(R.id.imageButton15);
		tileViews[15] = (ImageView) findViewById(R.id.imageButton16);
		tileViews[16] = (ImageView) findViewById(R.id.imageButton17);
		tileViews[17] = (ImageView) findViewById(R.id.imageButton18);
		tileViews[18] = (ImageView) findViewById(R.id.imageButton19);
		tileViews[19] = (ImageView) findViewById(R.id.imageButton20);
		tileViews[20] = (ImageView) findViewById(R.id.imageButton21);
		tileViews[21] = (ImageView) findViewById(R.id.imageButton22);
		tileViews[22] = (ImageView) findViewById(R.id.imageButton23);
		tileViews[23] = (ImageView) findViewById(R.id.imageButton24);
		tileViews[24] = (ImageView) findViewById(R.id.imageButton25);
		tileViews[25] = (ImageView) findViewById(R.id.imageButton26);
		tileViews[26] = (ImageView) findViewById(R.id.imageButton27);
		tileViews[27] = (ImageView) findViewById(R.id.imageButton28);
		tileViews[28] = (ImageView) findViewById(R.id.imageButton29);
		tileViews[29] = (ImageView) findViewById(R.id.imageButton30);
		tileViews[30] = (ImageView) findViewById(R.id.imageButton31);
		tileViews[31] = (ImageView) findViewById(R.id.imageButton32);
		tileViews[32] = (ImageView) findViewById(R.id.imageButton33);
		tileViews[33] = (ImageView) findViewById(R.id.imageButton34);
		tileViews[34] = (ImageView) findViewById(R.id.imageButton35);
		tileViews[35] = (ImageView) findViewById(R.id.imageButton36);
		
		// Load initial level
		loadRandomLevel();
		
		// Set tile images
		for (int i = 0; i < tileViews.length; i++) {
			// The first level is shown solved but disabled, so the grid displays a finished board
			// until Iniciar scrambles it and enables the cells.
			tileViews[i].setImageResource(tileResIds[tileOrder[i]]);
			tileViews[i].setEnabled(false);
		}
		
		// Initialize chronometer
		chronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
			public void onChronometerTick(Chronometer chronometer) {
				Nivel2.this.chronometer = chronometer;
			    // The value stays negative until the deadline. With a 120000 ms limit, 30.5 s
			    // after the start elapsedTime is -89500, and integer division shows "-89".
			    elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();
				timerText.setTypeface(gameTypeface);
				timerText.setTextColor(Color.BLUE);
				timerText.setText("" + elapsedTime / 1000);
				
				// Warning when under 10 seconds remain
				if (-elapsedTime < 10000 && gameStarted)
					{
						// Plays on every tick that meets the test, so the warning repeats about
						// once a second until the round ends.
						new SoundPlayer(getApplicationContext()).playTimeWarning();
						timerText.setTypeface(gameTypeface);
						timerText.setTextColor(Color.RED);
					}
				
				// Game over at 0 seconds
				if (elapsedTime > -1000 && gameStarted) {
					// Fires on the first tick with less than a second left. The toggleTimer call
					// below stops further ticks, so this runs once per round.
					new SoundPlayer(getApplicationContext()).playGameOver();
					Toast toast = new Toast(getApplicationContext());
					LayoutInflater inflater = getLayoutInflater();
					View layout = inflater.inflate(
							R.layout.toast_pierde,
							(ViewGroup) findViewById(R.id.relaToastPierde));

					toast.setGravity(Gravity.CENTER_VERTICAL, 50,
							50);
					toast.setDuration(Toast.LENGTH_LONG);
					toast.setView(layout);
					toast.show();
					// Stops the chronometer. gameStarted stays true, so the next start press
					// relaunches the activity.
					toggleTimer();
					for (int i = 0; i < tileViews.length; i++) {
						tileViews[i].setEnabled(false);
					}
					// Clears the saved game, so a later onCreate shows no recovery dialog and sets
					// score back to 0.
					resetProgress();
					// The records screen opens only after more than two won rounds and with a
					// score above the stored best. After 4000 ms it receives score as "puntaje"
					// and 2 as "nivel", and the start button is shown again.
					if (completedRounds > 2 && score > bestScore) {
						
						new Handler().postDelayed(new Runnable() {
							public void run() {
								 canRestart = true;
								// Show start button
								startButton.setAlpha(1);
								startButton.setEnabled(true);
						       animacion(startButton);
                                Intent intent = new Intent(getApplicationContext(), Guardar_records.class); 
                                intent.putExtra("puntaje", score); 
                                intent.putExtra("nivel", 2); 
                                startActivity(intent);
						}
						}, 4000); 
					} else {
                        // With canRestart true, the bounce loop in animacion continues. Because
                        // gameStarted is still true, each bounce also flips the button between its
                        // two backgrounds.
                        canRestart = true;
						// Show start button
						startButton.setAlpha(1);
						startButton.setEnabled(true);
				       animacion(startButton);
					}
					
				}

			}
		});
	

        // Starts the start button's bounce loop. It repeats for as long as canRestart stays true
        // and the button is attached to a window.
        animacion(startButton);
        
        }

	// Tile click event handler
	public void onclicImagenes(View view) {
		// Play sound effect
		new SoundPlayer(this).playClick();
		
		// Disable views temporarily
		for (int i = 0; i < tileViews.length; i++) {
			// All tiles are disabled while the clicked one rotates, then re-enabled before the
			// win check, which locks them after a win.
			tileViews[i].setEnabled(false);
		}
		

		// Rotate clicked tile
		
		for (int i = 0; i < tileViewIds.length; i++) {
			// Same cell lookup and rotation cycles as DESORDENA_imagenes. A change to a cycle has
			// to be made in both places, or scrambled cells may not return to their solved
			// drawable.
			if(view.getId() == tileViewIds[i])
			{
				
				
				for (int j = 0; j < tileResIds.length; j++) {
					if (tileViews[i].getDrawable().getConstantState().equals(
							ContextCompat.getDrawable(this, tileResIds[j]).getConstantState()))
					{
						
						switch (tileResIds[j]) {
						case R.drawable.cueva1:
							tileViews[i].setImageResource(R.drawable.cueva2);
							break;
						case R.drawable.cueva2:
							tileViews[i].setImageResource(R.drawable.cueva3);
							break;
						case R.drawable.cueva3:
							tileViews[i].setImageResource(R.drawable.cueva4);
							break;
						case R.drawable.cueva4:
							tileViews[i].setImageResource(R.drawable.cueva1);
							break;
						case R.drawable.jau1_1:
							tileViews[i].setImageResource(R.drawable.jau1_2);
							break;
						case R.drawable.jau1_2:
							tileViews[i].setImageResource(R.drawable.jau1_3);
							break;
						case R.drawable.jau1_3:
							tileViews[i].setImageResource(R.drawable.jau1_4);
							break;
						case R.drawable.jau1_4:
							tileViews[i].setImageResource(R.drawable.jau1_1);
							break;
						case R.drawable.jau2_1:
							tileViews[i].setImageResource(R.drawable.jau2_2);
							break;
						case R.drawable.jau2_2:
							tileViews[i].setImageResource(R.drawable.jau2_1);
							break;
						case R.drawable.jaul3_1:
							tileViews[i].setImageResource(R.drawable.jaul3_2);
							break;
						case R.drawable.jaul3_2:
							tileViews[i].setImageResource(R.drawable.jaul3_3);
							break;
						case R.drawable.jaul3_3:
							tileViews[i].setImageResource(R.drawable.jaul3_4);
							break;
						case R.drawable.jaul3_4:
							tileViews[i].setImageResource(R.drawable.jaul3_1);
							break;
						case R.drawable.jaut4_1:
							tileViews[i].setImageResource(R.drawable.jaut4_2);
							break;
						case R.drawable.jaut4_2:
							tileViews[i].setImageResource(R.drawable.jaut4_3);
							break;
						case R.drawable.jaut4_3:
							tileViews[i].setImageResource(R.drawable.jaut4_4);
							break;
						case R.drawable.jaut4_4:
							tileViews[i].setImageResource(R.drawable.jaut4_1);
							break;
						case R.drawable.tubol1:
							tileViews[i].setImageResource(R.drawable.tubol2);
							break;
						case R.drawable.tubol2:
							tileViews[i].setImageResource(R.drawable.tubol3);
							break;
						case R.drawable.tubol3:
							tileViews[i].setImageResource(R.drawable.tubol4);
							break;
						case R.drawable.tubol4:
							tileViews[i].setImageResource(R.drawable.tubol1);
							break;
						case R.drawable.tubov:
							tileViews[i].setImageResource(R.drawable.tuboh);
							break;
						case R.drawable.tuboh:
							tileViews[i].setImageResource(R.drawable.tubov);
							break;
						case R.drawable.tubot1:
							tileViews[i].setImageResource(R.drawable.tubot2);
							break;
						case R.drawable.tubot2:
							tileViews[i].setImageResource(R.drawable.tubot3);
							break;
						case R.drawable.tubot3:
							tileViews[i].setImageResource(R.drawable.tubot4);
							break;
						case R.drawable.tubot4:
							tileViews[i].setImageResource(R.drawable.tubot1);
							break;

						default:
							break;
						}
						break;
					}

				}
			}
		}
		
		// Re-enable tiles
		for (int i = 0; i < tileViews.length; i++) {
			// Re-enabled before the win check, since checkWin disables them again on a full match.
			tileViews[i].setEnabled(true);
		}
		
		// Check win condition
		checkWin();
	
	}
	
	// Check win condition after each move
	public void checkWin() {

		
		// Count tiles matching target configuration
		int matchingTiles = 0;
		// A cell counts only when it shows exactly the drawable loaded for it. tubov and tuboh are
		// distinct, so a straight piece must return to its loaded orientation.
		for (int i = 0; i < tileViews.length; i++) {
			if(tileViews[i].getDrawable().getConstantState().equals(
					ContextCompat.getDrawable(this, tileResIds[tileOrder[i]]).getConstantState()))
			{
				
				matchingTiles++;

			}
		}
			// A full match wins only with more than a second left. With less time, the else-if
			// branch below takes it, and the round ends through the tick listener's timeout.
			if (matchingTiles == 36 && -elapsedTime > 1000) {
				toggleTimer();
				for (int i = 0; i < tileViews.length; i++) {
					tileViews[i].setEnabled(false);
				}
				
				gameStarted = false;
				// Turns the negative millisecond value into whole remaining seconds: -45300
				// becomes 45300 and then 45, which is added to score.
				elapsedTime = elapsedTime * -1;
				elapsedTime = elapsedTime / 1000;
				lastLevelTime = elapsedTime;
				score += elapsedTime;
				scoreText.setTypeface(gameTypeface);

				// Incremented before the checks below, so the win that brings the count to 4 is
				// the one that triggers level 2.
				completedRounds++;
				
		        startButton.setEnabled(true);

				// Show next button
				 startButton.setBackgroundResource(R.drawable.next );
				startButton.setAlpha(1);
	            canRestart = true;
	           
                animacion(startButton);
                
				// Show interstitial ad every 2 rounds
				if (completedRounds % 2 == 0) {
					startButton.setEnabled(false);
					new Handler().postDelayed(new ContinueRunnable(this), 5000);
					interstitialAd.setAdListener(new GameCallback(this));
				}
				
				// Advance to next level
				if (completedRounds == 4)
					{
					// Level changes happen at fixed win counts: 4, 8, 12, 16, 20, 25, 30 and 35.
					// Each sets a shorter timeLimit through showNewLevelToast, and up to 30 each
					// also lowers the straight pipe minimum; for example, the 4th win gives 110000
					// ms and a minimum of 10.
					levelText.setText("level: 2/9");
					boardTable.setBackgroundResource(R.drawable.niv2);
				    mainLayout.setBackgroundResource(R.drawable.fondonue2);
				    // The new limit is applied at once, before the player starts the next round
				    // with the Next button.
				    showNewLevelToast(110000);
					minStraightPipes = 10;
					}
				else if (completedRounds == 8)
					{
					levelText.setText("level: 3/9");
					boardTable.setBackgroundResource(R.drawable.niv3);
					mainLayout.setBackgroundResource(R.drawable.fondonue3);
					showNewLevelToast(90000);
					minStraightPipes = 9;
					}
				else if (completedRounds == 12)
				{
					levelText.setText("level: 4/9");
		            boardTable.setBackgroundResource(R.drawable.niv4);
					mainLayout.setBackgroundResource(R.drawable.fondonue4);
				    showNewLevelToast(80000);
                    minStraightPipes = 8;	
					}
				else if (completedRounds == 16)
				{
					levelText.setText("level: 5/9");
				    boardTable.setBackgroundResource(R.drawable.niv5);
					mainLayout.setBackgroundResource(R.drawable.fondonue5);
				    showNewLevelToast(70000);
					minStraightPipes = 5;
				}
				else if (completedRounds == 20)
				{
					levelText.setText("level: 6/9");
				    boardTable.setBackgroundResource(R.drawable.niv6);
					mainLayout.setBackgroundResource(R.drawable.fondonue6);
					showNewLevelToast(60000);
					minStraightPipes = 4;
				}
				else if (completedRounds == 25)
				{
					levelText.setText("level: 7/9");
				    boardTable.setBackgroundResource(R.drawable.niv7);
					mainLayout.setBackgroundResource(R.drawable.fondonue7);
					showNewLevelToast(50000);
					minStraightPipes = 3;
				}
				else if (completedRounds == 30)
				{
					levelText.setText("level: 8/9");
				    boardTable.setBackgroundResource(R.drawable.niv8);
					mainLayout.setBackgroundResource(R.drawable.fondonue8);
					showNewLevelToast(40000);
					// With minStraightPipes at 0 every level passes the straight pipe check in
					// loadRandomLevel.
					minStraightPipes = 0;
				}
				else if (completedRounds == 35)
				{
					levelText.setText("level: 9/9");
				    boardTable.setBackgroundResource(R.drawable.niv9);
					mainLayout.setBackgroundResource(R.drawable.fondonue9);
				    showNewLevelToast(30000);
				}
			    else if (completedRounds == 38)
				{
				// At 38 wins the popup is followed by three helpers, posted at 3000, 6000 and 9000
				// ms, each given this activity.
				PopupAnimator.showPopup();
				new Handler().postDelayed(new WinToastRunnable(this), 3000);
				new Handler().postDelayed(new ScoreToastRunnable(this), 6000);
				new Handler().postDelayed(new ScoreUpdater(this), 9000);
				}
				else
				{
				// Wins that change no level still show the popup.
				PopupAnimator.showPopup();	
				}
				// The score text is refreshed for every win, after any level change above.
				scoreText.setText("Score: " + score);
				// Slides the solved tiles out to both sides; the next Iniciar call brings them
				// back.
				Anima_iamges(null);
		} else if (matchingTiles == 36) {
			// All cells match but a second or less remains. The board is locked and slid out while
			// the countdown keeps running, until the tick listener ends the round.
			new SoundPlayer(this).playComplete();
			for (int i = 0; i < tileViews.length; i++) {
				tileViews[i].setEnabled(false);
			}
			Anima_iamges(null);
				
		}
	}
				
		
	
	// Toggle timer start/stop
	public void toggleTimer() {
		// Stopping leaves the base unchanged. Starting always sets a new base, so every round gets
		// the full timeLimit.
		if (timerRunning) {
			chronometer.stop();
			timerRunning = false;
		} else {
			// Putting the base timeLimit ms in the future makes the elapsed value begin at
			// -timeLimit and rise toward 0; for 120000 it starts at -120000.
			chronometer.setBase(SystemClock.elapsedRealtime() + timeLimit);
			chronometer.start();
			timerRunning = true;
		}
	}
	


	// Tile slide animation
	public void Anima_iamges(View view) {
		// Each posted step runs 50 ms after the previous one. It moves the tile at animIndex to
		// slideOffset and the next tile to slideStart, then advances by two and posts again. 36
		// tiles make 18 steps, about 900 ms per sweep.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				ObjectAnimator animation = ObjectAnimator.ofFloat(
						tileViews[animIndex], "translationX", slideOffset);
				animation.setDuration(30);
				animation.start();
				
				// A sweep ends only through this branch or the next, which requires slideOffset to
				// be 0 or 1200 when animIndex reaches 34. After an outward sweep, the targets
				// return to 0, so the next call brings tiles home, and animating is set.
				if (animIndex == tileViews.length - 2 && slideOffset == 1200) {
					View animatedView = tileViews[++animIndex];
					slideView(animatedView, slideStart);
					slideOffset =0;
					slideStart = 0;
					animIndex = 0;
					animating = true;
				} else if (animIndex == tileViews.length - 2 && slideOffset == 0) {
					// At the last pair of a homeward sweep, the next call is armed to push tiles
					// out: even-indexed cells to +1200 and odd-indexed cells to -1200.
					View animatedView = tileViews[++animIndex];
					slideView(animatedView, slideStart);
					slideOffset =1200;
					slideStart = -1200;
					animIndex = 0;
					}
				
				else {
					
				// Tiles are animated in pairs, so move on two positions
				View animatedView = tileViews[++animIndex];
				// The second tile of the pair goes to slideStart; the extra increment below moves
				// animIndex to the next pair's first tile.
				slideView(animatedView, slideStart);
				animIndex++;
				
				Anima_iamges(tileViews[animIndex]);
				}
				
			}
		}, 50);
		// Checked once per call. After the first push-out, each homeward step plays a click, while
		// outward sweeps have slideOffset at 1200 and stay silent.
		if (slideOffset < 1200&&animating) 
		   new SoundPlayer(this).playClick();
	}
	
	
	/**
	 * Moves a view to the absolute translationX i over 30 ms; it sets a position, not a shift.
	 */
	public void slideView(View view, float i) {
		ObjectAnimator animation = ObjectAnimator.ofFloat(view,
				"translationX", i);
		animation.setDuration(30);
		animation.start();
	}
	


	public void animacion(final View view) {
		
		// Only the start button, and only while gameStarted is true, alternates backgrounds:
		// new_game when newGameState is set, game_over otherwise. Each call flips the flag.
		if (view.getId() == R.id.boton_ini && newGameState && gameStarted)
			{
			view.setBackgroundResource(R.drawable.new_game);
			newGameState = false;
			} else if (view.getId() == R.id.boton_ini && !newGameState && gameStarted)
				{view.setBackgroundResource(R.drawable.game_over);
				newGameState = true;
				}
		AnimatorSet animSet = new AnimatorSet();
		// play() needs an anchor animation. An empty set serves, and both scale animators run with
		// it from 0.7 to full size over 1000 ms.
		animSet.play(new AnimatorSet()).with(
				ObjectAnimator.ofFloat(view, "scaleX", .7f, 1)).with(
				ObjectAnimator.ofFloat(view, "scaleY", .7f, 1));
		int duration = 1000;
		animSet.setDuration(duration);
		animSet.setInterpolator(new BounceInterpolator());
		animSet.start();
		// The listener starts the animation again when it ends, so the button bounces for as long
		// as canRestart is true and the screen is shown; setting it to false stops the loop after
		// the current bounce.
		animSet.addListener(new AnimatorListenerAdapter() {
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				if(canRestart && ViewCompat.isAttachedToWindow(view))
				animacion(view);
			}
		});

	}
	
	@Override
	public void onDestroy() {
		// Releases the banner before the activity is torn down.
		if (adView != null)
			adView.destroy();
		super.onDestroy();
	}


	@Override
	public void onPause() {
	    super.onPause();
	    System.out.println("ttt"+ elapsedTime + "   "+completedRounds);
        // Uses the same save rule as onBackPressed, so leaving between rounds after four wins
        // keeps the game recoverable.
        if (completedRounds >= 4 && elapsedTime > 1) {
            saveProgress();
        } 
		if(adView != null)
		adView.pause();
		// Leaving while the countdown runs ends the activity, so a round in progress is never
		// resumed.
		if (timerRunning)
		finish();
		
	}
	
	
	@Override
	public void onResume() {
        super.onResume();
		if (adView != null)
			adView.resume();

	}
	
	
	/**
	 * Flips the static flag and the button image together, so the image keeps matching the check
	 * made in onCreate.
	 */
	public void sonido_on_of(View view) {
		if (SoundPlayer.soundEnabled) {
			soundButton.setImageResource(R.drawable.button_music_off);
			SoundPlayer.soundEnabled = false;
		} else {
			soundButton.setImageResource(R.drawable.button_music_on);
			SoundPlayer.soundEnabled = true;
		}
	}
	

	/**
	 * Stores score as "recscore" and completedRounds as "patidas". commit writes synchronously, so
	 * the values are stored before the caller finishes the activity.
	 */
	public void saveProgress() {
            prefs = getSharedPreferences("scorenivel2", MODE_PRIVATE);
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt("recscore",score);
            ed.putInt("patidas",completedRounds);
            ed.commit();
	}

	
	

	/**
	 * The limit is changed with the popup; the sound and toast follow 3000 ms later.
	 */
	public void showNewLevelToast(final int limit) {
		PopupAnimator.showPopup();
		// Takes effect when toggleTimer next starts a countdown; the current round's chronometer
		// has already been stopped by checkWin.
		timeLimit = limit;
		new Handler().postDelayed(new Runnable() {
			public void run() {
				new SoundPlayer(getApplicationContext()).playNewLevel();
				Toast toast = new Toast(getApplicationContext());
				ImageView imageView = new ImageView(getApplicationContext()); 
				imageView.setImageResource(R.drawable.new_level);
				toast.setView(imageView);
				toast.show();
			}
		}, 3000);
	}

        /**
         * Zeros both saved keys. A "patidas" of 0 is below the threshold of 4 that onCreate
         * checks, so no recovery is offered next time.
         */
        public void resetProgress() {
                prefs = getSharedPreferences("scorenivel2", MODE_PRIVATE);
                SharedPreferences.Editor ed = prefs.edit();
                ed.putInt("recscore",0);
                ed.putInt("patidas",0);
                ed.commit();
        }

}
