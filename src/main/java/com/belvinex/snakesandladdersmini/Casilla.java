package com.belvinex.snakesandladdersmini;

/**
 * One board square. There are no setters, so a square never changes after construction.
 */
public class Casilla {
    private Integer numero;     // Número de la casilla
    private Integer salto_a;    // Número de casilla a la que salta si la actual es una escalera o serpiente; null si no lo hay
    private String mensaje;     // Mensaje que se muestra al producirse el salto; vacío si no lo hay

    // Constructor
    public Casilla(Integer _n,
                   Integer _s,
                   String _m){
        numero = _n;
        salto_a = _s;
            mensaje = _m;
   }

    public Integer getNumero(){
        return numero;
    }

    public Integer getSaltoA(){
        return salto_a;
    }

    public String getMensaje(){
        return mensaje;
    }

}
