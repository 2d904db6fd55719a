package app.prueba.altato.nivel3;

import base.core.app.AppGlobals;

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
import app.codec.tables.CodeTables;
import app.codec.tables.GameEventHandler;
import app.codec.tables.LevelLoadListener;
import app.codec.tables.PopupAnimator;
import app.codec.tables.ResetScoreListener;
import app.codec.tables.ResumeGameTask;
import app.codec.tables.ScoreToastTask;
import app.codec.tables.ScoreUpdateTask;
import app.codec.tables.WinnerToastTask;
import app.altato.effects.LevelIndexLookup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Clase nivel3 hereda de la activiad AppCompatActivity
 */

public class Nivel3 extends AppCompatActivity {

    // Número de partidas ganadas
    public int wins = 0;
    // Tiempo límite de cada ronda en milisegundos
    public int timeLimit = 150000;
    public RelativeLayout mainLayout;
    public static RelativeLayout container;
    // Texto para la puntuacion escrita sobre el tablero
    public TextView scoreText;
    // Puntuación más alta guardada
    public int bestScore = 0;
    // Puntuación acumulada de la partida
    public static int totalScore;
    //Guarda los datos de la puntuación y la partida pasada se usa para restaurla en la partida actual
    public SharedPreferences preferences;
    // Variable que guarda la duración de la última ronda en segundos
    public static long lastRoundTime;
    // Declaración de un array para almacenar las imagenes
    public int[] imagenes = new int[29];
    // Declaración de un array  para almacenar los componentes de tipo ImageView localizados fisicamente en el contenedor
    public ImageView[] ima = new ImageView[49];
    // Declaración de un array de tipo entero para almacenar los identificadores de imagenes
    public int[] id = new int[49];
    // Patrón de solución elegido al azar
    public int[] ando;
    // Índices de las imagenes que forman la solución del tablero
    public int[] solucion = new int[49];
    //helper para animación
    public int numeroanima = 0;
    public float receptortraslacion=0;
    public float traslacionSiguiente=0;
    public boolean bandera=false;
    // Declaración del control de tiempo(Cronometro)
    public Chronometer cronometro;
    // Declaración del componente texto que muestra el tiempo en segundos
    public TextView tiempo;
    // Declaración para el uso de las fuentes definidas en la carpeta assets de la app
    public Typeface fuente;
    public boolean corriendo; // Variable que controla el estado del cronometro
    public boolean reanudar; // Indica si hay una partida en curso
    public long tiempoTranscurrido; // Declaración variable que almacena el tiempo en milisegundos que dura la partida
    public TableLayout tabla; // Declaración del contenedor de los botones(Imagenes)
    public Button Iniciar; // Declaracion del boton que controla inicio partida
    public TextView Nivel; // Declaración del texto para mostrar el nivel del juego numericamente
    public AdView adView; // Declaración de la instancia de la clase Adview para usar publicidad
    //Declaración de instancia de la publicidad intertitial
    public InterstitialAd interstitial;
    // Botón que controla el sonido
    public ImageView Sonido;
    // Mínimo de piezas tubov/tuboh que debe tener un tablero generado
    public int minStraightPipes = 15;
    public boolean Over; // Alterna la imagen del botón de inicio
    public boolean Restart = true; // Mientras sea verdadero el botón de inicio sigue animándose
    public int intentos = 0; // Cuenta los tableros generados hasta cumplir la dificultad

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_nivel3);
        MobileAds.initialize(Nivel3.this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
            }
        });
        // The banner request is built and loaded as soon as the view exists, so the ad can arrive
        // while the board is still being shown.
        adView = (AdView) findViewById(R.id.ad_view); // Atacha el Adview al contenendor que lo muestra
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        MobileAds.initialize(Nivel3.this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");//ID del centro de publicidad
        interstitial = new InterstitialAd(Nivel3.this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequestInterstitial = new AdRequest.Builder().build();
        interstitial.loadAd(adRequestInterstitial);
        // Crea en referencia el archivo donde se guarda la puntiacion mas alta y la instacia
        preferences = getSharedPreferences("scorenivel3", Context.MODE_PRIVATE );
        // El 0 es el valor que se le asigna si no consigue leer el puntaje
        bestScore = preferences.getInt("scoren3",0 );
        // Define la fuente
        fuente = Typeface.createFromAsset(getAssets(), "fonts/grobold.ttf");
        // Guarda la actividad actual
        AppGlobals.currentActivity = Nivel3.this;
        //Instacia del contenedor del layout rellativo
        container = (RelativeLayout)findViewById(R.id.contenedor1);
        //Instancia principal del contenedor
        mainLayout= (RelativeLayout)findViewById(R.id.Relativ_Principal);
        //texto donde se muestra el tiempo
        tiempo = (TextView)findViewById(R.id.texCrono);
        //inicia controlador de tiempo
        cronometro = (Chronometer) findViewById(R.id.chronometer);
        //inicia el contenedor del botón que dará inicio o reiniciará el juego
        Iniciar = (Button) findViewById(R.id.boton_ini);
        //inicia el contenedor donde van  los botones que conforman el tablero
        tabla= (TableLayout) findViewById(R.id.tableBoard);
        // Asigna la fuente elegido a los contenedores de sus respectivos texto
        cronometro.setTypeface(fuente); // asigna la fuente para el tiempo
        //se atacha la variable el objeto donde se muesta el puntaje
        scoreText = (TextView)findViewById(R.id.tex1);
        // Asigna la fuente elegido a los contenedores de sus respectivos textos
        scoreText.setTypeface(fuente); // asigna la fuente para el puntaje
        //Instancia del contenedor que muestra el nivel del juego
        Nivel = (TextView)findViewById(R.id.tex2);
        // Asigna la fuente elegido a los contenedores de sus respectivos textos
        Nivel.setTypeface(fuente); // Asigna la fuente para el nivel
        // Obtiene el número de partidas de la partida guardada
        int partidas = preferences.getInt("patidas",0);
        //preguta si el numero de partidas que ha ganado el usuario es mayor o igual a 4
        if (partidas >=4)
        {
            //En la variable alerDialog define las propiedades del cuadro de dialogo que muestra para restarurar la partida
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(Nivel3.this, android.R.style.Theme_Dialog );
            alertDialog.setTitle("!Super Pipes!"); // Titulo del dialogo
            alertDialog.setMessage("¿Recover the last game?"); // Mensaje del dialogo
            // Without a cancel path the player has to pick one of the two listeners, so the score
            // is always either restored or discarded before play.
            alertDialog.setCancelable(false); // Previene que el usuario pueda cerrarlo sin elegir respuesta
            alertDialog.setPositiveButton("OK", new LevelLoadListener(Nivel3.this)); // define boton positivo
            alertDialog.setNegativeButton("Cancel", new ResetScoreListener(Nivel3.this)); // define boton negativo
            alertDialog.show(); // Muestra el dialogo para elegir si se reestablece la partida o no
        }
        else
        {
            // totalScore is static and outlives the activity, so it has to be cleared here or a
            // previous game's score would carry over.
            totalScore = 0;   // Se initializa la puntaje total en cero
        } // Fin if
        //Instancia para el botón que controla el sonido
        Sonido = (ImageView)findViewById(R.id.botonsonido);
        // SoundPlayer.soundEnabled is a static flag shared across screens, so the icon is chosen from
        // its current value rather than a default.
        if(SoundPlayer.soundEnabled==true)
        {
            Sonido.setImageResource(R.drawable.button_music_on); // Activa el botón de sonido con el gráfico correspondiente
        } // Fin if
        if(SoundPlayer.soundEnabled==false)
        {
            Sonido.setImageResource(R.drawable.button_music_off); // Activa el botón de sonido con el gráfico correspondiente
        }
        // Asigna el valor de las imagenes que se usarán en el juego
        imagenes[0] = R.drawable.cueva1;
        imagenes[1] = R.drawable.cueva2;
        imagenes[2] = R.drawable.cueva3;
        imagenes[3] = R.drawable.cueva4;
        imagenes[4] = R.drawable.jau1_1;
        imagenes[5] = R.drawable.jau1_2;
        imagenes[6] = R.drawable.jau1_3;
        imagenes[7] = R.drawable.jau1_4;
        imagenes[8] = R.drawable.jau2_1;
        imagenes[9] = R.drawable.jau2_2;
        imagenes[10] = R.drawable.jaul3_1;
        imagenes[11] = R.drawable.jaul3_2;
        imagenes[12] = R.drawable.jaul3_3;
        imagenes[13] = R.drawable.jaul3_4;
        imagenes[14] = R.drawable.jaut4_1;
        imagenes[15] = R.drawable.jaut4_2;
        imagenes[16] = R.drawable.jaut4_3;
        imagenes[17] = R.drawable.jaut4_4;
        imagenes[18] = R.drawable.tubol1;
        imagenes[19] = R.drawable.tubol2;
        imagenes[20] = R.drawable.tubol3;
        imagenes[21] = R.drawable.tubol4;
        imagenes[22] = R.drawable.tubov;
        imagenes[23] = R.drawable.tuboh;
        imagenes[24] = R.drawable.tubot1;
        imagenes[25] = R.drawable.tubot2;
        imagenes[26] = R.drawable.tubot3;
        imagenes[27] = R.drawable.tubot4;
        // Almacena el valor de los identicadores de las imagenes
        int codigos[] = {R.id.imageButton1, R.id.imageButton2, R.id.imageButton3, R.id.imageButton4, R.id.imageButton5, R.id.imageButton6, R.id.imageButton7
                ,R.id.imageButton8, R.id.imageButton9, R.id.imageButton10,R.id.imageButton11,R.id.imageButton12,R.id.imageButton13,R.id.imageButton14
                ,R.id.imageButton15,R.id.imageButton16,R.id.imageButton17,R.id.imageButton18,R.id.imageButton19,R.id.imageButton20
                ,R.id.imageButton21,R.id.imageButton22,R.id.imageButton23,R.id.imageButton24,R.id.imageButton25,R.id.imageButton26
                ,R.id.imageButton27,R.id.imageButton28,R.id.imageButton29,R.id.imageButton30,R.id.imageButton31,R.id.imageButton32
                ,R.id.imageButton33,R.id.imageButton34,R.id.imageButton35,R.id.imageButton36,R.id.imageButton37,R.id.imageButton38
                ,R.id.imageButton39,R.id.imageButton40,R.id.imageButton41,R.id.imageButton42,R.id.imageButton43,R.id.imageButton44
                ,R.id.imageButton45,R.id.imageButton46,R.id.imageButton47,R.id.imageButton48,R.id.imageButton49
        };
        // id and ima share the same order, so id[i] is the view id of ima[i]; the click handlers
        // rely on that to find the tapped cell.
        id = codigos;  // asigna el valor de la array de identificadores de las imagenes
        // Localiza cada una de las imagenes del tablero
        ima[0] = (ImageView)findViewById(R.id.imageButton1); ima[1] = (ImageView)findViewById(R.id.imageButton2); ima[2] = (ImageView)findViewById(R.id.imageButton3);
        ima[3] = (ImageView)findViewById(R.id.imageButton4); ima[4] = (ImageView)findViewById(R.id.imageButton5); ima[5] = (ImageView)findViewById(R.id.imageButton6);
        ima[6] = (ImageView)findViewById(R.id.imageButton7); ima[7] = (ImageView)findViewById(R.id.imageButton8); ima[8] = (ImageView)findViewById(R.id.imageButton9);
        ima[9] = (ImageView)findViewById(R.id.imageButton10); ima[10] = (ImageView)findViewById(R.id.imageButton11); ima[11] = (ImageView)findViewById(R.id.imageButton12);
        ima[12] = (ImageView)findViewById(R.id.imageButton13); ima[13] = (ImageView)findViewById(R.id.imageButton14); ima[14] = (ImageView)findViewById(R.id.imageButton15);
        ima[15] = (ImageView)findViewById(R.id.imageButton16); ima[16] = (ImageView)findViewById(R.id.imageButton17); ima[17] = (ImageView)findViewById(R.id.imageButton18);
        ima[18] = (ImageView)findViewById(R.id.imageButton19); ima[19] = (ImageView)findViewById(R.id.imageButton20); ima[20] = (ImageView)findViewById(R.id.imageButton21);
        ima[21] = (ImageView)findViewById(R.id.imageButton22); ima[22] = (ImageView)findViewById(R.id.imageButton23); ima[23] = (ImageView)findViewById(R.id.imageButton24);
        ima[24] = (ImageView)findViewById(R.id.imageButton25); ima[25] = (ImageView)findViewById(R.id.imageButton26); ima[26] = (ImageView)findViewById(R.id.imageButton27);
        ima[27] = (ImageView)findViewById(R.id.imageButton28); ima[28] = (ImageView)findViewById(R.id.imageButton29); ima[29] = (ImageView)findViewById(R.id.imageButton30);
        ima[30] = (ImageView)findViewById(R.id.imageButton31); ima[31] = (ImageView)findViewById(R.id.imageButton32); ima[32] = (ImageView)findViewById(R.id.imageButton33);
        ima[33] = (ImageView)findViewById(R.id.imageButton34); ima[34] = (ImageView)findViewById(R.id.imageButton35); ima[35] = (ImageView)findViewById(R.id.imageButton36);
        ima[36] = (ImageView)findViewById(R.id.imageButton37); ima[37] = (ImageView)findViewById(R.id.imageButton38); ima[38] = (ImageView)findViewById(R.id.imageButton39);
        ima[39] = (ImageView)findViewById(R.id.imageButton40); ima[40] = (ImageView)findViewById(R.id.imageButton41); ima[41] = (ImageView)findViewById(R.id.imageButton42);
        ima[42] = (ImageView)findViewById(R.id.imageButton43); ima[43] = (ImageView)findViewById(R.id.imageButton44); ima[44] = (ImageView)findViewById(R.id.imageButton45);
        ima[45] = (ImageView)findViewById(R.id.imageButton46); ima[46] = (ImageView)findViewById(R.id.imageButton47); ima[47] = (ImageView)findViewById(R.id.imageButton48);
        ima[48] = (ImageView)findViewById(R.id.imageButton49);
        // The board is generated once here only to show a solved preview; Iniciar generates a
        // fresh one when play starts.
        crearTablero(); // Crear el tablero
        // Muestra la solución en el tablero y desabilita las imagenes hasta iniciar el juego
        for (int i = 0; i < ima.length; i++)
        {
            // Cells stay disabled until Iniciar, so taps on the preview cannot rotate pieces.
            ima[i].setImageResource(imagenes[solucion[i]]);
            ima[i].setEnabled(false);
        }
        //crea y ejecuta el cronometro
        cronometro.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Reassigning the field keeps later calls using the instance that is actually
                // ticking.
                cronometro = chronometer;
                // With timeLimit 150000, ten seconds after start this is -140000 ms, and the
                // display shows -140.
                tiempoTranscurrido = SystemClock.elapsedRealtime() - chronometer.getBase(); //calcula el tiempo transcurrido y lo almacena
                tiempo.setTypeface(fuente);
                tiempo.setTextColor(Color.BLUE);
                tiempo.setText("" + tiempoTranscurrido / 1000); // muestra el tiempo
                ///Preguntar si el tiempo esta por acabar
                if (-tiempoTranscurrido < 10000 && reanudar == true)
                {
                    new SoundPlayer(getApplicationContext()).playTimeWarning(); // Activa el sonido de aviso por acabar el tiempo
                    tiempo.setTypeface(fuente);
                    tiempo.setTextColor(Color.RED);
                }
                // Above -1000 means less than one second is left, which counts as losing the
                // round.
                if (tiempoTranscurrido > -1000 && reanudar == true)
                {            //Mostrar un tost cuando el tiempo se acabe
                    new SoundPlayer(getApplicationContext()).playGameOver();
                    Toast toast  = new Toast(getApplicationContext());
                    LayoutInflater inflater = getLayoutInflater(); // Infla el layout
                    toast.setGravity(Gravity.CENTER_VERTICAL,50,50); // Define la ubicación del toast
                    View layout = inflater.inflate(R.layout.toast_pierde,(ViewGroup) findViewById(R.id.relaToastPierde)); // Define y asigna el layout del toast
                    toast.setDuration(Toast.LENGTH_LONG); // Tiempo que durará en pantalla el toast
                    toast.setView(layout); // Parametro que se envia al toast
                    toast.show(); // Muestra el toast con los datos configurados
                    // Stopping first means later ticks no longer arrive, so the lose branch runs
                    // only once per round.
                    toggleCronometro(); // Paro el cronómetro
                    for (int i=0;i<ima.length; i++)
                    {
                        ima[i].setEnabled(false);
                    }
                    // Clearing the stored progress means a lost game cannot be offered for restore
                    // on the next launch.
                    resetProgress(); // Resea todos los datos para dejarlos en cero
                    // A record is only offered after more than two wins and when the score beats
                    // the one read at startup.
                    if (wins > 2 && totalScore > bestScore) // Si el puntaje supera al puntaje record se abre la pantalla de records
                    {
                        // The 4 second delay lets the lose toast show before the records screen
                        // opens.
                        new Handler().postDelayed(new Runnable() // Retrazo para dar paso a la aplicación de records
                        {
                            @Override
                            public void run()
                            {
                                Restart = true; // mantiene la animación del botón
                                Iniciar.setAlpha(1.0f); // Deja el botón sin transparencia
                                Iniciar.setEnabled(true); // Habilita el botón
                                animacion(Iniciar); // Activa la animación
                                // totalScore is passed as an extra, so the records screen gets the
                                // value as it was at this moment.
                                Intent record = new Intent(getApplicationContext(), Guardar_records.class); // Envía a la pantalla de guarar records
                                record.putExtra("puntaje",totalScore); // Asgina el valor a puntuar en guardar record
                                record.putExtra("nivel",3);
                                startActivity(record); // Inicia la actividad Activity guardar_records
                            }
                        },4000);
                    }
                    else
                    {
                        Restart = true; // mantiene la animación del botón
                        Iniciar.setAlpha(1.0f); // Cambia la opacidad del botón de iniciar
                        Iniciar.setEnabled(true); // Deja el botón activo
                        animacion(Iniciar);
                    }
                }
            }
        });
        // Starts the looping pulse of the start button; it keeps going while Restart is true.
        animacion(Iniciar);
    }
    /**
     * Rotates the tapped piece one step without sound or a solve check; Iniciar uses it to
     * scramble the board. Pieces cycle in four steps (cueva, jau1, jaul3, jaut4, tubol, tubot) or
     * two steps (jau2, tubov/tuboh).
     */
    public void DESORDENA_imagenes(View view)
    {
        for (int i=0;i<id.length; i++)
        {
            if (view.getId()==id[i])
            {
                for (int j=0; j<imagenes.length;j++)
                {
                    // The current image is found by comparing drawable constant states, since an
                    // ImageView does not report which resource it shows. Each comparison loads the
                    // drawable again.
                    if(ima[i].getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, imagenes[j]).getConstantState()))
                    {

                        // Every branch breaks after setting the next image so the new image is not
                        // matched again further down the loop and rotated twice.
                        if(imagenes[j]==R.drawable.cueva1)
                        {
                            ima[i].setImageResource(R.drawable.cueva2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.cueva2)
                        {
                            ima[i].setImageResource(R.drawable.cueva3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.cueva3)
                        {
                            ima[i].setImageResource(R.drawable.cueva4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.cueva4)
                        {
                            ima[i].setImageResource(R.drawable.cueva1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau1_1)
                        {
                            ima[i].setImageResource(R.drawable.jau1_2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau1_2)
                        {
                            ima[i].setImageResource(R.drawable.jau1_3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau1_3)
                        {
                            ima[i].setImageResource(R.drawable.jau1_4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau1_4)
                        {
                            ima[i].setImageResource(R.drawable.jau1_1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau2_1)
                        {
                            ima[i].setImageResource(R.drawable.jau2_2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jau2_2)
                        {
                            ima[i].setImageResource(R.drawable.jau2_1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaul3_1)
                        {
                            ima[i].setImageResource(R.drawable.jaul3_2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaul3_2)
                        {
                            ima[i].setImageResource(R.drawable.jaul3_3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaul3_3)
                        {
                            ima[i].setImageResource(R.drawable.jaul3_4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaul3_4)
                        {
                            ima[i].setImageResource(R.drawable.jaul3_1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaut4_1)
                        {
                            ima[i].setImageResource(R.drawable.jaut4_2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaut4_2)
                        {
                            ima[i].setImageResource(R.drawable.jaut4_3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaut4_3)
                        {
                            ima[i].setImageResource(R.drawable.jaut4_4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.jaut4_4)
                        {
                            ima[i].setImageResource(R.drawable.jaut4_1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubol1)
                        {
                            ima[i].setImageResource(R.drawable.tubol2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubol2)
                        {
                            ima[i].setImageResource(R.drawable.tubol3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubol3)
                        {
                            ima[i].setImageResource(R.drawable.tubol4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubol4)
                        {
                            ima[i].setImageResource(R.drawable.tubol1);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubov)
                        {
                            ima[i].setImageResource(R.drawable.tuboh);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tuboh)
                        {
                            ima[i].setImageResource(R.drawable.tubov);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubot1)
                        {
                            ima[i].setImageResource(R.drawable.tubot2);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubot2)
                        {
                            ima[i].setImageResource(R.drawable.tubot3);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubot3)
                        {
                            ima[i].setImageResource(R.drawable.tubot4);
                            break;
                        }
                        if(imagenes[j]==R.drawable.tubot4)
                        {
                            ima[i].setImageResource(R.drawable.tubot1);
                            break;
                        }
                        // A match with no rotation rule still stops the search.
                        break;
                    }
                }

            }
        }
    }

    /**
     * Start-button handler. It needs an active network; otherwise it asks for one and turns Wi-Fi
     * on.
     */
    public void Iniciar (View view)
    {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo =
                connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected())
        {
            // A round already running makes this button restart the whole activity instead of
            // dealing a new board, closing this one.
            if (reanudar==true)
            {
                startActivity(new Intent(getApplicationContext(),Nivel3.class)); // recarga la activity
                finish();
                overridePendingTransition(R.anim.anima1,R.anim.anima2); // Activa animación de transición entre pantallas
                return;
            }
            tabla.setBackgroundResource(R.drawable.fomdo5);
            // Slides the board cells out and back in while the new pieces are placed.
            Anima_iamges(null);
            crearTablero();// genera un tablero aleatorio y lo muestra
            // The solved layout is placed first and then scrambled, so every board starts from a
            // known solution.
            for (int i = 0; i < ima.length; i++) {
                ima[i].setImageResource(imagenes[solucion[i]]); // Coloca imagen en el boton como fondo
                ima[i].setEnabled(true);
            }
            // 140 single-step rotations on random cells scramble the solved board.
            for (int c = 0; c < 140; c++) // da un número de vueltas para desordenar el tablero
            {
                // Math.random()*49 gives 0..48, any cell of the board.
                int i = (int) (Math.random() * 49); // genera un numero aleatorio
                DESORDENA_imagenes(ima[i]);
            }
            // corriendo is false between rounds, so this starts the countdown with the current
            // timeLimit.
            toggleCronometro(); // Activa el cronometro
            reanudar = true;
            Iniciar.setEnabled(false); // Desactiva el botón
            // The button is hidden and disabled during play, and Restart=false ends its pulse loop
            // after the current cycle.
            Iniciar.setAlpha(0f);
            Restart = false;
            return;
        }
        // Reached only when there is no connected network.
        AppGlobals.requireNetwork(Nivel3.this);
        WifiManager wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
    }
    /**
     * Cell tap handler during play: rotates the piece with the same cycles as DESORDENA_imagenes,
     * plays a click and checks for a solved board.
     */
    public void onclicImagenes (View view) // Al tocar y soltar la imagen se geerará un evento
    {
        new SoundPlayer(Nivel3.this).playClick();// activa el sonido de click
        // All cells are disabled while one tap is handled and enabled again before the solve
        // check, so a second tap cannot land mid-update.
        for (int i=0;i<ima.length; i++)
        {
            ima[i].setEnabled(false);
        }
        for (int i = 0; i < id.length; i++)
        {
            if (view.getId() == id[i])
            {
                for (int j = 0; j < imagenes.length; j++) {
                        if(ima[i].getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, imagenes[j]).getConstantState()))
                        {
                            if(imagenes[j]==R.drawable.cueva1)
                            {
                                ima[i].setImageResource(R.drawable.cueva2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.cueva2)
                            {
                                ima[i].setImageResource(R.drawable.cueva3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.cueva3)
                            {
                                ima[i].setImageResource(R.drawable.cueva4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.cueva4)
                            {
                                ima[i].setImageResource(R.drawable.cueva1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau1_1)
                            {
                                ima[i].setImageResource(R.drawable.jau1_2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau1_2)
                            {
                                ima[i].setImageResource(R.drawable.jau1_3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau1_3)
                            {
                                ima[i].setImageResource(R.drawable.jau1_4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau1_4)
                            {
                                ima[i].setImageResource(R.drawable.jau1_1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau2_1)
                            {
                                ima[i].setImageResource(R.drawable.jau2_2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jau2_2)
                            {
                                ima[i].setImageResource(R.drawable.jau2_1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaul3_1)
                            {
                                ima[i].setImageResource(R.drawable.jaul3_2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaul3_2)
                            {
                                ima[i].setImageResource(R.drawable.jaul3_3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaul3_3)
                            {
                                ima[i].setImageResource(R.drawable.jaul3_4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaul3_4)
                            {
                                ima[i].setImageResource(R.drawable.jaul3_1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaut4_1)
                            {
                                ima[i].setImageResource(R.drawable.jaut4_2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaut4_2)
                            {
                                ima[i].setImageResource(R.drawable.jaut4_3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaut4_3)
                            {
                                ima[i].setImageResource(R.drawable.jaut4_4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.jaut4_4)
                            {
                                ima[i].setImageResource(R.drawable.jaut4_1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubol1)
                            {
                                ima[i].setImageResource(R.drawable.tubol2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubol2)
                            {
                                ima[i].setImageResource(R.drawable.tubol3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubol3)
                            {
                                ima[i].setImageResource(R.drawable.tubol4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubol4)
                            {
                                ima[i].setImageResource(R.drawable.tubol1);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubov)
                            {
                                ima[i].setImageResource(R.drawable.tuboh);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tuboh)
                            {
                                ima[i].setImageResource(R.drawable.tubov);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubot1)
                            {
                                ima[i].setImageResource(R.drawable.tubot2);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubot2)
                            {
                                ima[i].setImageResource(R.drawable.tubot3);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubot3)
                            {
                                ima[i].setImageResource(R.drawable.tubot4);
                                break;
                            }
                            if(imagenes[j]==R.drawable.tubot4)
                            {
                                ima[i].setImageResource(R.drawable.tubot1);
                                break;
                            }
                    }

                    }
                break; // Sale de del último ciclo
                }
            }
        // Cells are enabled again before checkSolved, so a win or a late solve keeps them locked.
        for (int i=0;i<ima.length; i++)
        {
            ima[i].setEnabled(true);
        }
        checkSolved(); // Cada vez que se toca una ficha pregunta si se ha acabado el juego
    }

    /**
     * Counts cells whose image equals the solution image at the same position; all 49 must match.
     */
    public void checkSolved() // Función para verificar si se acabo el juego
    {
        int contar = 0; // Contador interno
        for (int i = 0; i < ima.length; i++)
        {
            if(ima[i].getDrawable().getConstantState().equals(ContextCompat.getDrawable(this, imagenes[solucion[i]]).getConstantState()))
            {
                // Si las fichas estan en la posicion correcta incrementa el contador por cada ficha que encuentra que está colocada correctamente
                contar++;
            }
        }
        // tiempoTranscurrido is negative while time remains, so below -1000 means more than a
        // second is left.
        if(contar == 49 && tiempoTranscurrido < -1000) // el tablero está resuelto y queda más de un segundo
        {
            // The chronometer is stopped before the score is computed so tiempoTranscurrido is not
            // overwritten by another tick.
            toggleCronometro(); // Paro el cronómetro ya que se acabo el juego
            for (int i=0;i<ima.length; i++)
            {
                ima[i].setEnabled(false);
            }
            reanudar = false;
            // Turns the remainder into whole seconds left: -42500 ms becomes 42 points.
            tiempoTranscurrido = tiempoTranscurrido * -1 / 1000; // segundos restantes
            lastRoundTime = (int) tiempoTranscurrido;
            totalScore = (int) (totalScore + lastRoundTime);
            scoreText.setTypeface(fuente);
            //Suma una partida a las particativas del usuario
            wins ++;
            // Activa el boton de siguiente
            Iniciar.setEnabled(true);
            Iniciar.setBackgroundResource(R.drawable.next); // Activa el boton de next para el siguiente nivel
            Iniciar.setAlpha(1.0f);
            Restart = true; // mantiene la animación del botón
            animacion(Iniciar); // Hace que aparese el botón
            // Every second win shows the interstitial; the button stays disabled and
            // ResumeGameTask runs after 5 seconds.
            if (wins%2==0)
            {
                Iniciar.setEnabled(false);
                new Handler().postDelayed(new ResumeGameTask(Nivel3.this), 5000);
                interstitial.setAdListener(new GameEventHandler(Nivel3.this));
            }
            // Levels change at 4, 8, 12, 16, 20, 25, 30 and 35 wins. Each one shortens timeLimit
            // and lowers minStraightPipes, the minimum count of tubov/tuboh pieces a board needs.
            if (wins==4)
            {
                Nivel.setText("level: 2/9");
                tabla.setBackgroundResource(R.drawable.niv2);
                mainLayout.setBackgroundResource(R.drawable.fondonue2);
                // The new limit is applied at once in showNewLevel, before the next round starts
                // its countdown.
                showNewLevel(130000);
                minStraightPipes = 13;
            }
            else if (wins==8)
            {
                Nivel.setText("level: 3/9");
                tabla.setBackgroundResource(R.drawable.niv3);
                mainLayout.setBackgroundResource(R.drawable.fondonue3);
                showNewLevel(110000);

                minStraightPipes = 12;
            }
            else if (wins==12)
            {
                Nivel.setText("level: 4/9");
                tabla.setBackgroundResource(R.drawable.niv4);
                mainLayout.setBackgroundResource(R.drawable.fondonue4);
                showNewLevel(100000);
                minStraightPipes = 11;
            }
            else if (wins==16)
            {
                Nivel.setText("level: 5/9");
                tabla.setBackgroundResource(R.drawable.niv5);
                mainLayout.setBackgroundResource(R.drawable.fondonue5);
                showNewLevel(80000);
                minStraightPipes = 8;
            }
            else if (wins==20)
            {
                Nivel.setText("level: 6/9");
                tabla.setBackgroundResource(R.drawable.niv6);
                mainLayout.setBackgroundResource(R.drawable.fondonue6);
                showNewLevel(70000);
                minStraightPipes = 6;
            }
            else if (wins==25)
            {
                Nivel.setText("level: 7/9");
                tabla.setBackgroundResource(R.drawable.niv7);
                mainLayout.setBackgroundResource(R.drawable.fondonue7);
                showNewLevel(60000);
                minStraightPipes = 3;
            }
            else if (wins==30)
            {
                Nivel.setText("level: 8/9");
                tabla.setBackgroundResource(R.drawable.niv8);
                mainLayout.setBackgroundResource(R.drawable.fondonue8);
                showNewLevel(50000);
                // From here on crearTablero accepts any pattern, because a count of 0 always
                // passes.
                minStraightPipes = 0;
            }
            else if (wins==35)
            {
                Nivel.setText("level: 9/9");
                tabla.setBackgroundResource(R.drawable.niv9);
                mainLayout.setBackgroundResource(R.drawable.fondonue9);
                showNewLevel(40000);
            }
            // Acciones y cambios que se activan si el jugador ya ha pasado por todos los niveles.
            else if (wins == 38)
            {
                PopupAnimator.showPopup();
                new Handler().postDelayed(new WinnerToastTask(Nivel3.this), 3000);
                new Handler().postDelayed(new ScoreToastTask(Nivel3.this), 6000);
                new Handler().postDelayed(new ScoreUpdateTask(Nivel3.this), 9000);
            } else {
                    PopupAnimator.showPopup();
            }
            scoreText.setText("Score: "+totalScore); // Muestra el score
            // Animates the board away after a win.
            Anima_iamges(null);
        }
        else if(contar == 49) // el tablero está resuelto pero el tiempo se ha acabado
        {
            new SoundPlayer(this).playComplete(); // Reproduce sonido de ganar
            for (int i=0;i<ima.length; i++)
            {
                ima[i].setEnabled(false);
            }
            Anima_iamges(null);
        }
    } // Fin función checkSolved
    /**
     * Picks one of 150 stored patterns at random and maps each code to an index into imagenes. It
     * tries again until the board has at least minStraightPipes tubov/tuboh pieces.
     */
    public void crearTablero() // genera un tablero a partir de uno de los patrones almacenados
    {
        CodeTables code = new CodeTables();
        // Establece los patrones de soluciones genesrdos al azar
        switch((int)(Math.random()*150))
        {
            case 00:
                ando = code.codeTable001;
                break;
            case 01:
                ando =code.codeTable002;
                break;
            case 02:
                ando =code.codeTable003;
                break;
            case 03:
                ando =code.codeTable004;
                break;
            case 04:
                ando =code.codeTable005;
                break;
            case 05:
                ando =code.codeTable006;
                break;
            case 06:
                ando =code.codeTable007;
                break;
            case 07:
                ando =code.codeTable008;
                break;
            case 8:
                ando =code.codeTable009;
                break;
            case 9:
                ando =code.codeTable010;
                break;

            case 10:
                ando = code.codeTable011;
                break;
            case 11:
                ando = code.codeTable012;
                break;
            case 12:
                ando = code.codeTable013;
                break;
            case 13:
                ando = code.codeTable014;
                break;
            case 14:
                ando = code.codeTable015;
                break;
            case 15:
                ando = code.codeTable016;
                break;
            case 16:
                ando = code.codeTable017;
                break;
            case 17:
                ando = code.codeTable018;
                break;
            case 18:
                ando = code.codeTable019;
                break;
            case 19:
                ando = code.codeTable020;
                break;
            case 20:
                ando = code.codeTable021;
                break;
            case 21:
                ando = code.codeTable022;
                break;
            case 22:
                ando = code.codeTable023;
                break;
            case 23:
                ando = code.codeTable024;
                break;
            case 24:
                ando = code.codeTable025;
                break;
            case 25:
                ando = code.codeTable026;
                break;
            case 26:
                ando = code.codeTable027;
                break;
            case 27:
                ando = code.codeTable028;
                break;
            case 28:
                ando = code.codeTable029;
                break;
            case 29:
                ando = code.codeTable030;
                break;
            case 30:
                ando = code.codeTable031;
                break;
            case 31:
                ando = code.codeTable032;
                break;
            case 32:
                ando = code.codeTable033;
                break;
            case 33:
                ando = code.codeTable034;
                break;
            case 34:
                ando = code.codeTable035;
                break;
            case 35:
                ando = code.codeTable036;
                break;
            case 36:
                ando = code.codeTable037;
                break;
            case 37:
                ando = code.codeTable038;
                break;
            case 38:
                ando = code.codeTable039;
                break;
            case 39:
                ando = code.codeTable040;
                break;
            case 40:
                ando = code.codeTable041;
                break;
            case 41:
                ando = code.codeTable042;
                break;
            case 42:
                ando = code.codeTable043;
                break;
            case 43:
                ando = code.codeTable044;
                break;
            case 44:
                ando = code.codeTable045;
                break;
            case 45:
                ando = code.codeTable046;
                break;
            case 46:
                ando = code.codeTable047;
                break;
            case 47:
                ando = code.codeTable048;
                break;
            case 48:
                ando = code.codeTable049;
                break;
            case 49:
                ando = code.codeTable050;
                break;
            case 50:
                ando = code.codeTable051;
                break;
            case 51:
                ando = code.codeTable052;
                break;
            case 52:
                ando = code.codeTable053;
                break;
            case 53:
                ando = code.codeTable054;
                break;
            case 54:
                ando = code.codeTable055;
                break;
            case 55:
                ando = code.codeTable056;
                break;
            case 56:
                ando = code.codeTable057;
                break;
            case 57:
                ando = code.codeTable058;
                break;
            case 58:
                ando = code.codeTable059;
                break;
            case 59:
                ando = code.codeTable060;
                break;
            case 60:
                ando = code.codeTable061;
                break;
            case 61:
                ando = code.codeTable062;
                break;
            case 62:
                ando = code.codeTable063;
                break;
            case 63:
                ando = code.codeTable064;
                break;
            case 64:
                ando = code.codeTable065;
                break;
            case 65:
                ando = code.codeTable066;
                break;
            case 66:
                ando = code.codeTable067;
                break;
            case 67:
                ando = code.codeTable068;
                break;
            case 68:
                ando = code.codeTable069;
                break;
            case 69:
                ando = code.codeTable070;
                break;
            case 70:
                ando = code.codeTable071;
                break;
            case 71:
                ando = code.codeTable072;
                break;
            case 72:
                ando = code.codeTable073;
                break;
            case 73:
                ando = code.codeTable074;
                break;
            case 74:
                ando = code.codeTable075;
                break;
            case 75:
                ando = code.codeTable076;
                break;
            case 76:
                ando = code.codeTable077;
                break;
            case 77:
                ando = code.codeTable078;
                break;
            case 78:
                ando = code.codeTable079;
                break;
            case 79:
                ando = code.codeTable080;
                break;
            case 80:
                ando = code.codeTable081;
                break;
            case 81:
                ando = code.codeTable082;
                break;
            case 82:
                ando = code.codeTable083;
                break;
            case 83:
                ando = code.codeTable084;
                break;
            case 84:
                ando = code.codeTable085;
                break;
            case 85:
                ando = code.codeTable086;
                break;
            case 86:
                ando = code.codeTable087;
                break;
            case 87:
                ando = code.codeTable088;
                break;
            case 88:
                ando = code.codeTable089;
                break;
            case 89:
                ando = code.codeTable090;
                break;
            case 90:
                ando = code.codeTable091;
                break;
            case 91:
                ando = code.codeTable092;
                break;
            case 92:
                ando = code.codeTable093;
                break;
            case 93:
                ando = code.codeTable094;
                break;
            case 94:
                ando = code.codeTable095;
                break;
            case 95:
                ando = code.codeTable096;
                break;
            case 96:
                ando = code.codeTable097;
                break;
            case 97:
                ando = code.codeTable098;
                break;
            case 98:
                ando = code.codeTable099;
                break;
            case 99:
                ando = code.codeTable100;
                break;
            case 100:
                ando = code.codeTable101;
                break;
            case 101:
                ando = code.codeTable102;
                break;
            case 102:
                ando = code.codeTable103;
                break;
            case 103:
                ando = code.codeTable104;
                break;
            case 104:
                ando = code.codeTable105;
                break;
            case 105:
                ando = code.codeTable106;
                break;
            case 106:
                ando = code.codeTable107;
                break;
            case 107:
                ando = code.codeTable108;
                break;
            case 108:
                ando = code.codeTable109;
                break;
            case 109:
                ando = code.codeTable110;
                break;
            case 110:
                ando = code.codeTable111;
                break;
            case 111:
                ando = code.codeTable112;
                break;
            case 112:
                ando = code.codeTable113;
                break;
            case 113:
                ando = code.codeTable114;
                break;
            case 114:
                ando = code.codeTable115;
                break;
            case 115:
                ando = code.codeTable116;
                break;
            case 116:
                ando = code.codeTable117;
                break;
            case 117:
                ando = code.codeTable118;
                break;
            case 118:
                ando = code.codeTable119;
                break;
            case 119:
                ando = code.codeTable120;
                break;
            case 120:
                 ando = code.codeTable121;
                break;
            case 121:
                ando = code.codeTable122;
                break;
            case 122:
                ando = code.codeTable123;
                break;
            case 123:
                ando = code.codeTable124;
                break;
            case 124:
                ando = code.codeTable125;
                break;
            case 125:
                ando = code.codeTable126;
                break;
            case 126:
                ando = code.codeTable127;
                break;
            case 127:
                ando = code.codeTable128;
                break;
            case 128:
                ando = code.codeTable129;
                break;
            case 129:
                ando = code.codeTable130;
                break;
            case 130:
                ando = code.codeTable131;
                break;
            case 131:
                ando = code.codeTable132;
                break;
            case 132:
                ando = code.codeTable133;
                break;
            case 133:
                ando = code.codeTable134;
                break;
            case 134:
                ando = code.codeTable135;
                break;
            case 135:
                ando = code.codeTable136;
                break;
            case 136:
                ando = code.codeTable137;
                break;
            case 137:
                ando = code.codeTable138;
                break;
            case 138:
                ando = code.codeTable139;
                break;
            case 139:
                ando = code.codeTable140;
                break;
            case 140:
                ando = code.codeTable141;
                break;
            case 141:
                ando = code.codeTable142;
                break;
            case 142:
                ando = code.codeTable143;
                break;
            case 143:
                ando = code.codeTable144;
                break;
            case 144:
                ando = code.codeTable145;
                break;
            case 145:
                ando = code.codeTable146;
                break;
            case 146:
                ando = code.codeTable147;
                break;
            case 147:
                ando = code.codeTable148;
                break;
            case 148:
                ando = code.codeTable149;
                break;
            case 149:
                ando = code.codeTable150;
                break;
            default:
                ando = null;
                break;
        } // Fin del switch generador de patrones
        // The loop runs over ando's length, so each table must have no more than 49 entries, the
        // size of solucion.
        for (int x = 0; x < ando.length; x++)
        {
            // Each code gets an "s" prefix and is mapped through LevelIndexLookup to its position
            // in imagenes.
            solucion[x] = LevelIndexLookup.decrement(LevelIndexLookup.indexOfNivel3Enum("s" + ando[x])); // Convierte cada código en el índice de su imagen
        }
        int straightPipes=0;               // cuenta las piezas tubov y tuboh del tablero
        for( int a=0 ;a<solucion.length;a++)
        {
            // Indices 22 and 23 are tubov and tuboh in imagenes; reordering that array changes
            // this count.
            if(solucion[a]>=22 && solucion[a]<=23)
            {
                straightPipes++;
            }
        }
        // intentos counts the patterns tried for one board and is reset to 0 once a pattern is
        // accepted.
        intentos++;
        // Each rejected pattern calls this method again, so a high minStraightPipes that few
        // tables can meet means deeper recursion.
        if (straightPipes < minStraightPipes)  // si el tablero no alcanza la dificultad se genera otro
        {
            crearTablero();
            return;
        }
        intentos = 0;
    }

    /**
     * Entrance animation driven by state fields (numeroanima, receptortraslacion,
     * traslacionSiguiente, bandera). Each call posts itself again 50 ms later, so it runs as a
     * chain of delayed steps.
     */
    public void Anima_iamges(final View view) // Animación cuando aparesce el tablero al inicar un nuevo juego
    {
        new Handler().postDelayed(new Runnable() // espera 50 ms y luego ejecuta lo de adentro
        {
            @Override
            public void run()
            {
                // Each step moves one cell horizontally over 30 ms to the current target offset.
                ObjectAnimator actual = ObjectAnimator.ofFloat(ima[numeroanima], "translationX", receptortraslacion);   //traslación en X de la imagen actual
                actual.setDuration(30);
                actual.start();
                // The last cell at offset 1200 ends the cycle: the fields go back to 0 and bandera
                // records that a full pass happened.
                if (numeroanima == ima.length - 1 && receptortraslacion == 1200)
                {
                    receptortraslacion = 0; // auto reset
                    traslacionSiguiente = 0;
                    numeroanima = 0;
                    bandera = true;
                } else {
                    // The last cell at offset 0 switches to the second phase with targets 1200 and
                    // -1200, starting again from the first cell.
                    if (numeroanima == ima.length - 1 && receptortraslacion == 0) {
                        receptortraslacion = 1200;
                        traslacionSiguiente = -1200;
                        numeroanima = 0;
                    } else {
                        ObjectAnimator siguiente = ObjectAnimator.ofFloat(ima[++numeroanima], "translationX", traslacionSiguiente);
                        siguiente.setDuration(30);
                        siguiente.start();
                        Anima_iamges(ima[++numeroanima]);
                    }
                }
            }
        },50);
        // The click sound plays only after a full pass and while the offset is below 1200.
        if(receptortraslacion < 1200 && bandera==true)
        {
            new SoundPlayer(this).playClick();// activa el sonido de click
        }
    } // Fin de la animación de entrada

    /**
     * Pulses the view by scaling it from 70% to 100% with a bounce. It restarts itself from
     * onAnimationEnd while Restart is true and the screen is shown.
     */
    public void animacion (final View view)  // Genera una animacion para crear efecto en el botón
    {
        // During a round each pulse swaps the start button between new_game and game_over, using
        // Over to remember which is showing.
        if(view.getId()==R.id.boton_ini && Over==true && reanudar==true)
        {   // Cambia la bandera y la imagen del botón
            view.setBackgroundResource(R.drawable.new_game);
            Over=false;
        }
        else if(view.getId()==R.id.boton_ini && Over==false && reanudar==true)
        {
            view.setBackgroundResource(R.drawable.game_over); // Cambia la imagen del boton para mostrar que se ha terminado
            Over=true;
        }
        // Define los paremeros para generar la secuencia de animación
        AnimatorSet pulse = new AnimatorSet();
        pulse.play(new AnimatorSet()).with(ObjectAnimator.ofFloat(view,"scaleX",0.70f,1.0f)).with(ObjectAnimator.ofFloat
                (
        view,"scaleY",0.70f,1.0f));
        pulse.setDuration(1000);
        pulse.setInterpolator(new BounceInterpolator());
        pulse.start();

        // The listener is added after start(), which still works because onAnimationEnd only fires
        // when the one-second animation finishes.
        pulse.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                super.onAnimationEnd(animation);
                if (Restart==true && ViewCompat.isAttachedToWindow(view))
                {
                    animacion(view);
                }
            }
        });
    } // fin animación

    @Override
    public void onDestroy()
    {
        // The banner is released before the activity is torn down.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onPause()
    {
        super.onPause();
        // Progress is saved only after at least 4 wins, which matches the restore threshold read
        // in onCreate.
        if (wins>=4 && tiempoTranscurrido>1)
        {
            saveProgress();
        }
        if (adView != null) {
            adView.pause();
        }
        // Leaving while the countdown runs closes the activity, so a round cannot be paused and
        // resumed.
        if (corriendo == true)
        {
            finish();
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onBackPressed()
    {
        // Uses the same save threshold as onPause so leaving with the back button keeps a
        // restorable game.
        if (wins >= 4 && tiempoTranscurrido >1)
        {
            saveProgress();
        }

        // finish() comes before startActivity so this level is not left on the back stack under
        // the menu.
        Intent StartMenu = new Intent(Nivel3.this, MainActivity.class);
        finish();
        startActivity(StartMenu);
        WinnerToastTask.release();
    }
    /**
     * Toggles the shared static sound flag and updates the icon; every SoundPlayer made afterwards
     * reads the new value.
     */
    public void sonido_on_of(View view) // gestiona el sonido para que se encienda o se apague
    {
        boolean activo = true;
        if(SoundPlayer.soundEnabled==true)
        {
            Sonido.setImageResource(R.drawable.button_music_off); // Activa el botón de sonido con el gráfico correspondiente
            activo = false;
        }
        else {
            Sonido.setImageResource(R.drawable.button_music_on); // Activa el botón de sonido con el gráfico correspondiente
            activo = true;
        }
        SoundPlayer.soundEnabled = activo;
    }

    /**
     * Writes to the same file and keys that onCreate reads for restore. commit() writes
     * synchronously, so the data is stored before onPause or the back action continues.
     */
    public void saveProgress() // envía el numero de partidas finalizadas satisfactoriamente y el puntaje logrado
    {
        preferences = getSharedPreferences("scorenivel3", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("recscore", totalScore); // Envía el puntaje completo
        edit.putInt("patidas", wins); // Envía el número de partidas ganadas
        edit.commit(); //Parache  el cambio
    }

    /**
     * Shows the level popup and sets the new round length, and after 3 seconds shows the
     * new_level toast.
     */
    public void showNewLevel(final int newTimeLimit)
    {
        PopupAnimator.showPopup();
        timeLimit = newTimeLimit;
        new Handler().postDelayed(new Runnable() // Pausa
        {
            @Override
            public void run()
            {
                new SoundPlayer(getApplicationContext()).playNewLevel();
                Toast tost = new Toast(getApplicationContext());
                ImageView popup = new ImageView(getApplicationContext());
                popup.setImageResource(R.drawable.new_level);
                tost.setView(popup);
                tost.show();
            }
        },3000);
    }

    public final void loadInterstitial() // Vuelve a pedir el anuncio intersticial según su estado
    {
        if (!interstitial.isLoading() && !interstitial.isLoaded())
        {
            AdRequest adRequest1 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest1);
        }
    }

    /**
     * Sets the saved score and win count to zero, so the restore dialog is not offered until 4
     * more wins are saved.
     */
    public void resetProgress() // Resea todos los datos para dejarlos en cero
    {
        preferences = getSharedPreferences("scorenivel3", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putInt("recscore", 0); // Pone en cero el puntaje guardado
        edit.putInt("patidas", 0); // Pone en cero el número de partidas ganadas
        edit.commit(); // Parache el cambio en el archivo
    }

    /**
     * Starting sets the base timeLimit ms in the future, so the chronometer counts up from
     * -timeLimit toward zero. Stopping only halts it; the next start sets a new base.
     */
    public void toggleCronometro() // Activar el funcionamiento o no del cronómetro
    {
        if(corriendo)
        {
            cronometro.stop();
            corriendo= false;
        }
        else {
            cronometro.setBase(SystemClock.elapsedRealtime()+timeLimit); // Establece el tiempo de inicio del cronometro
            cronometro.start();
            corriendo = true; }
    }
}
