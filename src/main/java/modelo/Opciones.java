/*
 * Carries a set of settings values. Most are text that starts empty, and two, codMotoMFlex and
 * licInactiva, are ints that start at 0. The class does no checking or conversion: each getter
 * returns exactly what its setter last stored, so any parsing or meaning of these values belongs
 * to the code that reads them.
 */
package modelo;

public class Opciones {

    /**
     * c1 to c5 are plain text slots with no format enforced here.
     */
    private String c1 = "";
    private String c2 = "";
    private String c3 = "";
    private String c4 = "";
    private String c5 = "";
    /**
     * Kept as text like the fields around it, so any flag or numeric reading of tfechas, ocerrados
     * or colorear is done by the caller.
     */
    private String tfechas = "";
    private String ocerrados = "";
    private String colorear = "";
    private String aux1 = "";
    private String aux2 = "";
    private String aux3 = "";
    private String aux4 = "";
    private String aux5 = "";
    private String aux6 = "";
    private String aux7 = "";
    private String motd = "";
    private String impTicketAsig = "";
    /**
     * One of only two int fields, so it reads 0 until set rather than empty text.
     */
    private int codMotoMFlex;
    private String colorRes = "";
    private String colorUsers = "";
    private String serial = "";
    /**
     * An int field, 0 until set. It is stored and returned without any check on its range.
     */
    private int licInactiva;
    /**
     * Text stored alongside licInactiva, starting empty.
     */
    private String motivoInactiva = "";

    public String getC1() {
        return c1;
    }

    public void setC1(String c1) {
        this.c1 = c1;
    }

    public String getC2() {
        return c2;
    }

    public void setC2(String c2) {
        this.c2 = c2;
    }

    public String getC3() {
        return c3;
    }

    public void setC3(String c3) {
        this.c3 = c3;
    }

    public String getC4() {
        return c4;
    }

    public void setC4(String c4) {
        this.c4 = c4;
    }

    public String getC5() {
        return c5;
    }

    public void setC5(String c5) {
        this.c5 = c5;
    }

    public String getTfechas() {
        return tfechas;
    }

    public void setTfechas(String tfechas) {
        this.tfechas = tfechas;
    }

    public String getOcerrados() {
        return ocerrados;
    }

    public void setOcerrados(String ocerrados) {
        this.ocerrados = ocerrados;
    }

    public String getColorear() {
        return colorear;
    }

    public void setColorear(String colorear) {
        this.colorear = colorear;
    }

    public String getAux1() {
        return aux1;
    }

    public void setAux1(String aux1) {
        this.aux1 = aux1;
    }

    public String getAux2() {
        return aux2;
    }

    public void setAux2(String aux2) {
        this.aux2 = aux2;
    }

    public String getAux3() {
        return aux3;
    }

    public void setAux3(String aux3) {
        this.aux3 = aux3;
    }

    public String getAux4() {
        return aux4;
    }

    public void setAux4(String aux4) {
        this.aux4 = aux4;
    }

    public String getAux5() {
        return aux5;
    }

    public void setAux5(String aux5) {
        this.aux5 = aux5;
    }

    public String getAux6() {
        return aux6;
    }

    public void setAux6(String aux6) {
        this.aux6 = aux6;
    }

    public String getAux7() {
        return aux7;
    }

    public void setAux7(String aux7) {
        this.aux7 = aux7;
    }

    public String getMotd() {
        return motd;
    }

    public void setMotd(String motd) {
        this.motd = motd;
    }

    public String getImpTicketAsig() {
        return impTicketAsig;
    }

    public void setImpTicketAsig(String impTicketAsig) {
        this.impTicketAsig = impTicketAsig;
    }

    public int getCodMotoMFlex() {
        return codMotoMFlex;
    }

    public void setCodMotoMFlex(int codMotoMFlex) {
        this.codMotoMFlex = codMotoMFlex;
    }

    public String getColorRes() {
        return colorRes;
    }

    public void setColorRes(String colorRes) {
        this.colorRes = colorRes;
    }

    public String getColorUsers() {
        return colorUsers;
    }

    public void setColorUsers(String colorUsers) {
        this.colorUsers = colorUsers;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public int getLicInactiva() {
        return licInactiva;
    }

    public void setLicInactiva(int licInactiva) {
        this.licInactiva = licInactiva;
    }

    public String getMotivoInactiva() {
        return motivoInactiva;
    }

    public void setMotivoInactiva(String motivoInactiva) {
        this.motivoInactiva = motivoInactiva;
    }

}
