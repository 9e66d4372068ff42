/*
 * Stand-in for br.com.adilson.util.Extenso (an amount written out in words), which no registry
 * here serves. controlador.ImpresionTicket only creates it and sets the number, so that is all it
 * holds.
 */
package br.com.adilson.util;

public class Extenso {

    private double numero;

    public void setNumber(double numero) {
        this.numero = numero;
    }
}
