/*
 * Runs one game of snakes and ladders for up to four players, human or machine, whose names,
 * colors, squares and die state are read from and written back to Partida. A turn starts in the
 * die's click handler. It rolls, stores the target square and enables the current token. The token
 * then moves either by a human drag handled by MyDragListener or by a timed animacionMoverFicha
 * for a machine. Both paths record the new square and call hacerJugadaCasilla, which passes the
 * turn, starts a jump to the square's destination or declares the winner. Because the pending
 * target stays in Partida, onCreate can rebuild the board with colocarFichas and resume a move
 * that was cut short.
 */
package com.belvinex.snakesandladdersmini;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.Serializable;
import java.util.Timer;
import java.util.TimerTask;

public class TableroActivity extends AppCompatActivity implements Serializable {
    private TextView txtJugador1;
    private TextView txtJugador2;
    private TextView txtJugador3;
    private TextView txtJugador4;
    private TextView txtMensaje;
    private TextView txtMensajeTemporalFront;
    private TextView txtMensajeTemporalBack;

    private ConstraintLayout layoutWinner;
    private TextView txtWinner;

    /**
     * Used for getPackageName when square views are looked up by resource name.
     */
    final Context context = this;
    private ImageView img_view_anim;
    private WebView webView_anim;
    private MediaPlayer soundDado;
    private MediaPlayer soundUpDown;
    /**
     * Milliseconds the die animation is given before a machine's token starts moving; the roll
     * prompt overlay stays visible for the same time.
     */
    private Integer esperarDado = 2000;
    /**
     * Number of the last square. A roll that would pass it bounces back, so the game ends only by
     * landing on it exactly.
     */
    private int casillaFin = 55;
    private ImageView imgFichaAzul;
    private ImageView imgFichaRoja;
    private ImageView imgFichaVerde;
    private ImageView imgFichaAmarilla;
    /**
     * These aux fields cache the current player's values from Partida. Handlers re-read them at
     * their start, because turn changes and timer callbacks overwrite them between calls.
     */
    Integer auxNumJugador = 0;
    private Integer auxNumeroJugadores =0;
    private Integer auxCasillaSiguiente = 0;
    private Integer auxCasillaActual = 0;
    private Integer auxTurnosSinTirar = 0;
    private Integer auxTurno = 0;
    private String auxNombreJugador = "";
    private String auxColor ="";
    private String auxEsMaquina = "";
    private ImageView imgTurnos1;
    private ImageView imgTurnos2;
    private ImageView imgTurnos3;
    private ImageView imgTurnos4;

    private Partida partida;
    private Casillas casillas;
    PrefManager prefManager;

    /**
     * Set by animacionMoverFicha and read by its end listener when the animation finishes. A
     * second move started before the first one ends would overwrite them, so only one token may be
     * animating at a time.
     */
    Integer numJugadorAnim;
    Integer casillaSiguienteAnim;
    RelativeLayout viewCasillaSiguienteAnim;
    ViewGroup viewTableroAnim;
    View fichaAnim;

    /**
     * Static, so a loaded interstitial belongs to the class rather than to one board instance. It
     * is shown from the back press and from the winner overlay.
     */
    private static InterstitialAd mInterstitialAd;
    private AdView adViewBannerTablero;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablero);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The completion callback does nothing, and the ad requests below are issued without
        // waiting for it.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Applied globally before any request is built, so both the banner and the interstitial
        // request carry the child-directed tag and the content-rating cap.
        RequestConfiguration configuration = MobileAds.getRequestConfiguration()
                .toBuilder()
                .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
                .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
                .build();
        MobileAds.setRequestConfiguration(configuration);

        // Passed as network extras on both the banner request and the interstitial request.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "PG");

        adViewBannerTablero = findViewById(R.id.adViewBannerTablero);
        AdRequest bannerRequest = new AdRequest.Builder()
                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                .build();

        adViewBannerTablero.loadAd(bannerRequest);

        // On success the ad is kept in mInterstitialAd; on failure it is set to null. Both places
        // that show it check for null first.
        InterstitialAd.load(this,"ca-app-pub-0000000000000000/0000000000",
                new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        mInterstitialAd = interstitialAd;
                        Log.i("Loaded_Interstitial", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Log.d("Loaded_Interstitial", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

        prefManager = new PrefManager(this);

        // Each token starts a drag when touched. The framework calls a touch listener only while
        // its view is enabled, so the setEnabled calls below and in habilitarFichaMasTAG decide
        // which token, if any, can be dragged.
        imgFichaAmarilla = findViewById(R.id.imgFichaAmarilla);
        imgFichaAmarilla.setOnTouchListener(new MyTouchListener());
        imgFichaAzul = findViewById(R.id.imgFichaAzul);
        imgFichaAzul.setOnTouchListener(new MyTouchListener());
        imgFichaRoja = findViewById(R.id.imgFichaRoja);
        imgFichaRoja.setOnTouchListener(new MyTouchListener());
        imgFichaVerde = findViewById(R.id.imgFichaVerde);
        imgFichaVerde.setOnTouchListener(new MyTouchListener());

        // Every square from 0 to 55 listens for drops. MyDragListener accepts a drop only when the
        // square's tag equals the dragged token's tag.
        findViewById(R.id.casilla0).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla1).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla2).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla3).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla4).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla5).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla6).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla7).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla8).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla9).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla10).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla11).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla12).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla13).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla14).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla15).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla16).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla17).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla18).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla19).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla20).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla21).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla22).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla23).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla24).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla25).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla26).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla27).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla28).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla29).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla30).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla31).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla32).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla33).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla34).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla35).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla36).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla37).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla38).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla39).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla40).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla41).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla42).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla43).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla44).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla45).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla46).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla47).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla48).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla49).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla50).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla51).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla52).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla53).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla54).setOnDragListener(new MyDragListener());
        findViewById(R.id.casilla55).setOnDragListener(new MyDragListener());

        txtJugador1 = findViewById(R.id.txtJugador1);
        txtJugador2 = findViewById(R.id.txtJugador2);
        txtJugador3 = findViewById(R.id.txtJugador3);
        txtJugador4 = findViewById(R.id.txtJugador4);
        txtMensaje = findViewById(R.id.txtMensaje);
        txtMensajeTemporalFront = findViewById(R.id.txtMensajeTemporalFront);
        txtMensajeTemporalBack = findViewById(R.id.txtMensajeTemporalFront);
        layoutWinner = findViewById(R.id.layoutWinner);
        txtWinner = findViewById(R.id.txtWinner);

        // Partida holds the game state under keys such as "J2_CASILLA_ACTUAL" and "DADO". Casillas
        // gives per-square data (message and jump target), which hacerJugadaCasilla uses.
        partida = new Partida(getApplicationContext());
        casillas = new Casillas(getApplicationContext());

        auxNumeroJugadores = partida.getNumeroJugadores();

        // getColorJugador falls back to the red color for an unknown color string.
        txtJugador1.setText(partida.getJ1name());
        txtJugador1.setTextColor(getColorJugador(partida.getJ1color()));
        txtJugador2.setText(partida.getJ2name());
        txtJugador2.setTextColor(getColorJugador(partida.getJ2color()));
        txtJugador3.setText(partida.getJ3name());
        txtJugador3.setTextColor(getColorJugador(partida.getJ3color()));
        txtJugador4.setText(partida.getJ4name());
        txtJugador4.setTextColor(getColorJugador(partida.getJ4color()));

        // A token whose color no player uses is set to GONE, so it takes no space on its square.
        if (!partida.getJ1color().equals("ROJO") && !partida.getJ2color().equals("ROJO") && !partida.getJ3color().equals("ROJO") && !partida.getJ4color().equals("ROJO")) {
            imgFichaRoja.setVisibility(View.GONE);
        }
        if (!partida.getJ1color().equals("AZUL") && !partida.getJ2color().equals("AZUL") && !partida.getJ3color().equals("AZUL") && !partida.getJ4color().equals("AZUL")) {
            imgFichaAzul.setVisibility(View.GONE);
        }
        if (!partida.getJ1color().equals("VERDE") && !partida.getJ2color().equals("VERDE") && !partida.getJ3color().equals("VERDE") && !partida.getJ4color().equals("VERDE")) {
            imgFichaVerde.setVisibility(View.GONE);
        }
        if (!partida.getJ1color().equals("AMARILLO") && !partida.getJ2color().equals("AMARILLO") && !partida.getJ3color().equals("AMARILLO") && !partida.getJ4color().equals("AMARILLO")) {
            imgFichaAmarilla.setVisibility(View.GONE);
        }

        // The die view shows the face stored in DADO, so a resumed game shows the last roll.
        img_view_anim = findViewById(R.id.img_view_anim);
        soundDado = MediaPlayer.create(getApplication(), R.raw.click);
        webView_anim = findViewById(R.id.web_view_anim);
        webView_anim.setBackgroundColor(Color.TRANSPARENT);
        webView_anim.loadUrl("file:///android_asset/anim_" + partida.getDado().toString() + ".html");

        // Every token starts disabled. The current human's token becomes draggable only when
        // habilitarFichaMasTAG enables it.
        imgFichaAzul.setEnabled(false);
        imgFichaRoja.setEnabled(false);
        imgFichaVerde.setEnabled(false);
        imgFichaAmarilla.setEnabled(false);

        // Must run before a pending move is resumed, because animacionMoverFicha takes the token's
        // parent square as the start of the move.
        colocarFichas();

        // The current player's stored target decides between prompting a roll and resuming a move
        // that was already decided.
        auxNumJugador = partida.getJugadorActual();
        auxCasillaSiguiente = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_SIGUIENTE");
        auxCasillaActual = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_ACTUAL");
        auxNombreJugador = partida.getCampoString("J" + auxNumJugador + "_NOMBRE");
        auxEsMaquina = partida.getCampoString("J" + auxNumJugador + "_ES_MAQUINA");

        // A pending target of 0 means the player is waiting to roll, unless DADO is 0: then a third
        // six is sending the token back to square 0. Any other target is a rolled or jumped move
        // that was not yet made. Both kinds of pending move are resumed.
        if (auxCasillaSiguiente == 0 && partida.getDado() != 0) {
            mostrarMensaje(getString(R.string.mens_tirar_dado, auxNombreJugador), 0);
            // A human taps the die view. For a machine, tiraDadoMaquina taps it after 1500 ms.
            img_view_anim.setEnabled(true);
            if (auxEsMaquina.equals("1")) {
                tiraDadoMaquina();
            }
        } else {
            hacerJugadaDado();
        }

        img_view_anim.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The face currently shown. It is the start of the transition animation chosen
                // below.
                int dadoAnterior = partida.getDado();
                // Math.random()*120 truncates to 0..119, and %6 maps exactly 20 of those values to
                // each of 0..5, so +1 gives 1..6 with equal weight. Example: 0.43 gives 51.6, then
                // 51, then 51 % 6 = 3, so the roll is 4.
                int dado = (int)(Math.random()*120)%6+1;
                auxNumJugador = partida.getJugadorActual();
                auxNombreJugador = partida.getCampoString("J" + auxNumJugador + "_NOMBRE");
                auxColor = partida.getCampoString("J" + auxNumJugador + "_COLOR");

                // NUM_6 counts the current player's consecutive sixes; any other face resets it to
                // 0.
                if (dado == 6) {
                    partida.setCampoInteger("J" + auxNumJugador + "_NUM_6", partida.getCampoInteger("J" + auxNumJugador + "_NUM_6") + 1);
                } else {
                    partida.setCampoInteger("J" + auxNumJugador + "_NUM_6", 0);
                }
                // Stored before the three-sixes check so hacerJugadaCasilla can later tell whether
                // the roll was a 6. A third six overwrites it with 0 just below.
                partida.setCampoInteger("DADO", dado);
                int casillaActual = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_ACTUAL");
                int casillaSig = 0;
                // three sixes in a row send the token back to the start
                if (partida.getCampoInteger("J" + auxNumJugador + "_NUM_6") == 3) {
                    partida.setCampoInteger("DADO", 0);
                    partida.setCampoInteger("J" + auxNumJugador + "_NUM_6", 0);
                    casillaSig =0;
                }else {
                    // Example: from square 20 a roll of 4 targets 24.
                    casillaSig = casillaActual + dado;
                    // overshooting the last square bounces back
                    if (casillaSig > casillaFin) {
                        // Example: from 52 a roll of 5 gives 57, and 55*2-57 = 53. From 50 a 5
                        // gives exactly 55 and is kept.
                        casillaSig = casillaFin * 2 - casillaSig;
                    }
                }
                // Stored before the token moves, so if the board is closed now, the next onCreate
                // finds a non-zero target and resumes it through hacerJugadaDado.
                partida.setCampoInteger("J" + auxNumJugador + "_CASILLA_SIGUIENTE", casillaSig);
                auxCasillaSiguiente = casillaSig;

                // 0 is stored when no previous face exists, and after three sixes until the token is
                // back on square 0. There is no asset starting from 0, so face 6 is used as the start.
                if (dadoAnterior == 0) {
                    dadoAnterior = 6;
                }
                // Example: a shown face 3 and a roll of 5 load anim_3to5.html.
                webView_anim.loadUrl("file:///android_asset/anim_" + dadoAnterior + "to" + dado + ".html");
                soundDado.start();

                // The die stays disabled for the whole move, so no second roll can start.
                // hacerJugadaCasilla re-enables it when the token stops on a plain square.
                img_view_anim.setEnabled(false);
                auxEsMaquina = partida.getCampoString("J" + auxNumJugador + "_ES_MAQUINA");
                // The overlay hides itself after esperarDado ms, which is about when a machine's
                // token starts moving.
                mostrarMensajeTemporalFront(getString(R.string.mens_tirar_dado, auxNombreJugador), esperarDado, 0);

                if (auxCasillaSiguiente == 0) {
                    mostrarMensaje(getString(R.string.mens_muerte_ficha, auxNombreJugador), 0);
                } else {
                    mostrarMensaje(getString(R.string.mens_mover_ficha, auxNombreJugador), 0);
                }
                // For a human, the token is enabled and tagged with the target, ready to drag. For
                // a machine, it stays disabled and is moved by the timer below. A target of 0
                // sends the token to square 0.
                habilitarFichaMasTAG(auxColor, auxCasillaSiguiente, auxEsMaquina.equals("1"));
                if (auxEsMaquina.equals("1")) {
                    // Non-daemon Timer, one new thread per roll. runOnUiThread is required because
                    // views may only be touched on the UI thread. The callback reads auxColor,
                    // auxNumJugador and auxCasillaSiguiente when it fires, not when it is
                    // scheduled. A board that is closing or closed makes no move: the stored
                    // target lets a continued game resume it.
                    Timer timer = new Timer(false);
                    timer.schedule(
                            new TimerTask() {
                                public void run() {
                                    runOnUiThread(
                                            new Runnable() {
                                                public void run() {
                                                    if (!isFinishing() && !isDestroyed()) {
                                                        animacionMoverFicha(auxColor, auxNumJugador, auxCasillaSiguiente, false);
                                                    }
                                                }
                                            }
                                    );
                                }
                            },
                            esperarDado
                    );
                }
            }
        });

        // Returning true consumes the touch. The interstitial is shown only if it has loaded, and
        // the board closes either way.
        layoutWinner.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(TableroActivity.this);
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
                finish();
                return true;
            }
        });
    }

    /**
     * Nothing here changes Partida, so an unfinished game keeps its stored squares and pending
     * target for the next time the board opens.
     */
    @Override
    public void onBackPressed() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(TableroActivity.this);
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        // soundDado is created in onCreate. soundUpDown exists only after the first animated move,
        // hence the null check.
        super.onDestroy();
        soundDado.release();
        if (soundUpDown != null) {
            soundUpDown.release();
        }
    }

    /**
     * Resumes a move whose target was stored but not yet made. onCreate calls it when the stored
     * target is non-zero, or when it is 0 with DADO 0 after three sixes. All turn values are re-read
     * from Partida.
     */
    private void hacerJugadaDado(){
        auxNumJugador = partida.getJugadorActual();
        auxNombreJugador = partida.getCampoString("J" + auxNumJugador + "_NOMBRE");
        auxColor = partida.getCampoString("J" + auxNumJugador + "_COLOR");
        auxCasillaActual = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_ACTUAL");
        auxCasillaSiguiente = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_SIGUIENTE");
        auxEsMaquina = partida.getCampoString("J" + auxNumJugador + "_ES_MAQUINA");

        // The roll prompt is shown again as if the roll had just happened, and hidden after
        // esperarDado ms.
        mostrarMensajeTemporalFront(getString(R.string.mens_tirar_dado, auxNombreJugador), esperarDado, 0);

        // A pending target of 0 here is the return after three sixes. Its message stays on the
        // back overlay for esperarDado*2 = 4000 ms.
        if (auxCasillaSiguiente == 0) {
            mostrarMensajeTemporalBack(getString(R.string.mens_muerte_ficha, auxNombreJugador), esperarDado*2, 0);
        }else{
            mostrarMensaje(getString(R.string.mens_mover_ficha, auxNombreJugador), 0);
        }

        // As in the die handler, a human gets the token enabled and tagged for dragging, and a
        // machine gets a timed animation.
        habilitarFichaMasTAG(auxColor, auxCasillaSiguiente, auxEsMaquina.equals("1"));
        if (auxEsMaquina.equals("1")) {
            Timer timer = new Timer(false);
            timer.schedule(
                    new TimerTask() {
                        public void run() {
                            runOnUiThread(
                                    new Runnable() {
                                        public void run() {
                                            if (!isFinishing() && !isDestroyed()) {
                                                animacionMoverFicha(auxColor, auxNumJugador, auxCasillaSiguiente, false);
                                            }
                                        }
                                    }
                            );
                        }
                    },
                    esperarDado
            );
        }
        // The die stays disabled while the resumed move is pending.
        img_view_anim.setEnabled(false);
    }

    /**
     * Acts on the square the current token now stands on. The caller must already have stored
     * CASILLA_ACTUAL and cleared CASILLA_SIGUIENTE, by a drop or at the end of an animation. The
     * square number picks one of three branches: plain square, jump square or last square.
     */
    private void hacerJugadaCasilla(){
        auxNumJugador = partida.getJugadorActual();
        auxCasillaSiguiente = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_SIGUIENTE");
        auxCasillaActual = partida.getCampoInteger("J" + auxNumJugador + "_CASILLA_ACTUAL");
        auxNombreJugador = partida.getCampoString("J" + auxNumJugador + "_NOMBRE");
        auxColor = partida.getCampoString("J" + auxNumJugador + "_COLOR");
        auxEsMaquina = partida.getCampoString("J" + auxNumJugador + "_ES_MAQUINA");

        // Only the jump branch and the final branch use the Casilla data.
        Casilla casilla = casillas.getCasilla(auxCasillaActual);
        String mensajeCasilla = "";
        Timer timer;

        switch (auxCasillaActual){
            // Plain squares: the move ends here and the next roll is prompted, for the same player
            // or the next one.
            case 0:
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 10:
            case 11:
            case 13:
            case 14:
            case 15:
            case 17:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 35:
            case 36:
            case 39:
            case 40:
            case 41:
            case 42:
            case 43:
            case 44:
            case 46:
            case 47:
            case 48:
            case 49:
            case 50:
            case 52:
            case 53:
                // A roll of 6 lets the same player roll again. After three sixes DADO is 0, not 6,
                // so the turn passes; each call advances Partida's current player once.
                if (partida.getCampoInteger("DADO")!=6){
                    aumentarTurnoJugador(auxNumJugador, 1);
                }
                // After the return from three sixes the die keeps face 6, so DADO is 0 only while
                // that return is pending.
                if (partida.getCampoInteger("DADO")==0){
                    partida.setCampoInteger("DADO", 6);
                }
                // Re-read because aumentarTurnoJugador may have changed the current player.
                auxNumJugador = partida.getJugadorActual();
                auxNombreJugador = partida.getCampoString("J" + auxNumJugador + "_NOMBRE");
                auxEsMaquina = partida.getCampoString("J" + auxNumJugador + "_ES_MAQUINA");
                mostrarMensaje(getString(R.string.mens_tirar_dado, auxNombreJugador), 0);
                img_view_anim.setEnabled(true);
                // A machine's roll is triggered here, and each roll ends back in this method, so
                // machine turns chain without any tap.
                if (auxEsMaquina.equals("1")){
                    tiraDadoMaquina();
                }
                break;
            // Jump squares: the token is sent to the Casilla's saltoA square. The target is stored
            // first so that closing the board now still resumes the jump, and the destination
            // square is handled again by this method when the animation ends.
            case 2:
            case 7:
            case 12:
            case 16:
            case 18:
            case 19:
            case 27:
            case 34:
            case 37:
            case 38:
            case 45:
            case 51:
            case 54:
                // Casilla supplies the message text, and the player's name is put in front of it.
                mensajeCasilla = auxNombreJugador + " " + casilla.getMensaje();
                auxCasillaSiguiente = casilla.getSaltoA();
                partida.setCampoInteger("J" + auxNumJugador + "_CASILLA_SIGUIENTE", auxCasillaSiguiente);
                mostrarMensaje(mensajeCasilla, 0);

                // The 750 ms timer fires on the UI thread after the end listener of the previous
                // animation has returned. By then that listener has put the token back inside its
                // square, which animacionMoverFicha reads as the start of the jump.
                timer = new Timer(false);
                timer.schedule(
                        new TimerTask() {
                            public void run() {
                                runOnUiThread(
                                        new Runnable() {
                                            public void run() {
                                                if (!isFinishing() && !isDestroyed()) {
                                                    animacionMoverFicha(auxColor, auxNumJugador, auxCasillaSiguiente, true);
                                                }
                                            }
                                        }
                                );
                            }
                        },
                        750
                );
                // The die stays disabled until the jump ends on a plain square.
                img_view_anim.setEnabled(false);
                break;
            // Final square: the winner overlay is shown and the die is not re-enabled.
            // borrarPartida removes the stored game, so it cannot be resumed.
            case 55:
                mensajeCasilla = casilla.getMensaje() + " " + getString(R.string.mens_ganador, auxNombreJugador);
                mostrarMensaje(mensajeCasilla, 0);
                layoutWinner.setVisibility(View.VISIBLE);
                txtWinner.setText(partida.getCampoString("J" + auxNumJugador + "_NOMBRE"));
                partida.borrarPartida();
                break;
        }
    }

    /**
     * Puts each player's token on its stored square, going from J4 down to J1 and skipping players
     * with an empty name. A child added later draws above earlier ones, so when players share a
     * square, the lowest-numbered player's token is on top.
     */
    private void colocarFichas(){
        ViewGroup container = null;
        Integer casilla = 0;
        if (!partida.getJ4name().isEmpty()){
            casilla = partida.getCampoInteger("J4_CASILLA_ACTUAL");
            // The square view is found by name at run time. For example, square 17 resolves to the
            // id casilla17.
            int resId = getResources().getIdentifier("casilla"+casilla, "id",  context.getPackageName());
            container = findViewById(resId);
            switch (partida.getJ4color()){
                // A view can have only one parent, and the framework throws if it is added while
                // still attached, so the token is removed from its current square first.
                case "AMARILLO":
                    ((ViewGroup) imgFichaAmarilla.getParent()).removeView(imgFichaAmarilla);
                    container.addView(imgFichaAmarilla);
                    setPosicionCasilla(imgFichaAmarilla, "AMARILLO");
                    break;
                case "ROJO":
                    ((ViewGroup) imgFichaRoja.getParent()).removeView(imgFichaRoja);
                    container.addView(imgFichaRoja);
                    setPosicionCasilla(imgFichaRoja, "ROJO");
                    break;
                case "AZUL":
                    ((ViewGroup) imgFichaAzul.getParent()).removeView(imgFichaAzul);
                    container.addView(imgFichaAzul);
                    setPosicionCasilla(imgFichaAzul, "AZUL");
                    break;
                case "VERDE":
                    ((ViewGroup) imgFichaVerde.getParent()).removeView(imgFichaVerde);
                    container.addView(imgFichaVerde);
                    setPosicionCasilla(imgFichaVerde, "VERDE");
                    break;
            }
        }
        if (!partida.getJ3name().isEmpty()){
            casilla = partida.getCampoInteger("J3_CASILLA_ACTUAL");
            int resId = getResources().getIdentifier("casilla"+casilla, "id",  context.getPackageName());
            container = findViewById(resId);
            switch (partida.getJ3color()){
                case "AMARILLO":
                    ((ViewGroup) imgFichaAmarilla.getParent()).removeView(imgFichaAmarilla);
                    container.addView(imgFichaAmarilla);
                    setPosicionCasilla(imgFichaAmarilla, "AMARILLO");
                    break;
                case "ROJO":
                    ((ViewGroup) imgFichaRoja.getParent()).removeView(imgFichaRoja);
                    container.addView(imgFichaRoja);
                    setPosicionCasilla(imgFichaRoja, "ROJO");
                    break;
                case "AZUL":
                    ((ViewGroup) imgFichaAzul.getParent()).removeView(imgFichaAzul);
                    container.addView(imgFichaAzul);
                    setPosicionCasilla(imgFichaAzul, "AZUL");
                    break;
                case "VERDE":
                    ((ViewGroup) imgFichaVerde.getParent()).removeView(imgFichaVerde);
                    container.addView(imgFichaVerde);
                    setPosicionCasilla(imgFichaVerde, "VERDE");
                    break;
            }
        }
        if (!partida.getJ2name().isEmpty()){
            casilla = partida.getCampoInteger("J2_CASILLA_ACTUAL");
            int resId = getResources().getIdentifier("casilla"+casilla, "id",  context.getPackageName());
            container = findViewById(resId);
            switch (partida.getJ2color()){
                case "AMARILLO":
                    ((ViewGroup) imgFichaAmarilla.getParent()).removeView(imgFichaAmarilla);
                    container.addView(imgFichaAmarilla);
                    setPosicionCasilla(imgFichaAmarilla, "AMARILLO");
                    break;
                case "ROJO":
                    ((ViewGroup) imgFichaRoja.getParent()).removeView(imgFichaRoja);
                    container.addView(imgFichaRoja);
                    setPosicionCasilla(imgFichaRoja, "ROJO");
                    break;
                case "AZUL":
                    ((ViewGroup) imgFichaAzul.getParent()).removeView(imgFichaAzul);
                    container.addView(imgFichaAzul);
                    setPosicionCasilla(imgFichaAzul, "AZUL");
                    break;
                case "VERDE":
                    ((ViewGroup) imgFichaVerde.getParent()).removeView(imgFichaVerde);
                    container.addView(imgFichaVerde);
                    setPosicionCasilla(imgFichaVerde, "VERDE");
                    break;
            }
        }
        if (!partida.getJ1name().isEmpty()){
            casilla = partida.getCampoInteger("J1_CASILLA_ACTUAL");
            int resId = getResources().getIdentifier("casilla"+casilla, "id",  context.getPackageName());
            container = findViewById(resId);
            switch (partida.getJ1color()){
                case "AMARILLO":
                    ((ViewGroup) imgFichaAmarilla.getParent()).removeView(imgFichaAmarilla);
                    container.addView(imgFichaAmarilla);
                    setPosicionCasilla(imgFichaAmarilla, "AMARILLO");
                    break;
                case "ROJO":
                    ((ViewGroup) imgFichaRoja.getParent()).removeView(imgFichaRoja);
                    container.addView(imgFichaRoja);
                    setPosicionCasilla(imgFichaRoja, "ROJO");
                    break;
                case "AZUL":
                    ((ViewGroup) imgFichaAzul.getParent()).removeView(imgFichaAzul);
                    container.addView(imgFichaAzul);
                    setPosicionCasilla(imgFichaAzul, "AZUL");
                    break;
                case "VERDE":
                    ((ViewGroup) imgFichaVerde.getParent()).removeView(imgFichaVerde);
                    container.addView(imgFichaVerde);
                    setPosicionCasilla(imgFichaVerde, "VERDE");
                    break;
            }
        }
    }

    /**
     * On ACTION_DOWN it starts a drag whose local state is the token view itself, which
     * MyDragListener reads on drop and at drag end. The ClipData is empty because only that local
     * state is used. The token is hidden while dragged, and any other touch action returns false.
     */
    private final class MyTouchListener implements View.OnTouchListener {
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                ClipData data = ClipData.newPlainText("", "");
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                view.startDrag(data, shadowBuilder, view, 0);
                view.setVisibility(View.INVISIBLE);
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Picks the highlight drawable that matches the square's shape (start or end, one of four
     * corner kinds, or normal) from its tag text. Any tag not listed gives null, which leaves the
     * square without a highlight.
     */
    private Drawable getCasillaLight(String tag) {
        Drawable dr=null;
        switch (tag){
            case "1":
            case "55":
                dr = getResources().getDrawable(R.drawable.light_casilla_inicio_fin);
                break;
            case "6":
            case "20":
            case "34":
            case "48":
                dr = getResources().getDrawable(R.drawable.light_casilla_derecha_abajo);
                break;
            case "7":
            case "21":
            case "35":
            case "49":
                dr = getResources().getDrawable(R.drawable.light_casilla_derecha_arriba);
                break;
            case "13":
            case "27":
            case "41":
                dr = getResources().getDrawable(R.drawable.light_casilla_izquierda_abajo);
                break;
            case "14":
            case "28":
            case "42":
                dr = getResources().getDrawable(R.drawable.light_casilla_izquierda_arriba);
                break;
            case "2":
            case "3":
            case "4":
            case "5":
            case "8":
            case "9":
            case "10":
            case "11":
            case "12":
            case "15":
            case "16":
            case "17":
            case "18":
            case "19":
            case "22":
            case "23":
            case "24":
            case "25":
            case "26":
            case "29":
            case "30":
            case "31":
            case "32":
            case "33":
            case "36":
            case "37":
            case "38":
            case "39":
            case "40":
            case "43":
            case "44":
            case "45":
            case "46":
            case "47":
            case "50":
            case "51":
            case "52":
            case "53":
            case "54":
                dr = getResources().getDrawable(R.drawable.light_casilla_normal);
                break;
        }
        return dr;
    }

    /**
     * Maps a color string to the token color; an unknown string gets the red color.
     */
    private Integer getColorJugador(String color) {
        switch (color){
            case "ROJO":
                return getResources().getColor(R.color.fichaRoja);
            case "AZUL":
                return getResources().getColor(R.color.fichaAzul);
            case "VERDE":
                return getResources().getColor(R.color.fichaVerde);
            case "AMARILLO":
                return getResources().getColor(R.color.fichaAmarilla);
            default:
                return getResources().getColor(R.color.fichaRoja);
        }
    }

    /**
     * One instance per square. Returning true for every event, including ACTION_DRAG_STARTED,
     * keeps the square receiving the later events of each drag.
     */
    class MyDragListener implements View.OnDragListener {
        public boolean onDrag(View v, DragEvent event) {
            RelativeLayout layoutDestino = null;
            ViewGroup layoutActual = null;
            View viewDrag = null;
            String tagDrag = "";
            String tagSiguiente = "";
            Integer jugadorActual = 0;
            String auxColor = "";
            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    // The square's own tag picks its highlight shape; leaving the square clears
                    // it.
                    v.setBackground(getCasillaLight(v.getTag().toString()));
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    v.setBackground(null);
                    break;
                case DragEvent.ACTION_DROP:
                    // The local state is the token view passed to startDrag by MyTouchListener.
                    viewDrag = (View) event.getLocalState();
                    layoutActual = (ViewGroup) viewDrag.getParent();
                    layoutDestino = (RelativeLayout) v;
                    tagDrag = viewDrag.getTag().toString().trim();
                    tagSiguiente = layoutDestino.getTag().toString().trim();

                    jugadorActual = partida.getJugadorActual();
                    // The current player's color sets the token's offset inside its new square.
                    // This matches the dragged token because only the current human's token is
                    // enabled.
                    auxColor = partida.getCampoString("J" + jugadorActual + "_COLOR");

                    // the token may only be dropped on the square stored in its tag
                    if (tagDrag.equals(tagSiguiente)){
                        // Example: a token tagged with the Integer 24 matches only the square
                        // tagged "24". A drop anywhere else does nothing, and ACTION_DRAG_ENDED
                        // makes the token visible again on its old square.
                        layoutActual.removeView(viewDrag);
                        layoutDestino.addView(viewDrag);
                        setPosicionCasilla(viewDrag, auxColor);
                        viewDrag.setVisibility(View.VISIBLE);
                        // The cleared tag and the disabled view stop a second drag until the next
                        // roll tags and enables the token again.
                        viewDrag.setTag("");
                        viewDrag.setEnabled(false);

                        // Written before hacerJugadaCasilla runs, because that method reads the
                        // square and the target back from Partida.
                        partida.setCampoInteger("J" + jugadorActual + "_CASILLA_ACTUAL", Integer.parseInt(tagSiguiente));
                        partida.setCampoInteger("J" + jugadorActual + "_CASILLA_SIGUIENTE", 0);
                        hacerJugadaCasilla();
                    }
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Delivered to every listening square whether or not the drop counted. It
                    // clears any highlight and shows the hidden token again.
                    v.setBackground(null);
                    viewDrag = (View) event.getLocalState();
                    viewDrag.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Stores the target square as an Integer tag, which MyDragListener compares as text with the
     * square's tag. A human's token is enabled for dragging; a machine's token stays disabled. An
     * unknown color changes nothing.
     */
    private void habilitarFichaMasTAG(String color, Integer casilla, Boolean esMaquina) {
        switch (color){
            case "AMARILLO":
                if (esMaquina){
                    imgFichaAmarilla.setEnabled(false);
                }else{
                    imgFichaAmarilla.setEnabled(true);
                }
                imgFichaAmarilla.setTag(casilla);
                break;
            case "ROJO":
                if (esMaquina){
                    imgFichaRoja.setEnabled(false);
                }else{
                    imgFichaRoja.setEnabled(true);
                }
                imgFichaRoja.setTag(casilla);
                break;
            case "AZUL":
                if (esMaquina){
                    imgFichaAzul.setEnabled(false);
                }else{
                    imgFichaAzul.setEnabled(true);
                }
                imgFichaAzul.setTag(casilla);
                break;
            case "VERDE":
                if (esMaquina){
                    imgFichaVerde.setEnabled(false);
                }else{
                    imgFichaVerde.setEnabled(true);
                }
                imgFichaVerde.setTag(casilla);
                break;
        }
    }

    /**
     * After 1500 ms this runs the die's click handler, the same path a human tap takes, unless the
     * board is closing or closed by then.
     */
    private void tiraDadoMaquina(){
        Timer timer = new Timer(false);
        timer.schedule(
                new TimerTask() {
                    public void run() {
                        runOnUiThread(
                                new Runnable() {
                                    public void run() {
                                        if (!isFinishing() && !isDestroyed()) {
                                            // performClick runs the die's click handler on the UI
                                            // thread, exactly as a tap does.
                                            img_view_anim.performClick();
                                        }
                                    }
                                }
                        );
                    }
                },
                1500
        );
    }

    /**
     * Moves the given color's token from its current square to casillaSiguiente, then hands
     * control to hacerJugadaCasilla. The blue token is the default if the color matches no case.
     * conSonido decides whether the up or down clip is played.
     */
    private void animacionMoverFicha(String auxColor, Integer numJugador, Integer casillaSiguiente, Boolean conSonido){
        casillaSiguienteAnim = casillaSiguiente;
        numJugadorAnim = numJugador;
        fichaAnim = imgFichaAzul;
        switch (auxColor){
            case "AZUL":
                fichaAnim = imgFichaAzul;
                break;
            case "ROJO":
                fichaAnim = imgFichaRoja;
                break;
            case "VERDE":
                fichaAnim = imgFichaVerde;
                break;
            case "AMARILLO":
                fichaAnim = imgFichaAmarilla;
                break;
        }

        // The target square view is looked up by name, just as in colocarFichas.
        int resId = getResources().getIdentifier("casilla"+casillaSiguienteAnim, "id",  context.getPackageName());

        ViewGroup layoutOrigen = (ViewGroup) fichaAnim.getParent();
        int casillaOrigen;
        try {
            // casillaOrigen is the number of the square being left. A missing, non-String or
            // non-numeric tag gives 0. It only decides whether the up or the down sound is used.
            String tag = (String) layoutOrigen.getTag();
            casillaOrigen = Integer.parseInt(tag);
        }
        catch (Exception ex){
            casillaOrigen = 0;
        }
        viewCasillaSiguienteAnim = findViewById(resId);
        viewTableroAnim = findViewById(R.id.containerTablero);

        // Copied to the field because the end listener reads TableroActivity.this.auxColor; inside
        // this method the parameter hides the field.
        this.auxColor = auxColor;

        // Each point is the square's position in its parent plus the token's offset inside the
        // square. The token is then animated with these values as translations inside the board
        // container.
        float origenX = layoutOrigen.getX() + fichaAnim.getX();
        float origenY = layoutOrigen.getY() + fichaAnim.getY();
        float destinoX = viewCasillaSiguienteAnim.getX() +  fichaAnim.getX();
        float destinoY = viewCasillaSiguienteAnim.getY()+  fichaAnim.getY();
        double duracion = 750;

        // longer distances get a longer animation and a matching sound. The last move's sound has
        // ended by now, so its player is released first.
        if (soundUpDown != null) {
            soundUpDown.release();
        }
        // Example: dx 900 and dy 1200 give 1500, which is over 1499, so the move takes 1500 ms. dx
        // 600 and dy 800 give 1000, which falls in the 1000 ms band. A higher target square picks
        // the up clip, and an equal or lower one picks the down clip.
        double destDist = Math.sqrt(Math.pow(destinoX - origenX, 2) + Math.pow(destinoY - origenY, 2));
        if (destDist > 1499) {
            duracion = 1500;
            if ((casillaSiguienteAnim - casillaOrigen) > 0) {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.up1500ms);
            } else {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.down1500ms);
            }
        } else if (destDist > 1249) {
            duracion = 1250;
            if ((casillaSiguienteAnim - casillaOrigen) > 0) {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.up1250ms);
            } else {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.down1250ms);
            }
        } else if (destDist > 999) {
            duracion = 1000;
            if ((casillaSiguienteAnim - casillaOrigen) > 0) {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.up1000ms);
            } else {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.down1000ms);
            }
        } else {
            duracion = 750;
            if ((casillaSiguienteAnim - casillaOrigen) > 0) {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.up750ms);
            } else {
                soundUpDown = MediaPlayer.create(getApplication(), R.raw.down750ms);
            }
        }
        // The token is moved into the board container so it can cross square boundaries. It goes
        // back inside the target square when the animation ends.
        layoutOrigen.removeView(fichaAnim);
        viewTableroAnim.addView(fichaAnim);

        AnimatorSet animSetXY = new AnimatorSet();

        // Both axes run together with a linear interpolator, so the token travels in a straight
        // line at constant speed.
        ObjectAnimator y = ObjectAnimator.ofFloat(fichaAnim, "translationY", origenY, destinoY);
        ObjectAnimator x = ObjectAnimator.ofFloat(fichaAnim, "translationX", origenX, destinoX);

        animSetXY.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Partida is updated and hacerJugadaCasilla runs before the token is put back into
                // its square. Any exception in this sequence shows an error toast and closes the
                // board.
                try {
                    partida.setCampoInteger("J" + numJugadorAnim + "_CASILLA_ACTUAL", casillaSiguienteAnim);
                    partida.setCampoInteger("J" + numJugadorAnim + "_CASILLA_SIGUIENTE", 0);
                    hacerJugadaCasilla();
                    viewTableroAnim.removeView(fichaAnim);
                    viewCasillaSiguienteAnim.addView(fichaAnim);
                    fichaAnim.setVisibility(View.VISIBLE);
                    setPosicionCasilla(fichaAnim, TableroActivity.this.auxColor);
                    fichaAnim.setTag("");
                    fichaAnim.setEnabled(false);
                }catch (Exception e){
                    Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.error_excepcion), Toast.LENGTH_LONG).show();
                    finish();
                }
            }

        });

        animSetXY.playTogether(x, y);
        animSetXY.setInterpolator(new LinearInterpolator());
        animSetXY.setDuration((long) duracion);
        animSetXY.start();
        // Only jump moves pass true. Die moves create the player but never start it.
        if (conSonido){
            soundUpDown.start();
        }
    }

    /**
     * Replaces the text of the main message line.
     */
    private void mostrarMensaje(String mensaje, Integer delay){
        txtMensaje.setText(mensaje);
    }

    /**
     * Shows the overlay and hides it after tiempoVisible ms. Each call starts its own Timer, and
     * the hide is posted back to the UI thread.
     */
    private void mostrarMensajeTemporalFront(String mensaje, Integer tiempoVisible, Integer delay){
        txtMensajeTemporalFront.setText(mensaje);
        txtMensajeTemporalFront.setVisibility(View.VISIBLE);
        Timer timer = new Timer(false);
        timer.schedule(
                new TimerTask() {
                    public void run() {
                        runOnUiThread(
                                new Runnable() {
                                    public void run() {
                                        txtMensajeTemporalFront.setVisibility(View.GONE);
                                    }
                                }
                        );
                    }
                },
                tiempoVisible
        );
    }

    /**
     * Same as mostrarMensajeTemporalFront, but for the txtMensajeTemporalBack view.
     */
    private void mostrarMensajeTemporalBack(String mensaje, Integer tiempoVisible, Integer delay){
        txtMensajeTemporalBack.setText(mensaje);
        txtMensajeTemporalBack.setVisibility(View.VISIBLE);
        Timer timer = new Timer(false);
        timer.schedule(
                new TimerTask() {
                    public void run() {
                        runOnUiThread(
                                new Runnable() {
                                    public void run() {
                                        txtMensajeTemporalBack.setVisibility(View.GONE);
                                    }
                                }
                        );
                    }
                },
                tiempoVisible
        );
    }

    /**
     * Advances Partida's current player num times; a num of 0 or less changes nothing.
     */
    private void aumentarTurnoJugador(Integer numJugador, Integer num){
        for (int i = 0;i< num;i++){
            partida.aumentarTurnoJugador(numJugador);
        }
    }

    /**
     * Each color gets its own fixed position inside the square, so tokens sharing a square sit
     * apart. An unknown color leaves the view where it is.
     */
    private void setPosicionCasilla(View view, String color){
        switch (color){
            case "AZUL":
                view.setX(2f);
                view.setY(8f);
                break;
            case "ROJO":
                view.setX(18f);
                view.setY(9f);
                break;
            case "AMARILLO":
                view.setX(14f);
                view.setY(20f);
                break;
            case "VERDE":
                view.setX(5f);
                view.setY(18f);
                break;
        }
    }
}
