/*
 * Runs a timed board puzzle as an activity: 25 image pieces each step through a fixed cycle of
 * images on every tap, and the board is solved when each piece shows the image its randomly chosen
 * layout table gives it. onCreate binds the views and image tables, deals a layout and shows it
 * solved. Iniciar deals a fresh layout, scrambles it with random rotations and starts a
 * chronometer that climbs from minus the time limit; its tick listener warns under ten seconds and
 * ends the game under one. Every tap runs checkSolved, which on a full match adds the whole
 * seconds left to the static score, counts the board and, at set board counts, shortens the limit
 * and lowers how many index-22-or-23 pieces a layout needs. After a solved board, once four or
 * more boards are won, pausing or going back saves score and count to SharedPreferences; a loss
 * clears them, and onCreate offers to recover them, while Google Mobile Ads banner and
 * interstitial ads load alongside.
 */
package app.prueba.altato.nivel1;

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
import app.altato.effects.AdFallbackRunnable;
import app.altato.effects.ButtonReenabler;
import app.altato.effects.IntTables;
import app.altato.effects.LevelIndexLookup;
import app.altato.effects.LoadProgressListener;
import app.altato.effects.PopupAnimations;
import app.altato.effects.ResetProgressListener;
import app.altato.effects.ScoreMilToastRunner;
import app.altato.effects.ScoreUpdater;
import app.altato.effects.WinToastRunner;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import base.core.app.AppGlobals;

/**
 * Every handler here (taps, chronometer ticks, Handler runnables, animator callbacks) runs on the
 * main thread, so the shared fields below are read and written without locking. The public methods
 * that take a View are shaped so they can serve as click handlers for the start button, the pieces
 * and the sound button.
 */
public class Nivel1 extends AppCompatActivity {

    /**
     * Loaded in onCreate, then paused, resumed and destroyed along with the activity's own
     * lifecycle callbacks.
     */
    public AdView adView;
    /**
     * Created and loaded once in onCreate; loadAd asks for another only while it is neither
     * loading nor loaded, and checkSolved gives it a listener on every second solved board.
     */
    public InterstitialAd interstitialAd;

    /**
     * Running total of whole seconds left over every solved board, plus any sound-button bonus. It
     * is static, so it survives when Iniciar restarts the activity; onCreate zeroes it only when
     * no saved run of four or more boards is waiting.
     */
    public static int score;
    public Typeface typeface;
    public Chronometer chronometer;
    /**
     * Flipped only by toggleTimer, which uses it to choose between start and stop; onPause
     * finishes the activity while it is true.
     */
    public boolean timerRunning;
    public long elapsedTime; // milliseconds relative to the chronometer base (negative while counting down)
    public static RelativeLayout gameContainer;
    public TextView chronoText, scoreText, levelText;
    public SharedPreferences prefs;
    public RelativeLayout mainLayout;
    public TableLayout board;
    public Button startButton;
    public ImageView soundButton;
    /**
     * Piece images: slots 0 to 27 are filled in onCreate as groups of four (0-3, 4-7, 10-13,
     * 14-17, 18-21, 24-27) and two (8-9, 22-23), and each group is the cycle a tap steps through.
     */
    public int[] pieceDrawables = new int[29];
    /**
     * Position i in this array, in pieceViewIds and in pieceIndexes always refers to the same
     * piece.
     */
    public ImageView[] pieceViews = new ImageView[25];
    /**
     * For each piece, the pieceDrawables index of its image in the solved layout; written by
     * loadRandomLayout and compared against by checkSolved.
     */
    public int[] pieceIndexes = new int[25];
    /**
     * Ids matching pieceViews one to one, used to find which array slot a tapped or randomly
     * chosen view belongs to.
     */
    public int[] pieceViewIds = new int[25];
    /**
     * The table last picked from IntTables, one value per piece in pieceViews order.
     */
    public int[] pieceConfig;

    /**
     * levelsWon counts solved boards, not levels; timeLimit is the countdown length in ms used at
     * the next timer start; bestScore is read once in onCreate; soundClicks counts sound toggles
     * since the last start.
     */
    public int levelsWon = 0, timeLimit = 90000, bestScore = 0, soundClicks = 0;
    public static long lastGameSeconds; // seconds left when the last board was solved
    /**
     * gameStarted is true from Iniciar until a board is solved, and a loss leaves it true, which
     * is how the next start press knows to restart the activity. gameOver alternates the start
     * button art inside animacion; animating turns true after the first slide-out in Anima_iamges
     * and enables its click sound.
     */
    public boolean gameStarted, gameOver, animating = false;
    /**
     * Cursor for Anima_iamges; it always holds an even index, moving 0, 2, 4 up to 24.
     */
    public int animIndex = 0;
    /**
     * Slide targets for Anima_iamges: animX for even-index pieces, animXOffset for odd ones; they
     * alternate between 0/0 and 1200/-1200.
     */
    public float animX = 0, animXOffset = 0;
    /**
     * While true, animacion keeps re-pulsing the start button; Iniciar clears it, and the loop
     * ends at the next animation end.
     */
    public boolean canRestart = true;
    /**
     * Fewest pieces with solved index 22 or 23 a dealt layout may have; loadRandomLayout rerolls
     * below it and checkSolved lowers it as levels rise.
     */
    public int minStraightPipes;

    public Nivel1() {
        // Level one demands nine such pieces, the highest minimum of any level.
        minStraightPipes = 9;
    }

    /**
     * Advances the piece whose id matches v by one image in its cycle, with no sound, no locking
     * and no solve check; Iniciar calls it for the scramble. An ImageView keeps no resource id, so
     * the shown image is identified by comparing Drawable constant states, which drawables loaded
     * from the same resource share.
     */
    public void DESORDENA_imagenes(View v) {
        for (int j = 0; j < pieceViewIds.length; j++) {
            // Locates v's slot; the outer loop keeps scanning after a match, but ids are distinct
            // so only one slot rotates.
            if (v.getId() == pieceViewIds[j]) {
                for (int i = 0; i < pieceDrawables.length; i++) {
                    // A fresh drawable is loaded for each candidate until its constant state
                    // equals the shown one, which gives the pieceDrawables entry currently
                    // displayed.
                    if (pieceViews[j].getDrawable().getConstantState().equals(
                            ContextCompat.getDrawable(this, pieceDrawables[i]).getConstantState())) {
                        // Four-image groups step 1, 2, 3, 4 and back to 1, two-image groups swap;
                        // e.g. tubov becomes tuboh and returns on the next call, while cueva1
                        // needs four calls to come back.
                        switch (pieceDrawables[i]) {
                            case R.drawable.cueva1:
                                pieceViews[j].setImageResource(R.drawable.cueva2);
                                break;
                            case R.drawable.cueva2:
                                pieceViews[j].setImageResource(R.drawable.cueva3);
                                break;
                            case R.drawable.cueva3:
                                pieceViews[j].setImageResource(R.drawable.cueva4);
                                break;
                            case R.drawable.cueva4:
                                pieceViews[j].setImageResource(R.drawable.cueva1);
                                break;
                            case R.drawable.jau1_1:
                                pieceViews[j].setImageResource(R.drawable.jau1_2);
                                break;
                            case R.drawable.jau1_2:
                                pieceViews[j].setImageResource(R.drawable.jau1_3);
                                break;
                            case R.drawable.jau1_3:
                                pieceViews[j].setImageResource(R.drawable.jau1_4);
                                break;
                            case R.drawable.jau1_4:
                                pieceViews[j].setImageResource(R.drawable.jau1_1);
                                break;
                            case R.drawable.jau2_1:
                                pieceViews[j].setImageResource(R.drawable.jau2_2);
                                break;
                            case R.drawable.jau2_2:
                                pieceViews[j].setImageResource(R.drawable.jau2_1);
                                break;
                            case R.drawable.jaul3_1:
                                pieceViews[j].setImageResource(R.drawable.jaul3_2);
                                break;
                            case R.drawable.jaul3_2:
                                pieceViews[j].setImageResource(R.drawable.jaul3_3);
                                break;
                            case R.drawable.jaul3_3:
                                pieceViews[j].setImageResource(R.drawable.jaul3_4);
                                break;
                            case R.drawable.jaul3_4:
                                pieceViews[j].setImageResource(R.drawable.jaul3_1);
                                break;
                            case R.drawable.jaut4_1:
                                pieceViews[j].setImageResource(R.drawable.jaut4_2);
                                break;
                            case R.drawable.jaut4_2:
                                pieceViews[j].setImageResource(R.drawable.jaut4_3);
                                break;
                            case R.drawable.jaut4_3:
                                pieceViews[j].setImageResource(R.drawable.jaut4_4);
                                break;
                            case R.drawable.jaut4_4:
                                pieceViews[j].setImageResource(R.drawable.jaut4_1);
                                break;
                            case R.drawable.tubol1:
                                pieceViews[j].setImageResource(R.drawable.tubol2);
                                break;
                            case R.drawable.tubol2:
                                pieceViews[j].setImageResource(R.drawable.tubol3);
                                break;
                            case R.drawable.tubol3:
                                pieceViews[j].setImageResource(R.drawable.tubol4);
                                break;
                            case R.drawable.tubol4:
                                pieceViews[j].setImageResource(R.drawable.tubol1);
                                break;
                            case R.drawable.tubov:
                                pieceViews[j].setImageResource(R.drawable.tuboh);
                                break;
                            case R.drawable.tuboh:
                                pieceViews[j].setImageResource(R.drawable.tubov);
                                break;
                            case R.drawable.tubot1:
                                pieceViews[j].setImageResource(R.drawable.tubot2);
                                break;
                            case R.drawable.tubot2:
                                pieceViews[j].setImageResource(R.drawable.tubot3);
                                break;
                            case R.drawable.tubot3:
                                pieceViews[j].setImageResource(R.drawable.tubot4);
                                break;
                            case R.drawable.tubot4:
                                pieceViews[j].setImageResource(R.drawable.tubot1);
                                break;
                        }
                        // Stops the search at the first match; going on would reach the new
                        // image's entry and rotate the piece again within the same call.
                        break;
                    }
                }
            }
        }
    }

    /**
     * Start button handler. Offline, it calls AppGlobals.requireNetwork and asks WifiManager to
     * turn Wi-Fi on, and the press goes no further. Online, it either restarts the activity when a
     * game is already under way or deals, scrambles and starts a new board.
     */
    public void Iniciar(View v) {
        //compruebo conexion a internet
        boolean connection = true;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo gives null when no network is active, which is treated as offline
        // just like an unconnected one.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork == null || !activeNetwork.isConnected()) {
            connection = false;
            AppGlobals.requireNetwork(this);
            //Activo wifi
            WifiManager wifi = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            wifi.setWifiEnabled(true);
        }
        // Only a connected press starts play; an offline press ends after the Wi-Fi request, so
        // the player has to press again.
        if (connection) {
            // Resets the counter behind the twentieth-toggle bonus in sonido_on_of for every run.
            soundClicks = 0;
            // A second press while a game runs reopens this activity, starting again from a new
            // board, and closes this one.
            if (gameStarted) {
                startActivity(new Intent(getApplicationContext(), Nivel1.class));
                finish();
                // Set right after startActivity and finish so the two animations apply to this
                // switch between instances.
                overridePendingTransition(R.anim.anima1, R.anim.anima2);
            } else {
                // Switches the board to its playing background.
                board.setBackgroundResource(R.drawable.fomdo5);
                // Runs the piece slide: after a solve this brings the pieces back from their
                // slid-out positions, while on the very first start they are already at 0 and do
                // not visibly move.
                Anima_iamges(null);
                // Replaces the layout shown since onCreate or the last solve, using the current
                // minStraightPipes, so a new level's minimum applies to its first board.
                loadRandomLayout();
                // show the solved layout and enable the pieces
                for (int i = 0; i < pieceViews.length; i++) {
                    // Each piece first shows its solved image, so the scramble below starts from a
                    // solvable state reached only by rotations.
                    pieceViews[i].setImageResource(pieceDrawables[pieceIndexes[i]]);
                    // Pieces become tappable only now; onCreate left them disabled.
                    pieceViews[i].setEnabled(true);
                }
                // scramble the board by rotating random pieces
                for (int a = 0; a < 60; a++) {
                    // Picks an index from 0 to 24; sixty rotations are applied.
                    DESORDENA_imagenes(pieceViews[(int) (Math.random() * 25)]);
                }
                // timerRunning is false on both paths into this branch (first start, or after
                // checkSolved stopped it), so this starts a fresh countdown of timeLimit ms.
                toggleTimer();
                gameStarted = true;
                // The button is hidden and disabled until a solve or a loss shows it again, and
                // clearing canRestart ends its pulse loop.
                startButton.setEnabled(false);
                startButton.setAlpha(0);
                canRestart = false;
            }
        }
    }

    @Override
    public void onBackPressed() {

        // elapsedTime is negative while a board runs and positive whole seconds after checkSolved
        // converts it, so saving needs four or more boards won and the last board solved; e.g.
        // four boards won with 12 s left saves, mid-board nothing is written.
        if (levelsWon >= 4 && elapsedTime > 1) {
            saveProgress();
        }
        // Finishes and opens the menu itself instead of using the default back handling.
        finish();
        Intent menu = new Intent(this, MainActivity.class);
        startActivity(menu);
        AdFallbackRunnable.cancelPending();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel1);


        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus arg0) {
            }
        });

        // Buscar la vista del anuncio
        adView = (AdView) findViewById(R.id.ad_view);
        // The banner request is built and sent right away, alongside the initialization call
        // above.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        // The interstitial is created and requested once here; later requests go through loadAd.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        interstitialAd.loadAd(new AdRequest.Builder().build());

        // All saved values for this activity live in the "scorenivel1" file: "scoren1" is the best
        // score, while "recscore" and "patidas" are written by saveProgress and resetProgress.
        prefs = getSharedPreferences("scorenivel1", Context.MODE_PRIVATE);
        // Compared with score when time runs out to decide whether the record screen opens.
        bestScore = prefs.getInt("scoren1", 0);

        // Loaded once and reused for the score, level and chronometer texts.
        typeface = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");

        AppGlobals.currentActivity = this;

        gameContainer = (RelativeLayout) findViewById(R.id.contenedor1);
        mainLayout = (RelativeLayout) findViewById(R.id.Relativ_Principal);
        chronoText = (TextView) findViewById(R.id.texCrono);
        chronometer = (Chronometer) findViewById(R.id.chronometer);
        startButton = (Button) findViewById(R.id.boton_ini);

        board = (TableLayout) findViewById(R.id.tableBoard);

        scoreText = (TextView) findViewById(R.id.tex1);
        scoreText.setTypeface(typeface);
        levelText = (TextView) findViewById(R.id.tex2);
        levelText.setTypeface(typeface);


        // patidas holds levelsWon as stored by saveProgress, so only a run that reached four
        // solved boards is offered for recovery. The dialog cannot be cancelled, so one of the two
        // listeners, each given this activity, always handles it.
        if (prefs.getInt("patidas", 0) >= 4) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    this, android.R.style.Theme_Dialog);
            builder.setTitle("!Super Pipes!");
            builder.setMessage("¿Recover the last game?");
            builder.setCancelable(false);

            builder.setPositiveButton("OK",
                    new LoadProgressListener(this));
            builder.setNegativeButton("Cancel",
                    new ResetProgressListener(this));
            builder.show();
        } else {
            // No run to recover: score is static and may still hold a previous instance's total,
            // so it is cleared here.
            score = 0;
        }

        soundButton = (ImageView) findViewById(R.id.botonsonido);
        // The icon mirrors the static SoundPlayer.soundEnabled flag, which sonido_on_of flips.
        if (SoundPlayer.soundEnabled) {
            soundButton.setImageResource(R.drawable.button_music_on);
        }
        if (!SoundPlayer.soundEnabled) {
            soundButton.setImageResource(R.drawable.button_music_off);
        }

        // populate the full list of the available piece images
        pieceDrawables[0] = R.drawable.cueva1;
        pieceDrawables[1] = R.drawable.cueva2;
        pieceDrawables[2] = R.drawable.cueva3;
        pieceDrawables[3] = R.drawable.cueva4;

        pieceDrawables[4] = R.drawable.jau1_1;
        pieceDrawables[5] = R.drawable.jau1_2;
        pieceDrawables[6] = R.drawable.jau1_3;
        pieceDrawables[7] = R.drawable.jau1_4;

        pieceDrawables[8] = R.drawable.jau2_1;
        pieceDrawables[9] = R.drawable.jau2_2;

        pieceDrawables[10] = R.drawable.jaul3_1;
        pieceDrawables[11] = R.drawable.jaul3_2;
        pieceDrawables[12] = R.drawable.jaul3_3;
        pieceDrawables[13] = R.drawable.jaul3_4;

        pieceDrawables[14] = R.drawable.jaut4_1;
        pieceDrawables[15] = R.drawable.jaut4_2;
        pieceDrawables[16] = R.drawable.jaut4_3;
        pieceDrawables[17] = R.drawable.jaut4_4;

        pieceDrawables[18] = R.drawable.tubol1;
        pieceDrawables[19] = R.drawable.tubol2;
        pieceDrawables[20] = R.drawable.tubol3;
        pieceDrawables[21] = R.drawable.tubol4;

        pieceDrawables[22] = R.drawable.tubov;
        pieceDrawables[23] = R.drawable.tuboh;

        pieceDrawables[24] = R.drawable.tubot1;
        pieceDrawables[25] = R.drawable.tubot2;
        pieceDrawables[26] = R.drawable.tubot3;
        pieceDrawables[27] = R.drawable.tubot4;

        // association between the views and their IDs
        pieceViewIds[0] = R.id.imageButton1;
        pieceViewIds[1] = R.id.imageButton2;
        pieceViewIds[2] = R.id.imageButton3;
        pieceViewIds[3] = R.id.imageButton4;
        pieceViewIds[4] = R.id.imageButton41;
        pieceViewIds[5] = R.id.imageButton5;
        pieceViewIds[6] = R.id.imageButton6;
        pieceViewIds[7] = R.id.imageButton7;
        pieceViewIds[8] = R.id.imageButton8;
        pieceViewIds[9] = R.id.imageButton81;
        pieceViewIds[10] = R.id.imageButton9;
        pieceViewIds[11] = R.id.imageButton10;
        pieceViewIds[12] = R.id.imageButton11;
        pieceViewIds[13] = R.id.imageButton12;
        pieceViewIds[14] = R.id.imageButton121;
        pieceViewIds[15] = R.id.imageButton13;
        pieceViewIds[16] = R.id.imageButton14;
        pieceViewIds[17] = R.id.imageButton15;
        pieceViewIds[18] = R.id.imageButton16;
        pieceViewIds[19] = R.id.imageButton161;
        pieceViewIds[20] = R.id.imageButton17;
        pieceViewIds[21] = R.id.imageButton18;
        pieceViewIds[22] = R.id.imageButton19;
        pieceViewIds[23] = R.id.imageButton20;
        pieceViewIds[24] = R.id.imageButton201;

        // association between the views and their object
        pieceViews[0] = (ImageView) findViewById(R.id.imageButton1);
        pieceViews[1] = (ImageView) findViewById(R.id.imageButton2);
        pieceViews[2] = (ImageView) findViewById(R.id.imageButton3);
        pieceViews[3] = (ImageView) findViewById(R.id.imageButton4);
        pieceViews[4] = (ImageView) findViewById(R.id.imageButton41);
        pieceViews[5] = (ImageView) findViewById(R.id.imageButton5);
        pieceViews[6] = (ImageView) findViewById(R.id.imageButton6);
        pieceViews[7] = (ImageView) findViewById(R.id.imageButton7);
        pieceViews[8] = (ImageView) findViewById(R.id.imageButton8);
        pieceViews[9] = (ImageView) findViewById(R.id.imageButton81);
        pieceViews[10] = (ImageView) findViewById(R.id.imageButton9);
        pieceViews[11] = (ImageView) findViewById(R.id.imageButton10);
        pieceViews[12] = (ImageView) findViewById(R.id.imageButton11);
        pieceViews[13] = (ImageView) findViewById(R.id.imageButton12);
        pieceViews[14] = (ImageView) findViewById(R.id.imageButton121);
        pieceViews[15] = (ImageView) findViewById(R.id.imageButton13);
        pieceViews[16] = (ImageView) findViewById(R.id.imageButton14);
        pieceViews[17] = (ImageView) findViewById(R.id.imageButton15);
        pieceViews[18] = (ImageView) findViewById(R.id.imageButton16);
        pieceViews[19] = (ImageView) findViewById(R.id.imageButton161);
        pieceViews[20] = (ImageView) findViewById(R.id.imageButton17);
        pieceViews[21] = (ImageView) findViewById(R.id.imageButton18);
        pieceViews[22] = (ImageView) findViewById(R.id.imageButton19);
        pieceViews[23] = (ImageView) findViewById(R.id.imageButton20);
        pieceViews[24] = (ImageView) findViewById(R.id.imageButton201);

        // The first layout is dealt under the constructor's minimum of nine; Iniciar deals another
        // before play begins.
        loadRandomLayout();

        // show the solved layout with the pieces disabled
        for (int i = 0; i < pieceViews.length; i++) {
            pieceViews[i].setImageResource(pieceDrawables[pieceIndexes[i]]);
            // Disabled so taps do nothing until Iniciar enables the pieces.
            pieceViews[i].setEnabled(false);
        }

        // timer
        chronometer
                .setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
                    @Override
                    public void onChronometerTick(Chronometer chrono) {
                        chronometer = chrono;
                        // The base was set to the start time plus timeLimit, so this climbs from
                        // -timeLimit to zero; e.g. with 90000 ms, one second after start it is
                        // -89000 and the text reads -89, since long division truncates toward
                        // zero.
                        elapsedTime = SystemClock.elapsedRealtime() - chronometer.getBase();

                        // Blue is set on every tick and replaced with red below while under ten
                        // seconds remain, so the red lasts only while that holds.
                        chronoText.setTypeface(typeface);
                        chronoText.setTextColor(Color.BLUE);
                        chronoText.setText("" + elapsedTime / 1000);

                        // Fewer than ten seconds left, e.g. -9000 gives 9000, which is below
                        // 10000, so every remaining tick plays the warning.
                        if (-elapsedTime < 10000 && gameStarted) {
                            new SoundPlayer(getApplicationContext()).playTimeWarning();

                            chronoText.setTypeface(typeface);
                            chronoText.setTextColor(Color.RED);
                        }

                        // Less than one second left ends the game; after a solve gameStarted is
                        // false and the timer is stopped, so a solved board never reaches this.
                        if (elapsedTime > -1000 && gameStarted) {
                            new SoundPlayer(getApplicationContext()).playGameOver();

                            Toast toast = new Toast(getApplicationContext());
                            LayoutInflater inflater = getLayoutInflater();

                            toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
                            View layout = inflater.inflate(R.layout.toast_pierde,
                                    (ViewGroup) findViewById(R.id.relaToastPierde));

                            toast.setDuration(Toast.LENGTH_LONG);
                            toast.setView(layout);
                            toast.show();

                            // The timer is running here, so this stops it, the lost board is
                            // locked, and saved progress is cleared, so a lost run cannot be
                            // recovered.
                            toggleTimer();
                            for (int i = 0; i < pieceViews.length; i++) {
                                pieceViews[i].setEnabled(false);
                            }
                            resetProgress();

                            // A record is offered only past two solved boards and above the best
                            // score read in onCreate; e.g. three boards won, score 140 against a
                            // best of 120, waits four seconds, then resets the button and opens
                            // Guardar_records with the score and level 1.
                            if (levelsWon > 2 && score > bestScore) {
                                Handler handlerLoseUptadeScore = new Handler();
                                handlerLoseUptadeScore.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The same button reset as the else branch, only delayed
                                        // together with the record screen.
                                        canRestart = true;
                                        startButton.setAlpha(1);
                                        startButton.setEnabled(true);
                                        // gameStarted is still true after a loss, so every pulse
                                        // of animacion swaps the button between its game_over and
                                        // new_game art.
                                        animacion(startButton);

                                        Intent record = new Intent(getApplicationContext(), Guardar_records.class);
                                        record.putExtra("puntaje", score);
                                        record.putExtra("nivel", 1);
                                        startActivity(record);
                                    }
                                }, 4000); // 4000 = 4 segundos
                            } else {
                                canRestart = true;
                                startButton.setAlpha(1);
                                startButton.setEnabled(true);
                                animacion(startButton);
                            }
                        }
                    }
                });
        // Starts the start button's pulse loop; canRestart begins true and gameStarted false, so
        // its art is left as it is.
        animacion(startButton);
    }

    /**
     * Tap handler for a piece: plays a click, steps the tapped piece one image along its cycle,
     * then checks the board. Its switch must stay identical to the one in DESORDENA_imagenes so
     * that every scrambled piece can be tapped back to its solved image.
     */
    public void onclicImagenes(View v) {
        new SoundPlayer(this).playClick();

        // All pieces are disabled while the tap is handled and enabled again before the board
        // is checked, which locks them once it is solved.
        for (int i = 0; i < pieceViews.length; i++) {
            pieceViews[i].setEnabled(false);
        }

        for (int j = 0; j < pieceViewIds.length; j++) {
            if (v.getId() == pieceViewIds[j]) {
                for (int i = 0; i < pieceDrawables.length; i++) {
                    // Identifies the shown image by constant state, as in DESORDENA_imagenes.
                    if (pieceViews[j].getDrawable().getConstantState().equals(
                            ContextCompat.getDrawable(this, pieceDrawables[i]).getConstantState())) {
                        switch (pieceDrawables[i]) {
                            case R.drawable.cueva1:
                                pieceViews[j].setImageResource(R.drawable.cueva2);
                                break;
                            case R.drawable.cueva2:
                                pieceViews[j].setImageResource(R.drawable.cueva3);
                                break;
                            case R.drawable.cueva3:
                                pieceViews[j].setImageResource(R.drawable.cueva4);
                                break;
                            case R.drawable.cueva4:
                                pieceViews[j].setImageResource(R.drawable.cueva1);
                                break;
                            case R.drawable.jau1_1:
                                pieceViews[j].setImageResource(R.drawable.jau1_2);
                                break;
                            case R.drawable.jau1_2:
                                pieceViews[j].setImageResource(R.drawable.jau1_3);
                                break;
                            case R.drawable.jau1_3:
                                pieceViews[j].setImageResource(R.drawable.jau1_4);
                                break;
                            case R.drawable.jau1_4:
                                pieceViews[j].setImageResource(R.drawable.jau1_1);
                                break;
                            case R.drawable.jau2_1:
                                pieceViews[j].setImageResource(R.drawable.jau2_2);
                                break;
                            case R.drawable.jau2_2:
                                pieceViews[j].setImageResource(R.drawable.jau2_1);
                                break;
                            case R.drawable.jaul3_1:
                                pieceViews[j].setImageResource(R.drawable.jaul3_2);
                                break;
                            case R.drawable.jaul3_2:
                                pieceViews[j].setImageResource(R.drawable.jaul3_3);
                                break;
                            case R.drawable.jaul3_3:
                                pieceViews[j].setImageResource(R.drawable.jaul3_4);
                                break;
                            case R.drawable.jaul3_4:
                                pieceViews[j].setImageResource(R.drawable.jaul3_1);
                                break;
                            case R.drawable.jaut4_1:
                                pieceViews[j].setImageResource(R.drawable.jaut4_2);
                                break;
                            case R.drawable.jaut4_2:
                                pieceViews[j].setImageResource(R.drawable.jaut4_3);
                                break;
                            case R.drawable.jaut4_3:
                                pieceViews[j].setImageResource(R.drawable.jaut4_4);
                                break;
                            case R.drawable.jaut4_4:
                                pieceViews[j].setImageResource(R.drawable.jaut4_1);
                                break;
                            case R.drawable.tubol1:
                                pieceViews[j].setImageResource(R.drawable.tubol2);
                                break;
                            case R.drawable.tubol2:
                                pieceViews[j].setImageResource(R.drawable.tubol3);
                                break;
                            case R.drawable.tubol3:
                                pieceViews[j].setImageResource(R.drawable.tubol4);
                                break;
                            case R.drawable.tubol4:
                                pieceViews[j].setImageResource(R.drawable.tubol1);
                                break;
                            case R.drawable.tubov:
                                pieceViews[j].setImageResource(R.drawable.tuboh);
                                break;
                            case R.drawable.tuboh:
                                pieceViews[j].setImageResource(R.drawable.tubov);
                                break;
                            case R.drawable.tubot1:
                                pieceViews[j].setImageResource(R.drawable.tubot2);
                                break;
                            case R.drawable.tubot2:
                                pieceViews[j].setImageResource(R.drawable.tubot3);
                                break;
                            case R.drawable.tubot3:
                                pieceViews[j].setImageResource(R.drawable.tubot4);
                                break;
                            case R.drawable.tubot4:
                                pieceViews[j].setImageResource(R.drawable.tubot1);
                                break;
                        }
                        // Stops at the first match so the new image is not found again and rotated
                        // a second time.
                        break;
                    }
                }
            }
        }

        for (int i = 0; i < pieceViews.length; i++) {
            pieceViews[i].setEnabled(true);
        }
        // Runs after every tap, so a solve is caught on the tap that completes it.
        checkSolved();
    }

    /**
     * Counts pieces whose image equals their solved image; with all 25 matching it either scores
     * the board and advances the level, or, in the last second, only marks it complete.
     */
    public void checkSolved() {
        int solvedPieces = 0;

        for (int i = 0; i < pieceViews.length; i++) {
            // Compares each piece against pieceDrawables[pieceIndexes[i]], its image in the dealt
            // layout.
            if (pieceViews[i].getDrawable().getConstantState().equals(
                    ContextCompat.getDrawable(this, pieceDrawables[pieceIndexes[i]])
                            .getConstantState())) {
                solvedPieces++;
            }
        }

        // Needs more than one second left, judged by the value from the last tick.
        if (solvedPieces == 25 && elapsedTime < -1000) {

            // Stopped before elapsedTime is converted, so no later tick overwrites the converted
            // value.
            toggleTimer();
            for (int i = 0; i < pieceViews.length; i++) {
                pieceViews[i].setEnabled(false);
            }

            gameStarted = false;
            // Turns the remaining time into whole seconds: -37400 becomes 37400, then 37 after
            // long division, which goes into lastGameSeconds and is added to score.
            elapsedTime = -elapsedTime;
            elapsedTime /= 1000;
            lastGameSeconds = elapsedTime;
            score += elapsedTime;
            scoreText.setTypeface(typeface);
            // levelsWon counts boards; the branches below fire at the counts 4, 8, 12, 16, 20, 25,
            // 30, 35 and 38.
            levelsWon++;

            // The same button starts the next board; with gameStarted now false, Iniciar deals it
            // in place rather than restarting the activity.
            startButton.setEnabled(true);

            startButton.setBackgroundResource(R.drawable.next);
            startButton.setAlpha(1);
            canRestart = true;

            animacion(startButton);

            //Cada dos nivles mostrar anuncio
            if (levelsWon % 2 == 0) {
                // On every second solved board the start button is disabled again; the runnable
                // posted for five seconds later and the interstitial's listener both receive this
                // activity.
                startButton.setEnabled(false);
                Handler handlerapareceanuncio = new Handler();
                handlerapareceanuncio.postDelayed(new AdFallbackRunnable(this), 5000);
                interstitialAd.setAdListener(new ButtonReenabler(this));
            }

            // Each level change sets the header text, both backgrounds, a shorter limit and a
            // lower minimum: 4 boards give level 2 with 80 s and 7, then 70 s and 6, 60 s and 5,
            // 50 s and 4, 40 s and 3, 30 s and 2, 25 s and 0.
            if (levelsWon == 4) {
                levelText.setText("level:2/9 ");
                mainLayout.setBackgroundResource(R.drawable.fondonue2);
                board.setBackgroundResource(R.drawable.niv2);
                // showLevelStart sets the new limit at once, so the next board uses it.
                showLevelStart(80000);
                // Set after this solve, so it governs the loadRandomLayout call in the next
                // Iniciar.
                minStraightPipes = 7;
            } else if (levelsWon == 8) {
                levelText.setText("level:3/9 ");
                board.setBackgroundResource(R.drawable.niv3);
                mainLayout.setBackgroundResource(R.drawable.fondonue3);
                showLevelStart(70000);
                minStraightPipes = 6;
            } else if (levelsWon == 12) {
                levelText.setText("level:4/9 ");
                board.setBackgroundResource(R.drawable.niv4);
                mainLayout.setBackgroundResource(R.drawable.fondonue4);
                showLevelStart(60000);
                minStraightPipes = 5;
            } else if (levelsWon == 16) {
                levelText.setText("level:5/9 ");
                board.setBackgroundResource(R.drawable.niv5);
                mainLayout.setBackgroundResource(R.drawable.fondonue5);
                showLevelStart(50000);
                minStraightPipes = 4;
            } else if (levelsWon == 20) {
                levelText.setText("level:6/9 ");
                board.setBackgroundResource(R.drawable.niv6);
                mainLayout.setBackgroundResource(R.drawable.fondonue6);
                showLevelStart(40000);
                minStraightPipes = 3;
            } else if (levelsWon == 25) {
                levelText.setText("level:7/9 ");
                board.setBackgroundResource(R.drawable.niv7);
                mainLayout.setBackgroundResource(R.drawable.fondonue7);
                showLevelStart(30000);
                minStraightPipes = 2;
            } else if (levelsWon == 30) {
                levelText.setText("level:8/9 ");
                board.setBackgroundResource(R.drawable.niv8);
                mainLayout.setBackgroundResource(R.drawable.fondonue8);
                showLevelStart(25000);
                minStraightPipes = 0;
            } else if (levelsWon == 35) {
                // Level nine keeps the minimum of 0 set at level eight and only shortens the limit
                // to 20 s.
                showLevelStart(20000);
                levelText.setText("level:9/9 ");
                board.setBackgroundResource(R.drawable.niv9);
                mainLayout.setBackgroundResource(R.drawable.fondonue9);
            } else if (levelsWon == 38) {
                // Three boards into level nine the popup is followed by three runners at three,
                // six and nine seconds; later solves fall to the plain popup below.
                PopupAnimations.showPopup();
                Handler handlerParabanner = new Handler();
                handlerParabanner.postDelayed(new WinToastRunner(this), 3000);
                Handler handlerParabanner1 = new Handler();
                handlerParabanner1.postDelayed(new ScoreMilToastRunner(this), 6000);
                Handler handlerParabanner2 = new Handler();
                handlerParabanner2.postDelayed(new ScoreUpdater(this), 9000);
            } else {
                // A board count with no level change only shows the popup.
                PopupAnimations.showPopup();
            }

            // The label is refreshed only here, so the sound-button bonus appears after the next
            // solve.
            scoreText.setText("* Score: " + score);
            // Slides the pieces apart; the call in Iniciar brings them back.
            Anima_iamges(null);
        } else if (solvedPieces == 25) {
            new SoundPlayer(this).playComplete();

            for (int i = 0; i < pieceViews.length; i++) {
                pieceViews[i].setEnabled(false);
            }
            Anima_iamges(null);
        }
    }

    /**
     * Picks one of 300 tables at random, turns its values into solved image indexes and deals
     * again until the layout has at least minStraightPipes pieces at index 22 or 23.
     */
    public void loadRandomLayout() {

        IntTables tables = new IntTables();
        int[] selectedTable;
        // Math.random() is below 1, so the cast yields 0 to 299 and case n selects table n+1, each
        // with equal chance.
        switch ((int) (Math.random() * 300)) {
            case 0:
                selectedTable = tables.valueTable001;
                break;
            case 1:
                selectedTable = tables.valueTable002;
                break;
            case 2:
                selectedTable = tables.valueTable003;
                break;
            case 3:
                selectedTable = tables.valueTable004;
                break;
            case 4:
                selectedTable = tables.valueTable005;
                break;
            case 5:
                selectedTable = tables.valueTable006;
                break;
            case 6:
                selectedTable = tables.valueTable007;
                break;
            case 7:
                selectedTable = tables.valueTable008;
                break;
            case 8:
                selectedTable = tables.valueTable009;
                break;
            case 9:
                selectedTable = tables.valueTable010;
                break;
            case 10:
                selectedTable = tables.valueTable011;
                break;
            case 11:
                selectedTable = tables.valueTable012;
                break;
            case 12:
                selectedTable = tables.valueTable013;
                break;
            case 13:
                selectedTable = tables.valueTable014;
                break;
            case 14:
                selectedTable = tables.valueTable015;
                break;
            case 15:
                selectedTable = tables.valueTable016;
                break;
            case 16:
                selectedTable = tables.valueTable017;
                break;
            case 17:
                selectedTable = tables.valueTable018;
                break;
            case 18:
                selectedTable = tables.valueTable019;
                break;
            case 19:
                selectedTable = tables.valueTable020;
                break;
            case 20:
                selectedTable = tables.valueTable021;
                break;
            case 21:
                selectedTable = tables.valueTable022;
                break;
            case 22:
                selectedTable = tables.valueTable023;
                break;
            case 23:
                selectedTable = tables.valueTable024;
                break;
            case 24:
                selectedTable = tables.valueTable025;
                break;
            case 25:
                selectedTable = tables.valueTable026;
                break;
            case 26:
                selectedTable = tables.valueTable027;
                break;
            case 27:
                selectedTable = tables.valueTable028;
                break;
            case 28:
                selectedTable = tables.valueTable029;
                break;
            case 29:
                selectedTable = tables.valueTable030;
                break;
            case 30:
                selectedTable = tables.valueTable031;
                break;
            case 31:
                selectedTable = tables.valueTable032;
                break;
            case 32:
                selectedTable = tables.valueTable033;
                break;
            case 33:
                selectedTable = tables.valueTable034;
                break;
            case 34:
                selectedTable = tables.valueTable035;
                break;
            case 35:
                selectedTable = tables.valueTable036;
                break;
            case 36:
                selectedTable = tables.valueTable037;
                break;
            case 37:
                selectedTable = tables.valueTable038;
                break;
            case 38:
                selectedTable = tables.valueTable039;
                break;
            case 39:
                selectedTable = tables.valueTable040;
                break;
            case 40:
                selectedTable = tables.valueTable041;
                break;
            case 41:
                selectedTable = tables.valueTable042;
                break;
            case 42:
                selectedTable = tables.valueTable043;
                break;
            case 43:
                selectedTable = tables.valueTable044;
                break;
            case 44:
                selectedTable = tables.valueTable045;
                break;
            case 45:
                selectedTable = tables.valueTable046;
                break;
            case 46:
                selectedTable = tables.valueTable047;
                break;
            case 47:
                selectedTable = tables.valueTable048;
                break;
            case 48:
                selectedTable = tables.valueTable049;
                break;
            case 49:
                selectedTable = tables.valueTable050;
                break;
            case 50:
                selectedTable = tables.valueTable051;
                break;
            case 51:
                selectedTable = tables.valueTable052;
                break;
            case 52:
                selectedTable = tables.valueTable053;
                break;
            case 53:
                selectedTable = tables.valueTable054;
                break;
            case 54:
                selectedTable = tables.valueTable055;
                break;
            case 55:
                selectedTable = tables.valueTable056;
                break;
            case 56:
                selectedTable = tables.valueTable057;
                break;
            case 57:
                selectedTable = tables.valueTable058;
                break;
            case 58:
                selectedTable = tables.valueTable059;
                break;
            case 59:
                selectedTable = tables.valueTable060;
                break;
            case 60:
                selectedTable = tables.valueTable061;
                break;
            case 61:
                selectedTable = tables.valueTable062;
                break;
            case 62:
                selectedTable = tables.valueTable063;
                break;
            case 63:
                selectedTable = tables.valueTable064;
                break;
            case 64:
                selectedTable = tables.valueTable065;
                break;
            case 65:
                selectedTable = tables.valueTable066;
                break;
            case 66:
                selectedTable = tables.valueTable067;
                break;
            case 67:
                selectedTable = tables.valueTable068;
                break;
            case 68:
                selectedTable = tables.valueTable069;
                break;
            case 69:
                selectedTable = tables.valueTable070;
                break;
            case 70:
                selectedTable = tables.valueTable071;
                break;
            case 71:
                selectedTable = tables.valueTable072;
                break;
            case 72:
                selectedTable = tables.valueTable073;
                break;
            case 73:
                selectedTable = tables.valueTable074;
                break;
            case 74:
                selectedTable = tables.valueTable075;
                break;
            case 75:
                selectedTable = tables.valueTable076;
                break;
            case 76:
                selectedTable = tables.valueTable077;
                break;
            case 77:
                selectedTable = tables.valueTable078;
                break;
            case 78:
                selectedTable = tables.valueTable079;
                break;
            case 79:
                selectedTable = tables.valueTable080;
                break;
            case 80:
                selectedTable = tables.valueTable081;
                break;
            case 81:
                selectedTable = tables.valueTable082;
                break;
            case 82:
                selectedTable = tables.valueTable083;
                break;
            case 83:
                selectedTable = tables.valueTable084;
                break;
            case 84:
                selectedTable = tables.valueTable085;
                break;
            case 85:
                selectedTable = tables.valueTable086;
                break;
            case 86:
                selectedTable = tables.valueTable087;
                break;
            case 87:
                selectedTable = tables.valueTable088;
                break;
            case 88:
                selectedTable = tables.valueTable089;
                break;
            case 89:
                selectedTable = tables.valueTable090;
                break;
            case 90:
                selectedTable = tables.valueTable091;
                break;
            case 91:
                selectedTable = tables.valueTable092;
                break;
            case 92:
                selectedTable = tables.valueTable093;
                break;
            case 93:
                selectedTable = tables.valueTable094;
                break;
            case 94:
                selectedTable = tables.valueTable095;
                break;
            case 95:
                selectedTable = tables.valueTable096;
                break;
            case 96:
                selectedTable = tables.valueTable097;
                break;
            case 97:
                selectedTable = tables.valueTable098;
                break;
            case 98:
                selectedTable = tables.valueTable099;
                break;
            case 99:
                selectedTable = tables.valueTable100;
                break;
            case 100:
                selectedTable = tables.valueTable101;
                break;
            case 101:
                selectedTable = tables.valueTable102;
                break;
            case 102:
                selectedTable = tables.valueTable103;
                break;
            case 103:
                selectedTable = tables.valueTable104;
                break;
            case 104:
                selectedTable = tables.valueTable105;
                break;
            case 105:
                selectedTable = tables.valueTable106;
                break;
            case 106:
                selectedTable = tables.valueTable107;
                break;
            case 107:
                selectedTable = tables.valueTable108;
                break;
            case 108:
                selectedTable = tables.valueTable109;
                break;
            case 109:
                selectedTable = tables.valueTable110;
                break;
            case 110:
                selectedTable = tables.valueTable111;
                break;
            case 111:
                selectedTable = tables.valueTable112;
                break;
            case 112:
                selectedTable = tables.valueTable113;
                break;
            case 113:
                selectedTable = tables.valueTable114;
                break;
            case 114:
                selectedTable = tables.valueTable115;
                break;
            case 115:
                selectedTable = tables.valueTable116;
                break;
            case 116:
                selectedTable = tables.valueTable117;
                break;
            case 117:
                selectedTable = tables.valueTable118;
                break;
            case 118:
                selectedTable = tables.valueTable119;
                break;
            case 119:
                selectedTable = tables.valueTable120;
                break;
            case 120:
                selectedTable = tables.valueTable121;
                break;
            case 121:
                selectedTable = tables.valueTable122;
                break;
            case 122:
                selectedTable = tables.valueTable123;
                break;
            case 123:
                selectedTable = tables.valueTable124;
                break;
            case 124:
                selectedTable = tables.valueTable125;
                break;
            case 125:
                selectedTable = tables.valueTable126;
                break;
            case 126:
                selectedTable = tables.valueTable127;
                break;
            case 127:
                selectedTable = tables.valueTable128;
                break;
            case 128:
                selectedTable = tables.valueTable129;
                break;
            case 129:
                selectedTable = tables.valueTable130;
                break;
            case 130:
                selectedTable = tables.valueTable131;
                break;
            case 131:
                selectedTable = tables.valueTable132;
                break;
            case 132:
                selectedTable = tables.valueTable133;
                break;
            case 133:
                selectedTable = tables.valueTable134;
                break;
            case 134:
                selectedTable = tables.valueTable135;
                break;
            case 135:
                selectedTable = tables.valueTable136;
                break;
            case 136:
                selectedTable = tables.valueTable137;
                break;
            case 137:
                selectedTable = tables.valueTable138;
                break;
            case 138:
                selectedTable = tables.valueTable139;
                break;
            case 139:
                selectedTable = tables.valueTable140;
                break;
            case 140:
                selectedTable = tables.valueTable141;
                break;
            case 141:
                selectedTable = tables.valueTable142;
                break;
            case 142:
                selectedTable = tables.valueTable143;
                break;
            case 143:
                selectedTable = tables.valueTable144;
                break;
            case 144:
                selectedTable = tables.valueTable145;
                break;
            case 145:
                selectedTable = tables.valueTable146;
                break;
            case 146:
                selectedTable = tables.valueTable147;
                break;
            case 147:
                selectedTable = tables.valueTable148;
                break;
            case 148:
                selectedTable = tables.valueTable149;
                break;
            case 149:
                selectedTable = tables.valueTable150;
                break;
            case 150:
                selectedTable = tables.valueTable151;
                break;
            case 151:
                selectedTable = tables.valueTable152;
                break;
            case 152:
                selectedTable = tables.valueTable153;
                break;
            case 153:
                selectedTable = tables.valueTable154;
                break;
            case 154:
                selectedTable = tables.valueTable155;
                break;
            case 155:
                selectedTable = tables.valueTable156;
                break;
            case 156:
                selectedTable = tables.valueTable157;
                break;
            case 157:
                selectedTable = tables.valueTable158;
                break;
            case 158:
                selectedTable = tables.valueTable159;
                break;
            case 159:
                selectedTable = tables.valueTable160;
                break;
            case 160:
                selectedTable = tables.valueTable161;
                break;
            case 161:
                selectedTable = tables.valueTable162;
                break;
            case 162:
                selectedTable = tables.valueTable163;
                break;
            case 163:
                selectedTable = tables.valueTable164;
                break;
            case 164:
                selectedTable = tables.valueTable165;
                break;
            case 165:
                selectedTable = tables.valueTable166;
                break;
            case 166:
                selectedTable = tables.valueTable167;
                break;
            case 167:
                selectedTable = tables.valueTable168;
                break;
            case 168:
                selectedTable = tables.valueTable169;
                break;
            case 169:
                selectedTable = tables.valueTable170;
                break;
            case 170:
                selectedTable = tables.valueTable171;
                break;
            case 171:
                selectedTable = tables.valueTable172;
                break;
            case 172:
                selectedTable = tables.valueTable173;
                break;
            case 173:
                selectedTable = tables.valueTable174;
                break;
            case 174:
                selectedTable = tables.valueTable175;
                break;
            case 175:
                selectedTable = tables.valueTable176;
                break;
            case 176:
                selectedTable = tables.valueTable177;
                break;
            case 177:
                selectedTable = tables.valueTable178;
                break;
            case 178:
                selectedTable = tables.valueTable179;
                break;
            case 179:
                selectedTable = tables.valueTable180;
                break;
            case 180:
                selectedTable = tables.valueTable181;
                break;
            case 181:
                selectedTable = tables.valueTable182;
                break;
            case 182:
                selectedTable = tables.valueTable183;
                break;
            case 183:
                selectedTable = tables.valueTable184;
                break;
            case 184:
                selectedTable = tables.valueTable185;
                break;
            case 185:
                selectedTable = tables.valueTable186;
                break;
            case 186:
                selectedTable = tables.valueTable187;
                break;
            case 187:
                selectedTable = tables.valueTable188;
                break;
            case 188:
                selectedTable = tables.valueTable189;
                break;
            case 189:
                selectedTable = tables.valueTable190;
                break;
            case 190:
                selectedTable = tables.valueTable191;
                break;
            case 191:
                selectedTable = tables.valueTable192;
                break;
            case 192:
                selectedTable = tables.valueTable193;
                break;
            case 193:
                selectedTable = tables.valueTable194;
                break;
            case 194:
                selectedTable = tables.valueTable195;
                break;
            case 195:
                selectedTable = tables.valueTable196;
                break;
            case 196:
                selectedTable = tables.valueTable197;
                break;
            case 197:
                selectedTable = tables.valueTable198;
                break;
            case 198:
                selectedTable = tables.valueTable199;
                break;
            case 199:
                selectedTable = tables.valueTable200;
                break;
            case 200:
                selectedTable = tables.valueTable201;
                break;
            case 201:
                selectedTable = tables.valueTable202;
                break;
            case 202:
                selectedTable = tables.valueTable203;
                break;
            case 203:
                selectedTable = tables.valueTable204;
                break;
            case 204:
                selectedTable = tables.valueTable205;
                break;
            case 205:
                selectedTable = tables.valueTable206;
                break;
            case 206:
                selectedTable = tables.valueTable207;
                break;
            case 207:
                selectedTable = tables.valueTable208;
                break;
            case 208:
                selectedTable = tables.valueTable209;
                break;
            case 209:
                selectedTable = tables.valueTable210;
                break;
            case 210:
                selectedTable = tables.valueTable211;
                break;
            case 211:
                selectedTable = tables.valueTable212;
                break;
            case 212:
                selectedTable = tables.valueTable213;
                break;
            case 213:
                selectedTable = tables.valueTable214;
                break;
            case 214:
                selectedTable = tables.valueTable215;
                break;
            case 215:
                selectedTable = tables.valueTable216;
                break;
            case 216:
                selectedTable = tables.valueTable217;
                break;
            case 217:
                selectedTable = tables.valueTable218;
                break;
            case 218:
                selectedTable = tables.valueTable219;
                break;
            case 219:
                selectedTable = tables.valueTable220;
                break;
            case 220:
                selectedTable = tables.valueTable221;
                break;
            case 221:
                selectedTable = tables.valueTable222;
                break;
            case 222:
                selectedTable = tables.valueTable223;
                break;
            case 223:
                selectedTable = tables.valueTable224;
                break;
            case 224:
                selectedTable = tables.valueTable225;
                break;
            case 225:
                selectedTable = tables.valueTable226;
                break;
            case 226:
                selectedTable = tables.valueTable227;
                break;
            case 227:
                selectedTable = tables.valueTable228;
                break;
            case 228:
                selectedTable = tables.valueTable229;
                break;
            case 229:
                selectedTable = tables.valueTable230;
                break;
            case 230:
                selectedTable = tables.valueTable231;
                break;
            case 231:
                selectedTable = tables.valueTable232;
                break;
            case 232:
                selectedTable = tables.valueTable233;
                break;
            case 233:
                selectedTable = tables.valueTable234;
                break;
            case 234:
                selectedTable = tables.valueTable235;
                break;
            case 235:
                selectedTable = tables.valueTable236;
                break;
            case 236:
                selectedTable = tables.valueTable237;
                break;
            case 237:
                selectedTable = tables.valueTable238;
                break;
            case 238:
                selectedTable = tables.valueTable239;
                break;
            case 239:
                selectedTable = tables.valueTable240;
                break;
            case 240:
                selectedTable = tables.valueTable241;
                break;
            case 241:
                selectedTable = tables.valueTable242;
                break;
            case 242:
                selectedTable = tables.valueTable243;
                break;
            case 243:
                selectedTable = tables.valueTable244;
                break;
            case 244:
                selectedTable = tables.valueTable245;
                break;
            case 245:
                selectedTable = tables.valueTable246;
                break;
            case 246:
                selectedTable = tables.valueTable247;
                break;
            case 247:
                selectedTable = tables.valueTable248;
                break;
            case 248:
                selectedTable = tables.valueTable249;
                break;
            case 249:
                selectedTable = tables.valueTable250;
                break;
            case 250:
                selectedTable = tables.valueTable251;
                break;
            case 251:
                selectedTable = tables.valueTable252;
                break;
            case 252:
                selectedTable = tables.valueTable253;
                break;
            case 253:
                selectedTable = tables.valueTable254;
                break;
            case 254:
                selectedTable = tables.valueTable255;
                break;
            case 255:
                selectedTable = tables.valueTable256;
                break;
            case 256:
                selectedTable = tables.valueTable257;
                break;
            case 257:
                selectedTable = tables.valueTable258;
                break;
            case 258:
                selectedTable = tables.valueTable259;
                break;
            case 259:
                selectedTable = tables.valueTable260;
                break;
            case 260:
                selectedTable = tables.valueTable261;
                break;
            case 261:
                selectedTable = tables.valueTable262;
                break;
            case 262:
                selectedTable = tables.valueTable263;
                break;
            case 263:
                selectedTable = tables.valueTable264;
                break;
            case 264:
                selectedTable = tables.valueTable265;
                break;
            case 265:
                selectedTable = tables.valueTable266;
                break;
            case 266:
                selectedTable = tables.valueTable267;
                break;
            case 267:
                selectedTable = tables.valueTable268;
                break;
            case 268:
                selectedTable = tables.valueTable269;
                break;
            case 269:
                selectedTable = tables.valueTable270;
                break;
            case 270:
                selectedTable = tables.valueTable271;
                break;
            case 271:
                selectedTable = tables.valueTable272;
                break;
            case 272:
                selectedTable = tables.valueTable273;
                break;
            case 273:
                selectedTable = tables.valueTable274;
                break;
            case 274:
                selectedTable = tables.valueTable275;
                break;
            case 275:
                selectedTable = tables.valueTable276;
                break;
            case 276:
                selectedTable = tables.valueTable277;
                break;
            case 277:
                selectedTable = tables.valueTable278;
                break;
            case 278:
                selectedTable = tables.valueTable279;
                break;
            case 279:
                selectedTable = tables.valueTable280;
                break;
            case 280:
                selectedTable = tables.valueTable281;
                break;
            case 281:
                selectedTable = tables.valueTable282;
                break;
            case 282:
                selectedTable = tables.valueTable283;
                break;
            case 283:
                selectedTable = tables.valueTable284;
                break;
            case 284:
                selectedTable = tables.valueTable285;
                break;
            case 285:
                selectedTable = tables.valueTable286;
                break;
            case 286:
                selectedTable = tables.valueTable287;
                break;
            case 287:
                selectedTable = tables.valueTable288;
                break;
            case 288:
                selectedTable = tables.valueTable289;
                break;
            case 289:
                selectedTable = tables.valueTable290;
                break;
            case 290:
                selectedTable = tables.valueTable291;
                break;
            case 291:
                selectedTable = tables.valueTable292;
                break;
            case 292:
                selectedTable = tables.valueTable293;
                break;
            case 293:
                selectedTable = tables.valueTable294;
                break;
            case 294:
                selectedTable = tables.valueTable295;
                break;
            case 295:
                selectedTable = tables.valueTable296;
                break;
            case 296:
                selectedTable = tables.valueTable297;
                break;
            case 297:
                selectedTable = tables.valueTable298;
                break;
            case 298:
                selectedTable = tables.valueTable299;
                break;
            case 299:
                selectedTable = tables.valueTable300;
                break;
            default:
                selectedTable = null;
        }
        pieceConfig = selectedTable;

        // Each value becomes the name "s" followed by the value, is looked up with
        // LevelIndexLookup and passed through its decrement, giving the pieceDrawables index for
        // piece i in pieceViews order.
        for (int i = 0; i < pieceConfig.length; i++) {
            pieceIndexes[i] = LevelIndexLookup.decrement(
                    LevelIndexLookup.indexOfNivel1Enum("s" + pieceConfig[i]));
        }

        int straightPipes = 0;
        for (int i = 0; i < pieceIndexes.length; i++) {
            // Indexes 22 and 23 are tubov and tuboh, the two-image pair a tap swaps.
            if (pieceIndexes[i] >= 22 && pieceIndexes[i] <= 23) {
                straightPipes++;
            }
        }

        // pick another layout while it has too few straight pipes
        if (straightPipes < minStraightPipes) {
            // The recursive call rewrites pieceConfig and pieceIndexes in full, so only the last
            // accepted table counts; e.g. at a minimum of 9 a table with six such pieces is
            // replaced, while at level eight's minimum of 0 the first pick stands.
            loadRandomLayout();
        }
    }

    /**
     * Slides all 25 pieces sideways, two per step about 60 ms apart: even-index pieces go to
     * animX, odd ones to animXOffset. A run covers indexes 0, 2 up to 24, thirteen steps, and its
     * last step flips animX between 0 and 1200, so calls alternate between moving pieces out to
     * plus or minus 1200 and back to 0.
     */
    public void Anima_iamges(View view) {
        // just a delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // slide the current piece, then the next one, and reschedule
                ObjectAnimator ani = ObjectAnimator.ofFloat(pieceViews[animIndex], "translationX", animX);
                ani.setDuration(60);
                ani.start();

                // Last step of a slide-out: targets return to 0 for the next call, and animating
                // turns on the click sound from then on.
                if (animIndex == pieceViews.length - 1 && animX == 1200) {
                    animX = 0;
                    animXOffset = 0;
                    animIndex = 0;
                    animating = true;
                } else if (animIndex == pieceViews.length - 1 && animX == 0) {
                    animX = 1200;
                    animXOffset = -1200;
                    animIndex = 0;
                } else {
                    // Moves the odd neighbour, then steps past it; e.g. from animIndex 4, pieces 4
                    // and 5 move and the next step starts at 6.
                    ObjectAnimator ca = ObjectAnimator.ofFloat(pieceViews[++animIndex], "translationX", animXOffset);
                    ca.setDuration(60);
                    ca.start();
                    ++animIndex;
                    Anima_iamges(pieceViews[animIndex]);
                }
            }
        }, 60); // 60 = 0,06 segundo
        // Checked when each step is scheduled rather than when it runs; true only during
        // slide-backs after the first slide-out, so each of those steps plays a click.
        if (animX < 1200 && animating) {
            new SoundPlayer(this).playClick();
        }
    }

    // button pop animation
    public void animacion(final View view) {
        // switch the start button background based on its previous state
        if (view.getId() == R.id.boton_ini && gameOver && gameStarted) {
            view.setBackgroundResource(R.drawable.new_game);
            gameOver = false;
        } else if (view.getId() == R.id.boton_ini && !gameOver && gameStarted) {
            view.setBackgroundResource(R.drawable.game_over);
            gameOver = true;
        }

        // bouncy scale effect
        AnimatorSet pulse = new AnimatorSet();
        // An empty AnimatorSet is the anchor the two scale animators are tied to, so both play
        // together.
        AnimatorSet.Builder builder = pulse.play(new AnimatorSet());
        builder.with(ObjectAnimator.ofFloat(view, "scaleX", 0.7f, 1))
                .with(ObjectAnimator.ofFloat(view, "scaleY", 0.7f, 1));
        pulse.setDuration(1000);
        pulse.setInterpolator(new BounceInterpolator());
        pulse.start();

        // Added just after start; the end event comes a second later, so the listener is in place
        // for it.
        pulse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // keep looping until canRestart is cleared or the screen is gone
                if (canRestart && ViewCompat.isAttachedToWindow(view)) {
                    animacion(view);
                }
            }
        });
    }

    public void conectarWifi(View view) {
    }

    @Override
    public void onDestroy() {
        // Destruir el AdView
        if (adView != null) {
            // Releases the banner along with the activity.
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        //Mostrar en Log
        System.out.println("ttt" + elapsedTime + "   " + levelsWon);
        // Same save rule as onBackPressed: four or more boards won and the last board solved.
        if (levelsWon >= 4 && elapsedTime > 1) {
            saveProgress();
        }
        if (adView != null) {
            adView.pause();
        }
        //Cerrar el activity
        if (timerRunning) {
            // Reached only while a countdown runs, so pausing mid-board closes the screen; after a
            // solve or a loss the timer is stopped and the activity stays.
            finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    /**
     * Toggles the shared SoundPlayer.soundEnabled flag and its icon; the twentieth toggle since
     * the last start schedules a bonus.
     */
    public void sonido_on_of(View v2) {
        // music on/off button image
        soundClicks++;

        if (SoundPlayer.soundEnabled) {
            soundButton.setImageResource(R.drawable.button_music_off);
            SoundPlayer.soundEnabled = false;
        } else {
            soundButton.setImageResource(R.drawable.button_music_on);
            SoundPlayer.soundEnabled = true;
        }
        // Matches only the twentieth toggle; later ones do nothing more until Iniciar resets the
        // counter. Three seconds later 1000 is added to the static score, which the label shows
        // after the next solve.
        if (soundClicks == 20) {
            Handler sonido = new Handler();
            sonido.postDelayed(new Runnable() {
                @Override
                public void run() {
                    score += 1000;
                    new SoundPlayer(getApplicationContext()).playNewLevel();

                    // A toast with empty text whose view gets the winner background.
                    Toast toast = Toast.makeText(getApplicationContext(), "", Toast.LENGTH_LONG);
                    View toastView = toast.getView();
                    toast.setGravity(Gravity.CENTER_VERTICAL, 50, 50);
                    toastView.setBackgroundResource(R.drawable.winner);
                    toast.show();
                }
            }, 3000); // 3000 = 3 segundos
        }
    }

    /**
     * Stores score and levelsWon under "recscore" and "patidas"; commit writes synchronously, so
     * the values are stored before onBackPressed and onPause go on to finish the activity.
     */
    public void saveProgress() {
        prefs = getSharedPreferences("scorenivel1", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveState = prefs.edit();
        saveState.putInt("recscore", score);
        saveState.putInt("patidas", levelsWon);
        saveState.commit();
    }

    /**
     * Shows the popup and sets the new limit now; the sound and toast follow three seconds later.
     */
    public void showLevelStart(final int limit) {

        PopupAnimations.showPopup();
        // toggleTimer reads timeLimit only when starting, so the new limit takes effect at the
        // next Iniciar.
        timeLimit = limit;

        // announce the new level after a delay
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                new SoundPlayer(getApplicationContext()).playNewLevel();
                Toast toast = new Toast(getApplicationContext());
                ImageView newLevelImage = new ImageView(getApplicationContext());
                newLevelImage.setImageResource(R.drawable.new_level);
                toast.setView(newLevelImage);
                toast.show();
            }
        }, 3000); // 3000 = 3 segundos
    }

    public final void loadAd() {
        // Skips the request while one is in flight or an ad is already waiting.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest interstitialAdRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(interstitialAdRequest);
        }
    }

    /**
     * Zeroes the saved run, so after a loss patidas is 0 and onCreate offers no recovery; the best
     * score under "scoren1" is left as it is.
     */
    public void resetProgress() {
        prefs = getSharedPreferences("scorenivel1", Context.MODE_PRIVATE);
        SharedPreferences.Editor saveState = prefs.edit();
        saveState.putInt("recscore", 0);
        saveState.putInt("patidas", 0);
        saveState.commit();
    }

    /**
     * Starts or stops the countdown depending on timerRunning, so callers must know its state:
     * Iniciar calls it only when stopped, checkSolved and the time-out branch only while it runs.
     */
    public void toggleTimer() {
        if (timerRunning) {
            chronometer.stop();
            timerRunning = false;
        } else {
            // The base lies timeLimit ms in the future, so elapsedRealtime minus base is
            // -timeLimit now and 0 when time runs out; e.g. level two's 80000 gives -80000 at the
            // start.
            chronometer.setBase(SystemClock.elapsedRealtime() + timeLimit);
            chronometer.start();
            timerRunning = true;
        }
    }
}
