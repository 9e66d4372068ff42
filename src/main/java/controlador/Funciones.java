/*
 * Static helpers shared by the windows, reports and tickets: text formatting, dates in the
 * dd/MM/yyyy and HH:mm forms stored in the database, lookups in the lists that Principal keeps
 * loaded, the login check and the path of the database file.
 */
package controlador;

import java.awt.Component;
import java.awt.Desktop;
import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;

import modelo.Cliente;
import modelo.Moto;
import modelo.Reserva;
import modelo.Usuario;
import modelo.Viaje;

import vista.Principal;

/**
 * Every lookup below scans a list of Principal linearly and returns the first match. A miss gives
 * a fresh empty object (cod 0, empty strings) rather than null, so callers can chain getters
 * without a null check; getUsuarioPorNombre is the one exception.
 */
public class Funciones {

    /**
     * dateAString and stringADate both use this one pattern, so a date written to text reads back
     * to the same day, with day and month zero-padded to two digits.
     */
    private static final String FORMATO_FECHA = "dd/MM/yyyy";
    /**
     * Relative path, so it resolves against the working folder. leerRutaBD reads it and
     * guardaRutaBD writes it.
     */
    private static final File ARCHIVO_RUTA_BD = new File("rutabd.cfg");

    /**
     * Uppercases the first character and each character that follows a space, and leaves every
     * other character as it is. "hola  mundo" becomes "Hola  Mundo", "ANA" stays "ANA" and an
     * empty string returns empty. A null argument throws NullPointerException at toCharArray.
     */
    public static String capitalize(String texto) {
        StringBuilder sb = new StringBuilder();
        boolean inicio = true;
        for (char c : texto.toCharArray()) {
            sb.append(inicio ? Character.toUpperCase(c) : c);
            inicio = c == ' ';
        }
        return sb.toString();
    }

    /**
     * Only the first character changes, so "dos palabras" becomes "Dos palabras". The empty check
     * avoids charAt(0) failing on "".
     */
    public static String pMayus(String texto) {
        if (texto.isEmpty()) {
            return texto;
        }
        return Character.toUpperCase(texto.charAt(0)) + texto.substring(1);
    }

    /**
     * The German locale groups thousands with dots, so "1234567" gives "1.234.567" and "-1500"
     * gives "-1.500". Blank or non-numeric text, or a value beyond the long range, throws
     * NumberFormatException.
     */
    public static String ponerPuntos(String numero) {
        return String.format(Locale.GERMANY, "%,d", Long.parseLong(numero));
    }

    /**
     * The BigDecimal built from the double is rounded half up to the given scale. 3.14159 with 2
     * decimals gives 3.14, and 2.5 with 0 decimals gives 3.
     */
    public static BigDecimal formatearDecimales(double numero, int decimales) {
        return new BigDecimal(numero).setScale(decimales, RoundingMode.HALF_UP);
    }

    /**
     * Cuts the text into pieces of largo characters, and the last piece holds whatever is left.
     * "abcdefg" with 3 gives "abc", "def" and "g". An empty text gives an empty list.
     */
    public static List<String> splitString(String texto, int largo) {
        List<String> partes = new ArrayList<>();
        for (int i = 0; i < texto.length(); i += largo) {
            partes.add(texto.substring(i, Math.min(texto.length(), i + largo)));
        }
        return partes;
    }

    /**
     * A new SimpleDateFormat is made on each call because that class is not thread-safe, so no
     * instance is shared between callers.
     */
    public static String dateAString(Date fecha) {
        return new SimpleDateFormat(FORMATO_FECHA).format(fecha);
    }

    /**
     * A text that doesn't parse returns null after a message on stderr, so callers must handle
     * null. SimpleDateFormat is lenient by default, so an out-of-range day such as 32 rolls over
     * into the next month instead of failing.
     */
    public static Date stringADate(String fecha) {
        try {
            return new SimpleDateFormat(FORMATO_FECHA).parse(fecha);
        } catch (ParseException e) {
            System.err.println("Fecha no válida: " + fecha);
            return null;
        }
    }

    /**
     * Calendar carries the change across month and year ends. One day added to the last day of a
     * month gives the first day of the next month, and a negative count moves back.
     */
    public static Date sumarDias(Date fecha, int dias) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(fecha);
        cal.add(Calendar.DAY_OF_MONTH, dias);
        return cal.getTime();
    }

    /**
     * Java's Spanish locale data gives the full weekday name in lowercase, and capitalize turns,
     * for example, "miércoles" into "Miércoles".
     */
    public static String getDiaSemana(Date fecha) {
        return capitalize(new SimpleDateFormat("EEEE", new Locale("es")).format(fecha));
    }

    public static String devolverFechaActualStr() {
        return dateAString(new Date());
    }

    /**
     * Uses the 24-hour form with two-digit fields, the same H:M shape that reservaAtrasada splits
     * on ':'.
     */
    public static String devolverHoraActualStr() {
        return new SimpleDateFormat("HH:mm").format(new Date());
    }

    /** Today's date without the time of day, as the stored dates are read back. */
    public static Date getDateAct() {
        // Formatting today and parsing it back is what drops the hours. The result is midnight in
        // the default time zone.
        return stringADate(devolverFechaActualStr());
    }

    /**
     * Each part must parse as an int, so "7" and "05" are both accepted. Surrounding spaces make
     * parseInt fail and return false. "23" and "59" give true, and "24" and "00" give false.
     */
    public static boolean horaValida(String hh, String mm) {
        try {
            int h = Integer.parseInt(hh);
            int m = Integer.parseInt(mm);
            return h >= 0 && h < 24 && m >= 0 && m < 60;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Accepts one to nine ASCII digits with no sign, separator or decimals. The largest value,
     * 999999999, still fits in an int. An empty string returns false.
     */
    public static boolean importeValido(String importe) {
        return importe.matches("[0-9]{1,9}");
    }

    /**
     * A reservation is late once the current moment reaches its date and time less the notice
     * minutes kept in A3.
     */
    public static boolean reservaAtrasada(Reserva r) {
        // horaReserva must contain ':'. Without one, hora[1] throws
        // ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
        String[] hora = r.getHoraReserva().split(":");
        Calendar cal = Calendar.getInstance();
        cal.setTime(r.getDateReserva());
        // Only hour and minute are set. Seconds and milliseconds stay zero because stringADate
        // returns midnight of the reserved day.
        cal.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hora[0].trim()));
        cal.set(Calendar.MINUTE, Integer.parseInt(hora[1].trim()));
        // A3 counts as minutes only when it is all digits, and anything else means no notice. A
        // 10:30 reservation with A3 "15" becomes late from 10:15.
        if (r.getA3().matches("[0-9]+")) {
            cal.add(Calendar.MINUTE, -Integer.parseInt(r.getA3()));
        }
        // "Not before" makes the exact moment count as late as well.
        return !new Date().before(cal.getTime());
    }

    public static Cliente getClientePorCod(int cod) {
        for (Cliente c : Principal.clientes) {
            if (c.getCod() == cod) {
                return c;
            }
        }
        return new Cliente();
    }

    /**
     * The name comparison ignores case, so a capitalized name from a combo still matches the
     * stored name.
     */
    public static Cliente getClientePorNombre(String nombre) {
        for (Cliente c : Principal.clientes) {
            if (c.getNombre().equalsIgnoreCase(nombre)) {
                return c;
            }
        }
        return new Cliente();
    }

    public static Moto getMotoPorCod(int cod) {
        for (Moto m : Principal.motos) {
            if (m.getCod() == cod) {
                return m;
            }
        }
        return new Moto();
    }

    /**
     * The comparison ignores case, which lets AsignarViajes pass the capitalized combo text and
     * still find the moto.
     */
    public static Moto getMotoPorNombre(String nombre) {
        for (Moto m : Principal.motos) {
            if (m.getNombre().equalsIgnoreCase(nombre)) {
                return m;
            }
        }
        return new Moto();
    }

    public static Viaje getViajePorCod(int cod) {
        for (Viaje v : Principal.viajes) {
            if (v.getCod() == cod) {
                return v;
            }
        }
        return new Viaje();
    }

    /**
     * Unlike the other lookups, a miss returns null, and checkPassword depends on that null.
     */
    public static Usuario getUsuarioPorNombre(List<Usuario> usuarios, String nombre) {
        for (Usuario u : usuarios) {
            if (u.getNombre().equalsIgnoreCase(nombre)) {
                return u;
            }
        }
        return null;
    }

    /**
     * A null name or an unknown name gives false. The name match ignores case, while the password
     * must match exactly through String.equals, case included.
     */
    public static boolean checkPassword(List<Usuario> usuarios, String nombre, String password) {
        Usuario u = nombre == null ? null : getUsuarioPorNombre(usuarios, nombre);
        return u != null && u.getPassword().equals(password);
    }

    /** Takes the arrow button off a combo, so it reads as a text field with suggestions. */
    public static void removeButton(JComboBox<?> combo) {
        // Every AbstractButton child of the combo is removed, not only the first.
        for (Component c : combo.getComponents()) {
            if (c instanceof AbstractButton) {
                combo.remove(c);
            }
        }
    }

    /**
     * When browsing isn't available or fails, including on a malformed URI, the URL is printed to
     * stdout instead.
     */
    public static void goToURL(String url) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(new URI(url));
                return;
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        System.out.println(url);
    }

    /** Opens a finished file where the desktop can; elsewhere it says where the file is. */
    public static void abrirArchivo(File archivo) {
        try {
            if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                Desktop.getDesktop().open(archivo);
                return;
            }
        } catch (Exception e) {
            System.err.println(e.getMessage());
        }
        System.out.println("Archivo generado: " + archivo.getAbsolutePath());
    }

    /**
     * The content is trimmed, so a trailing newline is ignored. A missing or unreadable file, or
     * blank content, falls back to "base.db" in the working folder.
     */
    public static String leerRutaBD() {
        try {
            String ruta = Files.readString(ARCHIVO_RUTA_BD.toPath(), StandardCharsets.UTF_8).trim();
            if (!ruta.isEmpty()) {
                return ruta;
            }
        } catch (Exception e) {
        }
        return "base.db";
    }

    /**
     * The file is overwritten with exactly the given text. On failure the error is only logged, so
     * the next leerRutaBD still sees the old value or the default.
     */
    public static void guardaRutaBD(String ruta) {
        try {
            Files.writeString(ARCHIVO_RUTA_BD.toPath(), ruta, StandardCharsets.UTF_8);
        } catch (Exception e) {
            System.err.println("No se pudo guardar la ruta de la base de datos: " + e.getMessage());
        }
    }
}
