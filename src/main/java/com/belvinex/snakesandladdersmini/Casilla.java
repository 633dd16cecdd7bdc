package com.belvinex.snakesandladdersmini;

/**
 * One board square. There are no setters, so a square never changes after construction.
 */
public class Casilla {
    private Integer numero;     // Número de la casilla
    private Integer salto_a;    // Número de casilla a la que salta si la actual es una escalera o serpiente; null si no lo hay
    private String mensaje;     // Mensaje que se muestra al producirse el salto; vacío si no lo hay

    // Constructor
    public Casilla(Integer _numero,
                   Integer _saltoA,
                   String _mensaje){
        numero = _numero;
        salto_a = _saltoA;
        mensaje = _mensaje;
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
