/*
 * Holds the whole state of one board game for up to four seats (J1 to J4) and keeps a copy of it
 * in preferences through PrefManager, as one ";;"-joined text of 38 fields. A new game is built
 * from the entered names, with a device opponent added when only one person plays, then shuffled
 * into seats and saved at once. A resumed game is rebuilt by splitting that saved text back into
 * fields. Callers read and change single fields through upper-case string keys, and every setter
 * and turn helper writes the full state back right away, so the stored text follows each change.
 * Whose move it is is never stored; it is worked out from the per-seat turn counters.
 */
package com.belvinex.snakesandladdersmini;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

public class Partida {

    private Context context;
    /**
     * Created from the context in both constructors; every save and the reset go through it,
     * reading and writing a single current-game text.
     */
    private PrefManager prefManager;

    /**
     * numJugadores is the seat count that getJugadorActual switches on; dado holds a die value,
     * from 1 to 6 when set by the new-game constructor.
     */
    private Integer numJugadores, dado;
    /**
     * Per-seat text fields. Seats with no player get "" as name and colour, the machine flags hold
     * "0" or "1" as text, and viene_de_salto starts as "0".
     */
    private String J1_nombre, J1_color, J1_es_maquina, J1_viene_de_salto, J2_nombre, J2_color, J2_es_maquina, J2_viene_de_salto, J3_nombre, J3_color, J3_es_maquina, J3_viene_de_salto, J4_nombre, J4_color, J4_es_maquina, J4_viene_de_salto;
    /**
     * Every turno counter starts at 1 and only grows through aumentarTurnoJugador; the seat with
     * the lowest one moves next. Both square fields start at 0.
     */
    private Integer J1_turno, J2_turno, J3_turno, J4_turno, J1_casilla_actual, J2_casilla_actual, J3_casilla_actual, J4_casilla_actual, J1_casilla_siguiente, J2_casilla_siguiente, J3_casilla_siguiente, J4_casilla_siguiente;
    /**
     * Lowered one step at a time by disminuirTurnoSinTirar, with no lower bound, and zeroed by
     * aumentarTurnoJugador for the seat whose turn comes up.
     */
    private Integer J1_turnos_sin_tirar, J2_turnos_sin_tirar, J3_turnos_sin_tirar, J4_turnos_sin_tirar;
    private Integer J1_num_6, J2_num_6, J3_num_6, J4_num_6;


    /**
     * Names that are null or empty are skipped, so the players given are packed into the lowest
     * array slots in argument order. For example, names only for j1 and j3 give nombres = {j1, j3}
     * and i = 2.
     */
    public Partida(String j1_nombre, String j1_color, String j2_nombre, String j2_color, String j3_nombre, String j3_color, String j4_nombre, String j4_color, Context contexto) {
        // CONSTRUCTOR PARA CUANDO SE CREA UNA PARTIDA DE CERO
        this.context = contexto;
        prefManager = new PrefManager(context);
        int i = 0;
        String[] nombres = new String[4];
        String[] esMaquina = new String[4];
        String[] colores = new String[4];

        if (!TextUtils.isEmpty(j1_nombre)) {
            nombres[i] = j1_nombre;
            colores[i] = j1_color;
            // "0" marks a person; i is advanced only here, after all three arrays are filled for
            // that slot.
            esMaquina[i++] = "0";
        }
        if (!TextUtils.isEmpty(j2_nombre)) {
            nombres[i] = j2_nombre;
            colores[i] = j2_color;
            esMaquina[i++] = "0";
        }
        if (!TextUtils.isEmpty(j3_nombre)) {
            nombres[i] = j3_nombre;
            colores[i] = j3_color;
            esMaquina[i++] = "0";
        }
        if (!TextUtils.isEmpty(j4_nombre)) {
            nombres[i] = j4_nombre;
            colores[i] = j4_color;
            esMaquina[i++] = "0";
        }
        // UN SOLO JUGADOR: SE AÑADE LA MÁQUINA COMO CONTRINCANTE
        if (i == 1) {
            // Build.MODEL is the device model name, used as the opponent's name. After i++ the
            // opponent sits at index 1 and gets "VERDE" when the person chose "AZUL", and "AZUL"
            // otherwise, so the two colours always differ.
            nombres[i] = Build.MODEL;
            esMaquina[i++] = "1";
            if (colores[0].equals("AZUL")) colores[i - 1] = "VERDE";
            else colores[i - 1] = "AZUL";
        }

        // Returns 12 values, three per seat (name, colour, machine flag), in the shuffled seat
        // order; the indices below read them back in that layout.
        String[] ordenContrincantes = ordenJugadoresAleatorio(i, nombres, colores, esMaquina);
        // Math.random() lies in [0,1), so this yields a whole number from 1 to 6.
        this.dado = (int) (Math.random() * 6 + 1);

        // This is the count after any device opponent was added. With no names at all it stays 0
        // and every seat ends up with an empty name.
        this.numJugadores = i;

        this.J1_nombre = ordenContrincantes[0];
        this.J1_color = ordenContrincantes[1];
        // Every seat, used or not, starts on turn 1, so by the tie rule in getJugadorActual seat 1
        // moves first.
        this.J1_turno = 1;
        this.J1_turnos_sin_tirar = 0;
        this.J1_casilla_actual = 0;
        this.J1_casilla_siguiente = 0;
        this.J1_es_maquina = ordenContrincantes[2];
        this.J1_viene_de_salto = "0";

        this.J2_nombre = ordenContrincantes[3];
        this.J2_color = ordenContrincantes[4];
        this.J2_turno = 1;
        this.J2_turnos_sin_tirar = 0;
        this.J2_casilla_actual = 0;
        this.J2_casilla_siguiente = 0;
        this.J2_es_maquina = ordenContrincantes[5];
        this.J2_viene_de_salto = "0";

        this.J3_nombre = ordenContrincantes[6];
        this.J3_color = ordenContrincantes[7];
        this.J3_turno = 1;
        this.J3_turnos_sin_tirar = 0;
        this.J3_casilla_actual = 0;
        this.J3_casilla_siguiente = 0;
        this.J3_es_maquina = ordenContrincantes[8];
        this.J3_viene_de_salto = "0";

        this.J4_nombre = ordenContrincantes[9];
        this.J4_color = ordenContrincantes[10];
        this.J4_turno = 1;
        this.J4_turnos_sin_tirar = 0;
        this.J4_casilla_actual = 0;
        this.J4_casilla_siguiente = 0;
        this.J4_es_maquina = ordenContrincantes[11];
        this.J4_viene_de_salto = "0";

        // The four num_6 counters start at 0 and are written last in the saved text.
        this.J1_num_6 = 0;
        this.J2_num_6 = 0;
        this.J3_num_6 = 0;
        this.J4_num_6 = 0;

        // Saved at once so that a restart can resume through the context-only constructor.
        prefManager.setCurrentGame(crearCadenaPartida());

    }

    public Partida(Context context) {
        // CONSTRUCTOR PARA CUANDO SE RECUPERA UNA PARTIDA DE MEMORIA
        this.context = context;
        prefManager = new PrefManager(context);
        // Rebuilds the fields from the text written by crearCadenaPartida, split on ";;".
        String[] items = prefManager.getCurrentGame().split(";;");

        // Only a full 38-item record is accepted. An empty stored text, as left by borrarPartida,
        // splits into a single item, and then every field stays null. A name or colour that
        // contains ";;" also changes the item count.
        if (items.length == 38) {
            // ASIGNAMOS LOS VALORES A LA PARTIDA
            this.dado = Integer.parseInt(items[0]);
            this.numJugadores = Integer.parseInt(items[1]);

            this.J1_nombre = items[2];
            this.J1_color = items[3];
            this.J1_turno = Integer.parseInt(items[4]);
            this.J1_turnos_sin_tirar = Integer.parseInt(items[5]);
            this.J1_casilla_actual = Integer.parseInt(items[6]);
            this.J1_casilla_siguiente = Integer.parseInt(items[7]);
            this.J1_es_maquina = items[8];
            this.J1_viene_de_salto = items[9];

            this.J2_nombre = items[10];
            this.J2_color = items[11];
            this.J2_turno = Integer.parseInt(items[12]);
            this.J2_turnos_sin_tirar = Integer.parseInt(items[13]);
            this.J2_casilla_actual = Integer.parseInt(items[14]);
            this.J2_casilla_siguiente = Integer.parseInt(items[15]);
            this.J2_es_maquina = items[16];
            this.J2_viene_de_salto = items[17];

            this.J3_nombre = items[18];
            this.J3_color = items[19];
            this.J3_turno = Integer.parseInt(items[20]);
            this.J3_turnos_sin_tirar = Integer.parseInt(items[21]);
            this.J3_casilla_actual = Integer.parseInt(items[22]);
            this.J3_casilla_siguiente = Integer.parseInt(items[23]);
            this.J3_es_maquina = items[24];
            this.J3_viene_de_salto = items[25];

            this.J4_nombre = items[26];
            this.J4_color = items[27];
            this.J4_turno = Integer.parseInt(items[28]);
            this.J4_turnos_sin_tirar = Integer.parseInt(items[29]);
            this.J4_casilla_actual = Integer.parseInt(items[30]);
            this.J4_casilla_siguiente = Integer.parseInt(items[31]);
            this.J4_es_maquina = items[32];
            this.J4_viene_de_salto = items[33];

            this.J1_num_6 = Integer.parseInt(items[34]);
            this.J2_num_6 = Integer.parseInt(items[35]);
            this.J3_num_6 = Integer.parseInt(items[36]);
            this.J4_num_6 = Integer.parseInt(items[37]);
        }
    }

    /**
     * Counts seats whose name is neither null nor blank, without looking at numJugadores. A
     * two-seat game, whose seats 3 and 4 hold "", gives 2.
     */
    public Integer getNumeroJugadores() {
        Integer numeroJugadores = 0;
        if (!stringEmpty(J1_nombre)) {
            numeroJugadores++;
        }
        if (!stringEmpty(J2_nombre)) {
            numeroJugadores++;
        }
        if (!stringEmpty(J3_nombre)) {
            numeroJugadores++;
        }
        if (!stringEmpty(J4_nombre)) {
            numeroJugadores++;
        }
        return numeroJugadores;
    }


    /**
     * The seat with the strictly smallest turn counter moves, and ties go to the lowest seat
     * number. Each branch tests the highest seat first and needs it to be below every lower seat.
     * With three seats and counters 2, 1, 1, seat 3 is not below seat 2, but seat 2 is below seat
     * 1, so 2 is returned.
     */
    public Integer getJugadorActual() {
        Integer jugadorActual;
        switch (numJugadores) {
            case 2:
                if (J2_turno < J1_turno) {
                    jugadorActual = 2;
                } else {
                    jugadorActual = 1;
                }
                break;
            case 3:
                if (J3_turno < J2_turno && J3_turno < J1_turno) {
                    jugadorActual = 3;
                } else if (J2_turno < J1_turno) {
                    jugadorActual = 2;
                } else {
                    jugadorActual = 1;
                }
                break;
            case 4:
                if (J4_turno < J3_turno && J4_turno < J2_turno && J4_turno < J1_turno) {
                    jugadorActual = 4;
                } else if (J3_turno < J2_turno && J3_turno < J1_turno) {
                    jugadorActual = 3;
                } else if (J2_turno < J1_turno) {
                    jugadorActual = 2;
                } else {
                    jugadorActual = 1;
                }
                break;
            // Any other count, including 0 or 1, falls back to seat 1.
            default:
                jugadorActual = 1;
                break;

        }


        return jugadorActual;
    }


    /**
     * Maps a key to the matching number field, and an unknown key returns 0. Only the NUM_6 keys
     * guard against null. The others return whatever the field holds, which is null after a
     * rejected restore.
     */
    public Integer getCampoInteger(String campo) {
        Integer resultado = 0;

        switch (campo) {
            case "J1_TURNOS_SIN_TIRAR":
                resultado = J1_turnos_sin_tirar;
                break;
            case "J1_CASILLA_SIGUIENTE":
                resultado = J1_casilla_siguiente;
                break;
            case "J1_NUM_6":
                if (J1_num_6 != null) {
                    resultado = J1_num_6;
                }
                break;
            case "J1_TURNO":
                resultado = J1_turno;
                break;
            case "J4_TURNOS_SIN_TIRAR":
                resultado = J4_turnos_sin_tirar;
                break;
            case "DADO":
                resultado = dado;
                break;
            case "J2_NUM_6":
                if (J2_num_6 != null) {
                    resultado = J2_num_6;
                }
                break;
            case "J2_TURNO":
                resultado = J2_turno;
                break;
            case "J4_CASILLA_ACTUAL":
                resultado = J4_casilla_actual;
                break;
            case "J4_CASILLA_SIGUIENTE":
                resultado = J4_casilla_siguiente;
                break;
            case "NUM_JUGADORES":
                resultado = numJugadores;
                break;
            case "J3_TURNOS_SIN_TIRAR":
                resultado = J3_turnos_sin_tirar;
                break;
            case "J3_NUM_6":
                if (J3_num_6 != null) {
                    resultado = J3_num_6;
                }
                break;
            case "J3_TURNO":
                resultado = J3_turno;
                break;
            case "J3_CASILLA_ACTUAL":
                resultado = J3_casilla_actual;
                break;
            case "J3_CASILLA_SIGUIENTE":
                resultado = J3_casilla_siguiente;
                break;
            case "J2_CASILLA_ACTUAL":
                resultado = J2_casilla_actual;
                break;
            case "J2_TURNOS_SIN_TIRAR":
                resultado = J2_turnos_sin_tirar;
                break;
            case "J4_NUM_6":
                if (J4_num_6 != null) {
                    resultado = J4_num_6;
                }
                break;
            case "J4_TURNO":
                resultado = J4_turno;
                break;
            case "J1_CASILLA_ACTUAL":
                resultado = J1_casilla_actual;
                break;
            case "J2_CASILLA_SIGUIENTE":
                resultado = J2_casilla_siguiente;
                break;
        }

        return resultado;
    }

    /**
     * Same lookup for the text fields; an unknown key returns "".
     */
    public String getCampoString(String campo) {
        String resultado = "";

        switch (campo) {
            case "J2_ES_MAQUINA":
                resultado = J2_es_maquina;
                break;
            case "J1_VIENE_DE_SALTO":
                resultado = J1_viene_de_salto;
                break;
            case "J3_ES_MAQUINA":
                resultado = J3_es_maquina;
                break;
            case "J4_ES_MAQUINA":
                resultado = J4_es_maquina;
                break;
            case "J3_NOMBRE":
                resultado = J3_nombre;
                break;
            case "J1_COLOR":
                resultado = J1_color;
                break;
            case "J1_NOMBRE":
                resultado = J1_nombre;
                break;
            case "J2_COLOR":
                resultado = J2_color;
                break;
            case "J4_NOMBRE":
                resultado = J4_nombre;
                break;
            case "J4_VIENE_DE_SALTO":
                resultado = J4_viene_de_salto;
                break;
            case "J3_COLOR":
                resultado = J3_color;
                break;
            case "J3_VIENE_DE_SALTO":
                resultado = J3_viene_de_salto;
                break;
            case "J2_NOMBRE":
                resultado = J2_nombre;
                break;
            case "J2_VIENE_DE_SALTO":
                resultado = J2_viene_de_salto;
                break;
            case "J4_COLOR":
                resultado = J4_color;
                break;
            case "J1_ES_MAQUINA":
                resultado = J1_es_maquina;
                break;
        }

        return resultado;
    }


    public Integer getDado() {
        return this.dado;
    }

    public String getJ1name() {
        return this.J1_nombre;
    }

    public String getJ2name() {
        return this.J2_nombre;
    }

    public String getJ3name() {
        return this.J3_nombre;
    }

    public String getJ4name() {
        return this.J4_nombre;
    }

    public String getJ1color() {
        return this.J1_color;
    }

    public String getJ2color() {
        return this.J2_color;
    }

    public String getJ3color() {
        return this.J3_color;
    }

    public String getJ4color() {
        return this.J4_color;
    }


    /**
     * Assigns the field named by the key and then saves the whole game. An unknown key changes
     * nothing but still triggers a save.
     */
    public void setCampoInteger(String campo, Integer valor) {
        switch (campo) {
            case "J1_TURNOS_SIN_TIRAR":
                J1_turnos_sin_tirar = valor;
                break;
            case "J1_CASILLA_SIGUIENTE":
                J1_casilla_siguiente = valor;
                break;
            case "J1_NUM_6":
                J1_num_6 = valor;
                break;
            case "J1_TURNO":
                J1_turno = valor;
                break;
            case "J4_TURNOS_SIN_TIRAR":
                J4_turnos_sin_tirar = valor;
                break;
            case "DADO":
                dado = valor;
                break;
            case "J2_NUM_6":
                J2_num_6 = valor;
                break;
            case "J2_TURNO":
                J2_turno = valor;
                break;
            case "J4_CASILLA_ACTUAL":
                J4_casilla_actual = valor;
                break;
            case "J4_CASILLA_SIGUIENTE":
                J4_casilla_siguiente = valor;
                break;
            case "NUM_JUGADORES":
                numJugadores = valor;
                break;
            case "J3_TURNOS_SIN_TIRAR":
                J3_turnos_sin_tirar = valor;
                break;
            case "J3_NUM_6":
                J3_num_6 = valor;
                break;
            case "J3_TURNO":
                J3_turno = valor;
                break;
            case "J3_CASILLA_ACTUAL":
                J3_casilla_actual = valor;
                break;
            case "J3_CASILLA_SIGUIENTE":
                J3_casilla_siguiente = valor;
                break;
            case "J2_CASILLA_ACTUAL":
                J2_casilla_actual = valor;
                break;
            case "J2_TURNOS_SIN_TIRAR":
                J2_turnos_sin_tirar = valor;
                break;
            case "J4_NUM_6":
                J4_num_6 = valor;
                break;
            case "J4_TURNO":
                J4_turno = valor;
                break;
            case "J1_CASILLA_ACTUAL":
                J1_casilla_actual = valor;
                break;
            case "J2_CASILLA_SIGUIENTE":
                J2_casilla_siguiente = valor;
                break;
        }
        guardarPartida();
    }

    /**
     * Text counterpart of setCampoInteger: an unknown key changes nothing, and the full state is
     * saved either way.
     */
    public void setCampoString(String campo, String valor) {
        switch (campo) {
            case "J2_ES_MAQUINA":
                J2_es_maquina = valor;
                break;
            case "J1_VIENE_DE_SALTO":
                J1_viene_de_salto = valor;
                break;
            case "J3_ES_MAQUINA":
                J3_es_maquina = valor;
                break;
            case "J4_ES_MAQUINA":
                J4_es_maquina = valor;
                break;
            case "J3_NOMBRE":
                J3_nombre = valor;
                break;
            case "J1_COLOR":
                J1_color = valor;
                break;
            case "J1_NOMBRE":
                J1_nombre = valor;
                break;
            case "J2_COLOR":
                J2_color = valor;
                break;
            case "J4_NOMBRE":
                J4_nombre = valor;
                break;
            case "J4_VIENE_DE_SALTO":
                J4_viene_de_salto = valor;
                break;
            case "J3_COLOR":
                J3_color = valor;
                break;
            case "J3_VIENE_DE_SALTO":
                J3_viene_de_salto = valor;
                break;
            case "J2_NOMBRE":
                J2_nombre = valor;
                break;
            case "J2_VIENE_DE_SALTO":
                J2_viene_de_salto = valor;
                break;
            case "J4_COLOR":
                J4_color = valor;
                break;
            case "J1_ES_MAQUINA":
                J1_es_maquina = valor;
                break;
        }
        guardarPartida();
    }


    /**
     * Advances the counter of the seat that just moved; values other than 1 to 4 change no
     * counter. It then zeroes the skip counter of the seat that now has the turn.
     */
    public void aumentarTurnoJugador(Integer jugador) {
        // INCREMENTAR EL TURNO DEL JUGADOR
        switch (jugador) {
            case 1:
                J1_turno++;
                break;
            case 2:
                J2_turno++;
                break;
            case 3:
                J3_turno++;
                break;
            case 4:
                J4_turno++;
                break;
        }
        // CERRAR ESOS TURNOS SIN TIRAR
        if (getJugadorActual() == 2) {
            J2_turnos_sin_tirar = 0;
        } else if (getJugadorActual() == 1) {
            J1_turnos_sin_tirar = 0;
        }
        // Seats 3 and 4 are checked by name rather than by numJugadores, using the same
        // strict-minimum test as getJugadorActual. The empty names of unused seats skip this
        // block.
        if (!J3_nombre.equals("")) {
            if (J3_turno < J2_turno && J3_turno < J1_turno)
                J3_turnos_sin_tirar = 0;
            if (!J4_nombre.equals("")) {
                if (J4_turno < J3_turno && J4_turno < J2_turno && J4_turno < J1_turno)
                    J4_turnos_sin_tirar = 0;
            }
        }

        // Saved after the reset so that the stored counters match the ones in memory.
        guardarPartida();

    }

    /**
     * Lowers the given seat's counter by one and saves. Seats other than 1 to 4 leave the state as
     * it is but still cause a save.
     */
    public void disminuirTurnoSinTirar(Integer jugador) {

        switch (jugador) {
            case 1:
                J1_turnos_sin_tirar--;
                break;
            case 2:
                J2_turnos_sin_tirar--;
                break;
            case 3:
                J3_turnos_sin_tirar--;
                break;
            case 4:
                J4_turnos_sin_tirar--;
                break;
        }

        guardarPartida();
    }

    /**
     * Rewrites the stored text from every field; each setter and turn helper calls this after its
     * change.
     */
    public void guardarPartida() {
        prefManager.setCurrentGame(crearCadenaPartida());
    }

    /**
     * Only the stored text is cleared, and this object's fields stay as they are. A later restore
     * through the context constructor finds fewer than 38 items and leaves its fields null.
     */
    public void borrarPartida() {

        prefManager.setCurrentGame("");

    }


    /**
     * Joins the 38 fields with ";;" in the fixed order the restoring constructor reads back: die,
     * seat count, eight fields for each seat, then the four num_6 counters. Adding a field means
     * changing both places and the 38 check.
     */
    private String crearCadenaPartida() {
        return this.dado.toString() + ";;" + this.numJugadores.toString() + ";;" + this.J1_nombre + ";;" + this.J1_color + ";;" + this.J1_turno.toString() + ";;" + this.J1_turnos_sin_tirar.toString() + ";;" + this.J1_casilla_actual.toString() + ";;" + this.J1_casilla_siguiente.toString() + ";;" + this.J1_es_maquina + ";;" + this.J1_viene_de_salto + ";;" + this.J2_nombre + ";;" + this.J2_color + ";;" + this.J2_turno.toString() + ";;" + this.J2_turnos_sin_tirar.toString() + ";;" + this.J2_casilla_actual.toString() + ";;" + this.J2_casilla_siguiente.toString() + ";;" + this.J2_es_maquina + ";;" + this.J2_viene_de_salto + ";;" + this.J3_nombre + ";;" + this.J3_color + ";;" + this.J3_turno.toString() + ";;" + this.J3_turnos_sin_tirar.toString() + ";;" + this.J3_casilla_actual.toString() + ";;" + this.J3_casilla_siguiente.toString() + ";;" + this.J3_es_maquina + ";;" + this.J3_viene_de_salto + ";;" + this.J4_nombre + ";;" + this.J4_color + ";;" + this.J4_turno.toString() + ";;" + this.J4_turnos_sin_tirar.toString() + ";;" + this.J4_casilla_actual.toString() + ";;" + this.J4_casilla_siguiente.toString() + ";;" + this.J4_es_maquina + ";;" + this.J4_viene_de_salto + ";;" + this.J1_num_6.toString() + ";;" + this.J2_num_6.toString() + ";;" + this.J3_num_6.toString() + ";;" + this.J4_num_6.toString();
    }

    /**
     * Picks one ordering of the packed player indices at random and lays the players out in that
     * seat order. The numJugadores parameter shadows the field of the same name.
     */
    private String[] ordenJugadoresAleatorio(int numJugadores, String[] nombres, String[] colores, String[] esMaquina) {

        // Lists every ordering of 2, 3 and 4 indices (2, 6 and 24 entries). Each digit is an index
        // into the packed arrays.
        String[] combinaciones2 = {"01", "10"};
        String[] combinaciones3 = {"012", "021", "102", "120", "201", "210"};
        String[] combinaciones4 = {"0123", "0132", "0213", "0231", "0312", "0321", "1023", "1032", "1203", "1230", "1302", "1320", "2013", "2031", "2103", "2130", "2301", "2310", "3012", "3021", "3102", "3120", "3201", "3210"};

        String j1_nombre = "", j1_color, j1_esMaquina = "0", j2_nombre, j2_color, j2_esMaquina = "0", j3_nombre, j3_color, j3_esMaquina = "0", j4_nombre, j4_color, j4_esMaquina = "0";

        switch (numJugadores) {
            case 2:
                // floor(random × length) gives an index from 0 to length − 1, each equally likely.
                // With "10", packed player 1 takes seat 1 and packed player 0 takes seat 2.
                String orden2 = combinaciones2[(int) Math.floor(Math.random() * combinaciones2.length)];
                // Character.getNumericValue turns the digit character into its number, for example
                // '1' into 1, which is then used as the array index.
                j1_nombre = nombres[Character.getNumericValue(orden2.charAt(0))];
                j1_color = colores[Character.getNumericValue(orden2.charAt(0))];
                j1_esMaquina = esMaquina[Character.getNumericValue(orden2.charAt(0))];
                j2_nombre = nombres[Character.getNumericValue(orden2.charAt(1))];
                j2_color = colores[Character.getNumericValue(orden2.charAt(1))];
                j2_esMaquina = esMaquina[Character.getNumericValue(orden2.charAt(1))];
                // Unused seats get "" as name and colour; their machine flag keeps the "0" default
                // from the declarations.
                j3_nombre = "";
                j4_nombre = "";
                j3_color = "";
                j4_color = "";
                break;
            case 3:
                // With "201", packed player 2 takes seat 1, player 0 seat 2 and player 1 seat 3.
                String orden3 = combinaciones3[(int) Math.floor(Math.random() * combinaciones3.length)];
                j1_nombre = nombres[Character.getNumericValue(orden3.charAt(0))];
                j1_color = colores[Character.getNumericValue(orden3.charAt(0))];
                j1_esMaquina = esMaquina[Character.getNumericValue(orden3.charAt(0))];
                j2_nombre = nombres[Character.getNumericValue(orden3.charAt(1))];
                j2_color = colores[Character.getNumericValue(orden3.charAt(1))];
                j2_esMaquina = esMaquina[Character.getNumericValue(orden3.charAt(1))];
                j3_nombre = nombres[Character.getNumericValue(orden3.charAt(2))];
                j3_color = colores[Character.getNumericValue(orden3.charAt(2))];
                j3_esMaquina = esMaquina[Character.getNumericValue(orden3.charAt(2))];
                j4_nombre = "";
                j4_color = "";
                break;
            case 4:
                String orden4 = combinaciones4[(int) Math.floor(Math.random() * combinaciones4.length)];
                j1_nombre = nombres[Character.getNumericValue(orden4.charAt(0))];
                j1_color = colores[Character.getNumericValue(orden4.charAt(0))];
                j1_esMaquina = esMaquina[Character.getNumericValue(orden4.charAt(0))];
                j2_nombre = nombres[Character.getNumericValue(orden4.charAt(1))];
                j2_color = colores[Character.getNumericValue(orden4.charAt(1))];
                j2_esMaquina = esMaquina[Character.getNumericValue(orden4.charAt(1))];
                j3_nombre = nombres[Character.getNumericValue(orden4.charAt(2))];
                j3_color = colores[Character.getNumericValue(orden4.charAt(2))];
                j3_esMaquina = esMaquina[Character.getNumericValue(orden4.charAt(2))];
                j4_nombre = nombres[Character.getNumericValue(orden4.charAt(3))];
                j4_color = colores[Character.getNumericValue(orden4.charAt(3))];
                j4_esMaquina = esMaquina[Character.getNumericValue(orden4.charAt(3))];
                break;
            // Reached only with zero players, since the constructor turns a single player into
            // two. Every name and colour is then "", and every flag is "0".
            default:
                j1_color = "";
                j2_color = "";
                j3_color = "";
                j4_color = "";
                j3_nombre = "";
                j4_nombre = "";
                j2_nombre = "";
        }

        // CADA JUGADOR OCUPA TRES POSICIONES: NOMBRE, COLOR Y SI ES MÁQUINA
        String[] ordenJugadores = new String[12];
        ordenJugadores[0] = j1_nombre;
        ordenJugadores[1] = j1_color;
        ordenJugadores[2] = j1_esMaquina;
        ordenJugadores[3] = j2_nombre;
        ordenJugadores[4] = j2_color;
        ordenJugadores[5] = j2_esMaquina;
        ordenJugadores[6] = j3_nombre;
        ordenJugadores[7] = j3_color;
        ordenJugadores[8] = j3_esMaquina;
        ordenJugadores[9] = j4_nombre;
        ordenJugadores[10] = j4_color;
        ordenJugadores[11] = j4_esMaquina;
        return ordenJugadores;
    }

    /**
     * Returns true for null or whitespace-only text; getNumeroJugadores uses it to decide whether
     * a seat is filled.
     */
    public static boolean stringEmpty(String string) {
        return null == string || string.trim().isEmpty();
    }

}
