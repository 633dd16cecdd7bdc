package com.belvinex.snakesandladdersmini;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One listener serves all four name fields, so any edit re-checks the OK button.
 */
public class PlayersActivity extends AppCompatActivity implements TextWatcher {

    private ImageButton btnOK;
    private EditText player1;
    private EditText player2;
    private EditText player3;
    private EditText player4;
    private ImageView imgLoading;
    private MediaPlayer mp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_players);

        //Cabiamos a full screen
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        btnOK = findViewById(R.id.btnOK);
        player1 =findViewById(R.id.txtPlayer1);
        player2 =findViewById(R.id.txtPlayer2);
        player3 = findViewById(R.id.txtPlayer3);
        player4 = findViewById(R.id.txtplayer4);
        imgLoading = findViewById(R.id.imgLoading);
        // Stays hidden until OK is pressed, as feedback while the game is created.
        imgLoading.setVisibility(View.INVISIBLE);


        //Se capturan los cambios en los controles EditText
        player1.addTextChangedListener(this);
        player2.addTextChangedListener(this);
        player3.addTextChangedListener(this);
        player4.addTextChangedListener(this);

        //Se crea el objeto de medeia player para reproducir un som cuando se precione el botón
        mp = MediaPlayer.create(getApplication(), R.raw.click);

        //Se chequea si el botón OK puede estar habilitado
        checkEnabledOK();

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imgLoading.setVisibility(View.VISIBLE);
                mp.start();

                // getCurrentFocus() can be null when no view has focus; the error is swallowed so
                // the game still starts.
                try{
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                }catch (Exception ex){}


                // Each slot has a fixed colour. Names are trimmed, and empty slots are passed as
                // empty strings.
                new Partida(player1.getText().toString().trim(),"ROJO",
                    player2.getText().toString().trim(),"AZUL",
                    player3.getText().toString().trim(),"AMARILLO",
                    player4.getText().toString().trim(),"VERDE",
                    getApplicationContext()); //Se creal lal partida


                Intent intent = new Intent(PlayersActivity.this, TableroActivity.class);

                startActivity(intent);
                // Finishing means Back from the board does not return to name entry.
                finish();

            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //Cuando se cambien los texto en los controles Edittext se chequea si se habilita el botón OK
        checkEnabledOK();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /*
      Chequea si el botón se puede habilitar.
      Un jugadores son validos si el campo que es nombre del jugador no está vació
    */

    private  void checkEnabledOK(){
        Integer countPlayer = 0;
        Boolean playerValidate;

        if(isNotEmpty(player1)){
            countPlayer++;
        }

        if(isNotEmpty(player2)){
            countPlayer++;
        }

        if(isNotEmpty(player3)){
            countPlayer++;
        }

        if(isNotEmpty(player4)){
            countPlayer++;
        }

        // One non-empty name is enough to enable OK; with all four empty it stays disabled.
        playerValidate = countPlayer > 0;

        if(playerValidate){
            btnOK.setImageResource(R.drawable.button_ok);
            btnOK.setEnabled(true);
        }
        else{
            btnOK.setImageResource(R.drawable.btn_ok_disabled);
            btnOK.setEnabled(false);
        }

    }


    //Chequea si el nombre del jugador no es vació o está lleno
    private boolean isNotEmpty(EditText controlEdit){
        // Trimming makes a name of only spaces count as empty, matching the trim applied when the
        // game is created.
        return controlEdit.getText().toString().trim().length()>0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mp.release();
    }
}
