/*
 * Tests the player setup screen and the Partida record it writes. A Partida built from names and
 * colors saves a new game, and one built from a context alone reads the saved game back, which
 * these tests use to check what was stored. The cases cover the OK button's enabling on trimmed
 * names, a device player joining a lone person, blank rows being skipped, shuffled seats, the
 * color the device takes, and a full save and load round trip followed by erasure.
 */
package com.belvinex.snakesandladdersmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

public class PlayersActivityTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void okNeedsANameThenSavesTheGameAndOpensTheBoard() {
        PlayersActivity players = Robolectric.buildActivity(PlayersActivity.class).setup().get();
        ImageButton ok = players.findViewById(R.id.btnOK);
        EditText player3 = players.findViewById(R.id.txtPlayer3);
        // With every name blank, OK is disabled and shows its greyed drawable.
        assertFalse(ok.isEnabled());
        assertEquals(R.drawable.btn_ok_disabled, imageOf(ok));
        // A name of only spaces does not count.
        player3.setText("   ");
        assertFalse(ok.isEnabled());

        // Surrounding spaces are trimmed, since the saved name is found later as plain "Ana".
        player3.setText(" Ana ");
        assertTrue(ok.isEnabled());
        assertEquals(R.drawable.button_ok, imageOf(ok));
        ok.performClick();

        assertEquals(View.VISIBLE, players.findViewById(R.id.imgLoading).getVisibility());
        assertEquals(TableroActivity.class.getName(), shadowOf(players).getNextStartedActivity().getComponent().getClassName());
        // The setup screen finishes itself, so back from the board does not return to it.
        assertTrue(players.isFinishing());
        Partida saved = new Partida(context);
        // A single person gets the device as a second player, so two players are saved.
        assertEquals(Integer.valueOf(2), saved.getCampoInteger("NUM_JUGADORES"));
        int ana = seatOf(saved, "Ana");
        int device = seatOf(saved, Build.MODEL);
        // The two players take seats 1 and 2 in either order, so the seat numbers always sum to 3
        // (for example Ana 2 and device 1).
        assertEquals(3, ana + device);
        // Ana keeps the color of her row, the device takes blue, and ES_MAQUINA "1" marks the
        // device.
        assertEquals("AMARILLO", saved.getCampoString("J" + ana + "_COLOR"));
        assertEquals("0", saved.getCampoString("J" + ana + "_ES_MAQUINA"));
        assertEquals("AZUL", saved.getCampoString("J" + device + "_COLOR"));
        assertEquals("1", saved.getCampoString("J" + device + "_ES_MAQUINA"));
    }

    @Test
    public void blankNamesAreSkippedAndPlayersPackedInRandomOrder() {
        Set<String> firstSeats = new HashSet<>();
        // Seats are random, so it repeats up to 100 times until both Bob and Dan have sat first.
        for (int i = 0; i < 100 && firstSeats.size() < 2; i++) {
            Partida partida = new Partida("", "ROJO", "Bob", "AZUL", "", "AMARILLO", "Dan", "VERDE", context);
            // Two named rows make two players and no device, with seats 3 and 4 left empty.
            assertEquals(Integer.valueOf(2), partida.getNumeroJugadores());
            assertEquals("", partida.getJ3name());
            assertEquals("", partida.getJ4name());
            assertEquals("AZUL", partida.getCampoString("J" + seatOf(partida, "Bob") + "_COLOR"));
            assertEquals("VERDE", partida.getCampoString("J" + seatOf(partida, "Dan") + "_COLOR"));
            // Dan, typed in the fourth row, keeps green and is a person even after being moved up
            // to seat 1 or 2.
            assertEquals("0", partida.getCampoString("J" + seatOf(partida, "Dan") + "_ES_MAQUINA"));
            firstSeats.add(partida.getJ1name());
        }
        assertEquals(2, firstSeats.size());
    }

    @Test
    public void deviceTakesGreenWhenTheOnlyPlayerIsBlue() {
        // Bea holds blue, so the device falls back to green.
        Partida partida = new Partida("", "ROJO", "Bea", "AZUL", "", "AMARILLO", "", "VERDE", context);
        assertEquals("VERDE", partida.getCampoString("J" + seatOf(partida, Build.MODEL) + "_COLOR"));
    }

    @Test
    public void savedGameReadsBackWholeAndErasedOrForeignOnesLoadNothing() {
        Partida partida = new Partida("Ana", "ROJO", "Bob", "AZUL", "Cy", "AMARILLO", "Dan", "VERDE", context);
        // Fields in several seats are changed, along with a turn counter, so the round trip covers
        // more than the defaults.
        partida.setCampoInteger("J3_CASILLA_ACTUAL", 17);
        partida.setCampoInteger("J4_CASILLA_SIGUIENTE", 23);
        partida.setCampoInteger("J2_NUM_6", 2);
        partida.aumentarTurnoJugador(1);
        partida.setCampoString("J4_VIENE_DE_SALTO", "1");

        Partida loaded = new Partida(context);
        String[] integers = {"DADO", "NUM_JUGADORES", "TURNO", "TURNOS_SIN_TIRAR", "CASILLA_ACTUAL", "CASILLA_SIGUIENTE", "NUM_6"};
        String[] strings = {"NOMBRE", "COLOR", "ES_MAQUINA", "VIENE_DE_SALTO"};
        for (int j = 1; j <= 4; j++) {
            for (String campo : integers) {
                // DADO and NUM_JUGADORES are game-wide keys, and every other field is kept per
                // seat as "J<seat>_<field>".
                String key = campo.equals("DADO") || campo.equals("NUM_JUGADORES") ? campo : "J" + j + "_" + campo;
                assertEquals(key, partida.getCampoInteger(key), loaded.getCampoInteger(key));
            }
            for (String campo : strings) {
                assertEquals(partida.getCampoString("J" + j + "_" + campo), loaded.getCampoString("J" + j + "_" + campo));
            }
        }

        partida.borrarPartida();
        // Erasing leaves the stored current game as an empty string.
        assertEquals("", new PrefManager(context).getCurrentGame());
        // An empty record loads nothing, so even the die reads as null.
        assertNull(new Partida(context).getDado());
        new PrefManager(context).setCurrentGame("1;;2;;Ana");
        // A stored string that is not in the saved game's format also loads nothing.
        assertNull(new Partida(context).getJ1name());
    }
}
