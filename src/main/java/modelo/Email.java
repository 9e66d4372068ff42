/*
 * Holds the subject, recipient and message of an email as plain strings. setMensajeCreacionUsuario
 * replaces the message with a complete HTML page that announces a new user account, while the
 * other setters store their values as given. Nothing here sends the email.
 */
package modelo;

/**
 * Objeto con datos de los emails.
 */
public class Email {
    
    private String asunto;
    private String destinatario;
    private String mensaje;
    
    /**
     * Each field starts as an empty string, not null, so the getters return "" until a setter is
     * called.
     */
    public Email(){
        this.asunto = "";
        this.destinatario = "";
        this.mensaje = "";
    }
    
    public String getAsunto() {
        return asunto;
    }

    public void setAsunto(String asunto) {
        this.asunto = asunto;
    }

    public String getDestinatario() {
        return destinatario;
    }
    
    public void setDestinatario(String destinatario) {
        this.destinatario = destinatario;
    }

    public String getMensaje() {
        return mensaje;
    }

    public void setMensaje(String mensaje) {
        this.mensaje = mensaje;
    }
    
    /**
     * Overwrites any earlier message and leaves asunto and destinatario unchanged. The three
     * arguments are put into the body text unchanged: nombre after the greeting, and usr and pass
     * after the bold Usuario and Contraseña labels.
     */
    public void setMensajeCreacionUsuario(String usr, String pass, String nombre){
        this.mensaje = "<!-- saved from url=(0079)http://trailblz.info/license/documents/600px-tbz-compatible-email-template.html -->\n" +
"<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\"></head><body>\n" +
"\t<p align=\"center\"><img border=\"0\" hspace=\"0\" alt=\"\" align=\"baseline\" src=\"http://www.viajes.example/img/logomini.jpg\"></p>\n" +
"\t<p align=\"center\"></p>\n" +
"<div align=\"center\">\n" +
"\t<table style=\"HEIGHT: 25px; MARGIN-LEFT: auto; WIDTH: 600px; BACKGROUND-COLOR: #cc0000; MARGIN-RIGHT: auto\" align=\"center\">\n" +
"\t\t<tbody>\n" +
"\t\t\t<tr>\n" +
"\t\t\t\t<td><center><b style=\"color: white;\">ENVIOS VELOCES - TODO CAPITAL Y GBA - +54 1111 2222</b></center></td>\n" +
"\t\t\t</tr>\n" +
"\t\t</tbody>\n" +
"\t</table>\n" +
"</div>\n" +
"<!--HEADER/BANNER END-->\n" +
"\n" +
"<!--CONTENT  OF BODY START-->\n" +
"<div align=\"center\">\n" +
"\t<table style=\"MARGIN-LEFT: auto; WIDTH: 600px; MARGIN-RIGHT: auto\" cellspacing=\"0\" cellpadding=\"0\" align=\"center\">\n" +
"\t\t<tbody>\n" +
"\t\t\t<tr>\n" +
"\t\t\t\t<td style=\"HEIGHT: 450px; PADDING-BOTTOM: 10px; TEXT-ALIGN: left; PADDING-TOP: 75px; PADDING-LEFT: 20px; PADDING-RIGHT: 20px; WIDTH: 600px; BACKGROUND-COLOR: #fcfcfc\" valign=\"top\">Hola "+nombre+",<br>Tu usuario ya se encuentra disponible para ser utilizado. <br><br><b>Datos de acceso:</b><br><br><br><b>Usuario:</b> "+usr+"<br><b>Contraseña:</b> "+pass+"<br><br><b>Ingreso al sistema:</b> www.viajes.example o \"Correo Ejemplo\" en Google Play<br><br><br>Saludos, Correo Ejemplo.<br><br>\n" +
"\t\t\t\t</td>\n" +
"\t\t\t</tr>\n" +
"<!--CONTENT BODY END-->\n" +
"\n" +
"<!--FOOTER START-->\n" +
"<tr>\n" +
"\t<td style=\"HEIGHT: 50px; TEXT-ALIGN: center; MARGIN-TOP: 5px; BACKGROUND-COLOR: #2a2a2a\">\n" +
"\t\t<span style=\"COLOR: white\"><a style=\"TEXT-DECORATION: none\" href=\"http://www.desarrollos.example/\">\n" +
"\t\t<span style=\"COLOR: white\"><u style=\"TEXT-DECORATION: none\">Desarrollos Demo</u></span></a><br><br>soporte@desarrollos.example</span>\n" +
"\t\t\t<br style=\"COLOR: #c3c3c3\">\n" +
"\t\t\n" +
"\t</td>\n" +
"</tr>\n" +
"<!-- FOOTER END -->\n" +
"\n" +
"</tbody>\n" +
"</table>\n" +
"</div>\n" +
"</body></html>"; 
    }
}
