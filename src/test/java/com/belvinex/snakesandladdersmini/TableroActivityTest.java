/*
 * Robolectric tests of the board screen. Each test saves a game first, and the board loads it from
 * the saved Partida when it opens. game() seats Ana in red against a named person or, with an
 * empty name, the device in blue, and makes Ana the one to play. drag() sends the system's drag
 * events straight to a square. The board's timers run on real time, so waitAndIdle sleeps and then
 * advances the main looper by the same time, and animate() finishes token animations. Saved fields
 * are read back after each step to check turns, positions, the die and the erased game.
 */
package com.belvinex.snakesandladdersmini;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.DragEventBuilder;

import java.io.IOException;
import java.time.Duration;

public class TableroActivityTest extends AppTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Saves a game of Ana (red) and the given player (blue), Ana to play; returns Ana's seat. */
    private int game(String otro, int casillaAna, int siguienteAna, int casillaOtro) {
        // Seats 1 and 2 are shuffled, so seatOf finds where Ana landed. An empty name brings in
        // the device as the other player.
        Partida partida = new Partida("Ana", "ROJO", otro, "AZUL", "", "AMARILLO", "", "VERDE", context);
        int ana = seatOf(partida, "Ana");
        // The turn goes to the lowest counter, so when Ana drew seat 2, raising J1's counter to 2
        // passes the turn to her.
        if (ana == 2) {
            partida.setCampoInteger("J1_TURNO", 2);
        }
        partida.setCampoInteger("J" + ana + "_CASILLA_ACTUAL", casillaAna);
        partida.setCampoInteger("J" + ana + "_CASILLA_SIGUIENTE", siguienteAna);
        // 3 - ana is the other seat: 1 becomes 2 and 2 becomes 1.
        partida.setCampoInteger("J" + (3 - ana) + "_CASILLA_ACTUAL", casillaOtro);
        // The die shows 3 beforehand, which is why the roll animation's file name starts with
        // anim_3to.
        partida.setCampoInteger("DADO", 3);
        return ana;
    }

    private static TableroActivity openBoard() {
        return Robolectric.buildActivity(TableroActivity.class).setup().get();
    }

    private static View casilla(TableroActivity board, int numero) {
        // Square views have ids named casilla0 to casilla55, looked up by name.
        return board.findViewById(board.getResources().getIdentifier("casilla" + numero, "id", board.getPackageName()));
    }

    private static int casillaOf(View ficha) {
        // A token sits inside its square's view, whose tag holds the square number.
        return Integer.parseInt(((View) ficha.getParent()).getTag().toString());
    }

    /** A drag of the token that ends on the given square, as the system sends it to the square. */
    private static void drag(TableroActivity board, View ficha, int numero) {
        ficha.setVisibility(View.INVISIBLE); // as the token's touch listener does when the drag starts
        // started, drop and ended all reach the target square, with the token as local state, as
        // in a real drop there.
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            casilla(board, numero).dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(ficha).build());
        }
    }

    /** The board's timers run in real time: waits for them, then runs what they posted. */
    private static void waitAndIdle(long millis) throws InterruptedException {
        // Sleeps so that the real time has passed, then runs everything the looper had due within
        // that time.
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs a token's animation to its end; the longest lasts 1.5 s. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    }

    private Partida saved() {
        return new Partida(context);
    }

    private String mensaje(TableroActivity board) {
        return ((TextView) board.findViewById(R.id.txtMensaje)).getText().toString();
    }

    @Test
    public void personRollsThenDropsTheTokenOnlyOnTheTargetSquare() {
        // Ana starts on 20, so any roll lands on 21 to 26, where no square jumps. Bob waits on 33.
        int ana = game("Bob", 20, 0, 33);
        TableroActivity board = openBoard();
        View roja = board.findViewById(R.id.imgFichaRoja);
        TextView nombre = board.findViewById(board.getResources().getIdentifier("txtJugador" + ana, "id", board.getPackageName()));
        assertEquals("Ana", nombre.getText().toString());
        // The name label takes the color of the player's token.
        assertEquals(board.getResources().getColor(R.color.fichaRoja), nombre.getCurrentTextColor());
        assertEquals(View.GONE, board.findViewById(R.id.imgFichaVerde).getVisibility());
        assertEquals(View.GONE, board.findViewById(R.id.imgFichaAmarilla).getVisibility());
        assertEquals(20, casillaOf(roja));
        assertEquals(33, casillaOf(board.findViewById(R.id.imgFichaAzul)));
        // The token stays locked until the die is rolled.
        assertFalse(roja.isEnabled());

        // The roll picks a face, saves it, and plays the animation from face 3 to that face.
        board.findViewById(R.id.img_view_anim).performClick();
        int dado = saved().getDado();
        int destino = 20 + dado;
        assertEquals("file:///android_asset/anim_3to" + dado + ".html",
                shadowOf((WebView) board.findViewById(R.id.web_view_anim)).getLastLoadedUrl());
        assertTrue(played(R.raw.click));
        // For a roll of 4 the target is 24, saved as pending and kept in the token's tag.
        assertEquals(Integer.valueOf(destino), saved().getCampoInteger("J" + ana + "_CASILLA_SIGUIENTE"));
        assertTrue(roja.isEnabled());
        assertEquals(destino, roja.getTag());

        // A drop on any other square (22 when the target is 21) is refused: the token goes back to
        // 20 and shows again.
        drag(board, roja, destino == 21 ? 22 : 21);
        assertEquals(20, casillaOf(roja));
        assertEquals(View.VISIBLE, roja.getVisibility());

        drag(board, roja, destino);
        assertEquals(destino, casillaOf(roja));
        assertFalse(roja.isEnabled());
        assertEquals(Integer.valueOf(destino), saved().getCampoInteger("J" + ana + "_CASILLA_ACTUAL"));
        // A six keeps the turn with Ana, and any other face passes it to Bob.
        String siguiente = dado == 6 ? "Ana" : "Bob";
        assertEquals(siguiente, saved().getCampoString("J" + saved().getJugadorActual() + "_NOMBRE"));
        assertEquals(board.getString(R.string.mens_tirar_dado, siguiente), mensaje(board));
    }

    @Test
    public void laddersAndSnakesJumpWithTheirSoundAfterAContinuedMove() throws InterruptedException {
        // Each row holds the start square, the pending target, where the jump lands and its sound:
        // ladder 2 to 10 going up, snake 12 to 1 going down.
        int[][] saltos = {{0, 2, 10, R.raw.up750ms}, {8, 12, 1, R.raw.down750ms}};
        for (int[] salto : saltos) {
            // A saved pending move makes the token draggable as soon as the board opens, with the
            // target in its tag.
            int ana = game("Bob", salto[0], salto[1], 33);
            TableroActivity board = openBoard();
            View roja = board.findViewById(R.id.imgFichaRoja);
            assertTrue(roja.isEnabled());
            assertEquals(salto[1], roja.getTag());

            drag(board, roja, salto[1]);
            Casilla casilla = new Casillas(context).getCasilla(salto[1]);
            // The message is the player's name followed by the square's own message.
            assertEquals("Ana " + casilla.getMensaje(), mensaje(board));
            // The jump's landing square is saved as pending before the jump animates.
            assertEquals(Integer.valueOf(salto[2]), saved().getCampoInteger("J" + ana + "_CASILLA_SIGUIENTE"));

            // The jump starts on a one-second timer, then animates. Afterwards pending is 0 and it
            // is Bob's turn to roll.
            waitAndIdle(1000);
            animate();
            assertTrue(played(salto[3]));
            assertEquals(salto[2], casillaOf(roja));
            assertEquals(Integer.valueOf(salto[2]), saved().getCampoInteger("J" + ana + "_CASILLA_ACTUAL"));
            assertEquals(Integer.valueOf(0), saved().getCampoInteger("J" + ana + "_CASILLA_SIGUIENTE"));
            assertEquals(board.getString(R.string.mens_tirar_dado, "Bob"), mensaje(board));
        }
    }

    @Test
    public void landingOnTheLastSquareShowsTheWinnerAndErasesTheGame() {
        // 55 is the last square, since the board numbers 56 squares from 0.
        game("Bob", 50, 55, 33);
        TableroActivity board = openBoard();
        drag(board, board.findViewById(R.id.imgFichaRoja), 55);

        View winner = board.findViewById(R.id.layoutWinner);
        assertEquals(View.VISIBLE, winner.getVisibility());
        assertEquals("Ana", ((TextView) board.findViewById(R.id.txtWinner)).getText().toString());
        // Winning erases the saved game, so a new home screen disables continue.
        assertEquals("", new PrefManager(context).getCurrentGame());
        InicioActivity home = Robolectric.buildActivity(InicioActivity.class).setup().get();
        assertFalse(home.findViewById(R.id.img_btn_continue).isEnabled());

        // Touching the winner panel closes the board.
        winner.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(board.isFinishing());
    }

    @Test
    public void backClosesTheBoardWithoutALoadedAd() {
        game("Bob", 0, 0, 0);
        TableroActivity board = openBoard();
        board.onBackPressed();
        assertTrue(board.isFinishing());
    }

    /** Runs the device's turns, each a roll 1.5 s after it starts and a move after the die delay. */
    private void playDevice(int ana, View azul) throws InterruptedException {
        int device = 3 - ana;
        // The loop runs while the device holds the turn, capped at 20 turns, since a six keeps the
        // turn.
        for (int turno = 0; turno < 20 && saved().getJugadorActual() == device; turno++) {
            int desde = casillaOf(azul);
            // 1.9 s covers the 1.5 s wait before the device rolls.
            waitAndIdle(1900);
            int destino = saved().getCampoInteger("J" + device + "_CASILLA_SIGUIENTE");
            // The roll sets pending to the current square plus the die, and the token never
            // unlocks for dragging.
            assertEquals(desde + saved().getDado(), destino);
            assertFalse(azul.isEnabled());
            assertEquals(destino, azul.getTag());
            // The move follows the die delay, which 2.4 s covers.
            waitAndIdle(2400);
            animate();
            assertEquals(destino, casillaOf(azul));
            assertEquals(Integer.valueOf(destino), saved().getCampoInteger("J" + device + "_CASILLA_ACTUAL"));
        }
    }

    /** Ana has had her turn, so the device, in the other seat, is to play. */
    private int deviceToPlay(int ana) {
        Partida partida = saved();
        // For Ana in seat 1 both lines set J1 to 2, so seat 2 (the device) is lower. For Ana in
        // seat 2 both seats reach 2, and the tie goes to seat 1, the device.
        partida.setCampoInteger("J" + ana + "_TURNO", 2);
        partida.setCampoInteger("J1_TURNO", 2);
        return ana;
    }

    @Test
    public void deviceRollsAndMovesByItselfThenHandsBackTheTurn() throws InterruptedException {
        // Ana waits on 33 and the device starts from 20.
        int ana = deviceToPlay(game("", 33, 0, 20));
        TableroActivity board = openBoard();
        View azul = board.findViewById(R.id.imgFichaAzul);
        assertFalse(azul.isEnabled());

        playDevice(ana, azul);
        assertEquals(board.getString(R.string.mens_tirar_dado, "Ana"), mensaje(board));
        assertEquals(33, casillaOf(board.findViewById(R.id.imgFichaRoja)));
    }

    @Test
    public void continuedGameResumesTheDevicesPendingMove() throws InterruptedException {
        int ana = deviceToPlay(game("", 33, 0, 20));
        Partida partida = saved();
        // The device has rolled a 4 from 20 but not yet moved, as in a game closed mid-move.
        partida.setCampoInteger("J" + (3 - ana) + "_CASILLA_SIGUIENTE", 24);
        partida.setCampoInteger("DADO", 4);
        TableroActivity board = openBoard();
        View azul = board.findViewById(R.id.imgFichaAzul);
        assertEquals(20, casillaOf(azul));
        assertEquals(33, casillaOf(board.findViewById(R.id.imgFichaRoja)));
        // The device is named by the device model, and the board resumes by asking it to move.
        assertEquals(board.getString(R.string.mens_mover_ficha, Build.MODEL), mensaje(board));

        // With no roll left, only the die delay passes before the move.
        waitAndIdle(2400);
        animate();
        assertEquals(24, casillaOf(azul));
        assertEquals(Integer.valueOf(24), saved().getCampoInteger("J" + (3 - ana) + "_CASILLA_ACTUAL"));
        assertEquals(board.getString(R.string.mens_tirar_dado, "Ana"), mensaje(board));
    }

    @Test
    public void turnsGoToTheLowestCounterAndTiesToTheLowerSeat() {
        String[] nombres = {"Ana", "Bob", "Cy", "Dan"};
        for (int n = 2; n <= 4; n++) {
            Partida partida = new Partida(nombres[0], "ROJO", nombres[1], "AZUL",
                    n > 2 ? nombres[2] : "", "AMARILLO", n > 3 ? nombres[3] : "", "VERDE", context);
            // Takes J1's count of turns without a roll from 0 to -1.
            partida.disminuirTurnoSinTirar(1);
            for (int vuelta = 0; vuelta < 2; vuelta++) {
                for (int j = 1; j <= n; j++) {
                    // Each advance raises that seat's counter, so seats play 1 to n in order,
                    // every round.
                    assertEquals(Integer.valueOf(j), partida.getJugadorActual());
                    partida.aumentarTurnoJugador(j);
                    // J1's count of turns without a roll closes only when J1 is to play again.
                    assertEquals(Integer.valueOf(vuelta == 0 && j < n ? -1 : 0), partida.getCampoInteger("J1_TURNOS_SIN_TIRAR"));
                }
            }
        }
    }

    @Test
    public void ladderAndSnakeSquaresJumpAsTheBoardShows() {
        // Each pair is a square and where it jumps: six ladders going up, then seven snakes going
        // down.
        int[][] saltos = {{2, 10}, {7, 20}, {16, 43}, {18, 33}, {37, 49}, {45, 53},
                {12, 1}, {19, 9}, {27, 11}, {34, 21}, {38, 28}, {51, 17}, {54, 41}};
        Casillas casillas = new Casillas(context);
        // Squares with no entry stay null, meaning no jump and an empty message.
        Integer[] esperado = new Integer[56];
        for (int[] salto : saltos) {
            esperado[salto[0]] = salto[1];
        }
        assertEquals(Integer.valueOf(56), casillas.getCount());
        for (int n = 0; n < 56; n++) {
            Casilla casilla = casillas.getCasilla(n);
            assertEquals(Integer.valueOf(n), casilla.getNumero());
            assertEquals(esperado[n], casilla.getSaltoA());
            // The message depends on the direction: upward is a ladder and downward is a snake.
            String mensaje = esperado[n] == null ? "" : context.getString(esperado[n] > n
                    ? R.string.casilla_escalera_mensaje : R.string.casilla_serpiente_mensaje);
            assertEquals(mensaje, casilla.getMensaje());
        }
    }

    @Test
    public void rollsPastTheEndBounceAndAThirdSixSendsTheTokenHome() throws IOException {
        boolean bounced = false;
        boolean threeSixes = false;
        // Rolls are random, so it retries up to 300 times until both a bounce and a third six have
        // come up.
        for (int intento = 0; intento < 300 && !(bounced && threeSixes); intento++) {
            int ana = game("Bob", 54, 0, 33);
            // Two sixes are already counted, so rolling a six now is the third.
            saved().setCampoInteger("J" + ana + "_NUM_6", 2);
            TableroActivity board = openBoard();
            board.findViewById(R.id.img_view_anim).performClick();
            String url = shadowOf((WebView) board.findViewById(R.id.web_view_anim)).getLastLoadedUrl();
            // The URL ends in "<face>.html", so the face digit sits six characters from the end;
            // for "anim_3to4.html" that gives 4.
            int dado = url.charAt(url.length() - 6) - '0';
            Partida partida = saved();
            int destino = partida.getCampoInteger("J" + ana + "_CASILLA_SIGUIENTE");
            if (dado == 6) {
                threeSixes = true;
                // A third six sends the token to 0 and resets the die and the six count.
                assertEquals(0, destino);
                assertEquals(Integer.valueOf(0), partida.getDado());
                assertEquals(Integer.valueOf(0), partida.getCampoInteger("J" + ana + "_NUM_6"));
                // A board opened now loads a die animation for face 0, and opening that asset
                // throws if it does not exist.
                String dadoUrl = shadowOf((WebView) openBoard().findViewById(R.id.web_view_anim)).getLastLoadedUrl();
                context.getAssets().open(dadoUrl.substring("file:///android_asset/".length())).close();
                drag(board, board.findViewById(R.id.imgFichaRoja), 0);
                assertEquals("Bob", saved().getCampoString("J" + saved().getJugadorActual() + "_NOMBRE"));
            } else {
                // A 1 lands exactly on 55, so only faces of 2 or more prove a bounce.
                bounced |= dado > 1;
                // A roll past 55 bounces back: from 54 with a 4 the target is 110 - 58 = 52.
                assertEquals(dado == 1 ? 55 : 110 - 54 - dado, destino);
                assertEquals(Integer.valueOf(0), partida.getCampoInteger("J" + ana + "_NUM_6"));
            }
        }
        assertTrue(bounced && threeSixes);
    }
}
