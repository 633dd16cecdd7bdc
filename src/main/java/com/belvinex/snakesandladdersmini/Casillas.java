/*
 * Builds the fixed board as a list of 56 squares numbered 0 to 55, where each square may send the
 * player to another square along with a message to show. Squares are added in order, so a square's
 * list index always equals its number, and getCasilla relies on that to look a square up by
 * position directly. The context is used only to read the two message strings while the board is
 * built.
 */
package com.belvinex.snakesandladdersmini;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Casillas {
    /**
     * Holds the squares in index order; it is filled once in the constructor and never changed
     * afterwards.
     */
    private List<Casilla> casillas = new ArrayList<>();
    // Constructor
    public Casillas(Context context){
        // Square 0 comes first so that index and square number stay aligned; without it every
        // lookup would be off by one.
        casillas.add(new Casilla(0, null, ""));
        casillas.add(new Casilla(1, null, ""));

        // A forward jump (here 2 to 10) carries the ladder message, while squares with no jump get
        // a null target and an empty message. No jump target is itself a jump square, so a single
        // lookup after landing gives the final square.
        casillas.add(new Casilla(2, 10, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(3, null, ""));
        casillas.add(new Casilla(4, null, ""));
        casillas.add(new Casilla(5, null, ""));
        casillas.add(new Casilla(6, null, ""));

        casillas.add(new Casilla(7, 20, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(8, null, ""));
        casillas.add(new Casilla(9, null, ""));
        casillas.add(new Casilla(10, null, ""));
        casillas.add(new Casilla(11, null, ""));

        // A backward jump (here 12 down to 1) carries the snake message instead; in this table
        // every backward jump uses it and every forward jump uses the ladder message.
        casillas.add(new Casilla(12, 1, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(13, null, ""));
        casillas.add(new Casilla(14, null, ""));
        casillas.add(new Casilla(15, null, ""));

        casillas.add(new Casilla(16, 43, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(17, null, ""));
        casillas.add(new Casilla(18, 33, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(19, 9, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(20, null, ""));

        casillas.add(new Casilla(21, null, ""));
        casillas.add(new Casilla(22, null, ""));
        casillas.add(new Casilla(23, null, ""));
        casillas.add(new Casilla(24, null, ""));
        casillas.add(new Casilla(25, null, ""));
        casillas.add(new Casilla(26, null, ""));

        casillas.add(new Casilla(27, 11, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(28, null, ""));
        casillas.add(new Casilla(29, null, ""));
        casillas.add(new Casilla(30, null, ""));
        casillas.add(new Casilla(31, null, ""));


        casillas.add(new Casilla(32, null, ""));
        casillas.add(new Casilla(33, null, ""));
        casillas.add(new Casilla(34, 21, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(35, null, ""));
        casillas.add(new Casilla(36, null, ""));

        casillas.add(new Casilla(37, 49, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(38, 28, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(39, null, ""));
        casillas.add(new Casilla(40, null, ""));
        casillas.add(new Casilla(41, null, ""));
        casillas.add(new Casilla(42, null, ""));
        casillas.add(new Casilla(43, null, ""));
        casillas.add(new Casilla(44, null, ""));

        casillas.add(new Casilla(45, 53, context.getResources().getString(R.string.casilla_escalera_mensaje)));
        casillas.add(new Casilla(46, null, ""));
        casillas.add(new Casilla(47, null, ""));
        casillas.add(new Casilla(48, null, ""));
        casillas.add(new Casilla(49, null, ""));
        casillas.add(new Casilla(50, null, ""));
        casillas.add(new Casilla(51, 17, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        casillas.add(new Casilla(52, null, ""));
        casillas.add(new Casilla(53, null, ""));
        casillas.add(new Casilla(54, 41, context.getResources().getString(R.string.casilla_serpiente_mensaje)));
        // Square 55 is the last one, so getCount returns 56.
        casillas.add(new Casilla(55, null, ""));

    }

    public Integer getCount(){
        return casillas.size();
    }

    /**
     * Only positions 0 to 55 are valid; a higher or negative position makes List.get throw
     * IndexOutOfBoundsException, and a null position fails on unboxing.
     */
    public Casilla getCasilla(Integer posicion){
        return casillas.get(posicion);
    }

}
