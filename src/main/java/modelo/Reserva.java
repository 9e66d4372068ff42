/*
 * Holds a reservation, with dates and times kept as text. getDateReserva turns fechaReserva into a
 * Date through Funciones.stringADate, and Funciones.reservaAtrasada combines that date with
 * horaReserva and the minutes in a3 to decide whether the reservation is late. The other fields
 * are stored and returned unchanged.
 */
package modelo;

import controlador.Funciones;
import java.util.Date;

public class Reserva {

    private int cod;
    /**
     * An int code, which Funciones.getClientePorCod resolves to a Cliente. An unknown code yields
     * an empty Cliente.
     */
    private int codCliente;
    private String origen = "";
    private String destino = "";
    private String locDest = "";
    private String espera = "";
    private String moto = "";
    private String solicitante = "";
    /**
     * fecha and hora are separate from fechaReserva and horaReserva, and only the latter pair is
     * read by getDateReserva and reservaAtrasada.
     */
    private String fecha = "";
    private String fechaReserva = "";
    private String hora = "";
    /**
     * For reservaAtrasada this must be hour and minute joined by ':'. Spaces around each part are
     * tolerated because the parts are trimmed.
     */
    private String horaReserva = "";
    private String obs = "";
    private String tipo = "";
    private String usuario = "";
    private String a1 = "";
    private String a2 = "";
    /**
     * reservaAtrasada subtracts this as minutes only when it is all digits, and otherwise ignores
     * it.
     */
    private String a3 = "";

    public int getCod() {
        return cod;
    }

    public void setCod(int cod) {
        this.cod = cod;
    }

    public int getCodCliente() {
        return codCliente;
    }

    public void setCodCliente(int codCliente) {
        this.codCliente = codCliente;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getLocDest() {
        return locDest;
    }

    public void setLocDest(String locDest) {
        this.locDest = locDest;
    }

    public String getEspera() {
        return espera;
    }

    public void setEspera(String espera) {
        this.espera = espera;
    }

    public String getMoto() {
        return moto;
    }

    public void setMoto(String moto) {
        this.moto = moto;
    }

    public String getSolicitante() {
        return solicitante;
    }

    public void setSolicitante(String solicitante) {
        this.solicitante = solicitante;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getFechaReserva() {
        return fechaReserva;
    }

    public void setFechaReserva(String fechaReserva) {
        this.fechaReserva = fechaReserva;
    }

    public String getHora() {
        return hora;
    }

    public void setHora(String hora) {
        this.hora = hora;
    }

    public String getHoraReserva() {
        return horaReserva;
    }

    public void setHoraReserva(String horaReserva) {
        this.horaReserva = horaReserva;
    }

    public String getObs() {
        return obs;
    }

    public void setObs(String obs) {
        this.obs = obs;
    }

    public String getTipo() {
        return tipo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getA1() {
        return a1;
    }

    public void setA1(String a1) {
        this.a1 = a1;
    }

    public String getA2() {
        return a2;
    }

    public void setA2(String a2) {
        this.a2 = a2;
    }

    public String getA3() {
        return a3;
    }

    public void setA3(String a3) {
        this.a3 = a3;
    }

    /** The reserved date (fechaReserva) read as a Date. */
    public Date getDateReserva() {
        // Parses anew on each call and returns null when fechaReserva is not in dd/MM/yyyy form.
        // reservaAtrasada passes the result straight to Calendar.setTime.
        return Funciones.stringADate(fechaReserva);
    }
}
