/*
 * Runs the start screen. It shows a title image chosen by language, enables the continue button
 * only when a saved game string exists, and may show a rating prompt. Each button plays a shared
 * click sound before opening the new-players screen, the board, the share chooser, the about
 * screen or the help screen. The saved-game check is repeated in onResume, and the sound player is
 * released in onDestroy.
 */
package com.belvinex.snakesandladdersmini;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class InicioActivity extends AppCompatActivity {
    private ImageButton img_btn_play;
    private ImageButton img_btn_continue;
    private ImageButton img_btn_share;
    private ImageButton img_btn_info;
    private ImageButton img_btn_help;
    private ImageView imgTitulo;
    private String partida;
    private MediaPlayer mp;
    /**
     * Public and static, and assigned a new instance on every onCreate; onResume uses it, so
     * onCreate must run before onResume.
     */
    public static PrefManager prefManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so that it applies when the
        // layout is inflated.
        setTheme(R.style.AppTheme_NoActionBar);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);

        // Establecemos el modo de pantalla completa
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Creamos las referencias a los botones
        img_btn_play = findViewById(R.id.img_btn_play);
        img_btn_continue = findViewById(R.id.img_btn_continue);
        img_btn_share = findViewById(R.id.img_btn_share);
        img_btn_info = findViewById(R.id.img_btn_info);
        img_btn_help = findViewById(R.id.img_btn_help);

        // Seleccionamos el título según el idioma.
        imgTitulo = findViewById(R.id.imgTitulo);
        // Only a default language of exactly "es" picks the Spanish title image; every other
        // language gets the other one.
        if (Locale.getDefault().getLanguage().equals("es"))
            imgTitulo.setImageResource(R.drawable.titulo);
        else
            imgTitulo.setImageResource(R.drawable.title);

        // Creamos un MediaPlayer para el efecto del botón
        mp = MediaPlayer.create(getApplication(), R.raw.click);

        prefManager = new PrefManager(this);

        // Comprobamos si tenemos una juego guardado
        partida = prefManager.getCurrentGame();
        // An empty string means there is no saved game, so continue is greyed out and disabled;
        // any other value enables it.
        if (partida.equals("")){
            img_btn_continue.setImageResource(R.drawable.btn_continue_disabled);
            img_btn_continue.setEnabled(false);
        } else{
            img_btn_continue.setImageResource(R.drawable.btn_continue);
            img_btn_continue.setEnabled(true);
        }

        // Lib RATEME. Propone valorar la app cuando se cumplen los criterios
        RateThisApp.init(new RateThisApp.Config(10, 6));
        RateThisApp.onCreate(this);
        RateThisApp.showRateDialogIfNeeded(this);

        // Play opens the players screen to start a game, while continue below goes straight to the
        // board.
        img_btn_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Efecto de sonido del botón
                mp.start();

                // Lanzamos la activity de nueva o load partida
                Intent i = new Intent(InicioActivity.this, PlayersActivity.class);
                startActivity(i);
            }
        });

        // This listener can fire only while the button is enabled, that is, when a saved game
        // string was found.
        img_btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Efecto de sonido del botón
                mp.start();

                // Lanzamos la activity del juego
                Intent i = new Intent(InicioActivity.this, TableroActivity.class);
                startActivity(i);
            }
        });

        img_btn_share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The share text is the message, a blank line, then the app link, for example "Play
            // this\n\nlink".
            String mensajeCompartir = getResources().getString(R.string.share_text) +"\n\n" +
                    getResources().getString(R.string.share_app_link);

            // Efecto de sonido del botón
            mp.start();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.share_subject));
            intent.putExtra(Intent.EXTRA_TEXT, mensajeCompartir);
            // A chooser is always shown, titled with the menu_share string, instead of letting a
            // default app take the send intent.
            startActivity(Intent.createChooser(intent, getResources().getText(R.string.menu_share)));
            }
        });

        img_btn_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Efecto de sonido del botón
                mp.start();

                // Started inside try so that a failure to launch only prints the stack trace
                // instead of ending this screen.
                Intent myIntent = new Intent(v.getContext(), AboutActivity.class);
                try {
                    startActivity(myIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        img_btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Efecto de sonido del botón
                mp.start();

                Intent myIntent = new Intent(v.getContext(), HelpActivity.class);
                try {
                    startActivity(myIntent);
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Checked again on every return to this screen, because a game may have been saved or cleared
     * while another activity was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Comprobamos de nuevo si tenemos una juego guardado
        partida = prefManager.getCurrentGame();
        if (partida.equals("")){
            img_btn_continue.setImageResource(R.drawable.btn_continue_disabled);
            img_btn_continue.setEnabled(false);
        } else{
            img_btn_continue.setImageResource(R.drawable.btn_continue);
            img_btn_continue.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the click sound player created in onCreate once the activity is destroyed.
        mp.release();
    }
}
