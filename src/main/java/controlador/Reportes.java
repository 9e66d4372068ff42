/*
 * Builds filtered lists of trips from the shared Principal.viajes list for the reports. Each
 * method returns a new ArrayList in the order trips appear in that list, except in the all-clients
 * case.
 */
package controlador;

import java.util.ArrayList;
import java.util.Date;

import modelo.Cliente;
import modelo.Moto;
import modelo.Viaje;

import vista.Principal;

public class Reportes {

    /**
     * Keeps trips whose moto code matches and whose date string is exactly equal to fecha. This is
     * a text comparison, so the format must match the stored format exactly.
     */
    public static ArrayList<Viaje> viajesDiariosPorChof(int codMoto, String fecha) {
        ArrayList<Viaje> viajesDiarios = new ArrayList<Viaje>();
        for (Viaje v : Principal.viajes) {
            if (v.getCodMoto() == codMoto && v.getFecha().equals(fecha)) {
                viajesDiarios.add(v);
            }
        }
        return viajesDiarios;
    }

    public static ArrayList<Viaje> viajesDiariosPorFecha(String fecha) {
        ArrayList<Viaje> viajesDiarios = new ArrayList<Viaje>();
        for (Viaje v : Principal.viajes) {
            if (v.getFecha().equals(fecha)) {
                viajesDiarios.add(v);
            }
        }
        return viajesDiarios;
    }

    /**
     * Keeps trips whose parsed date falls between fechaI and fechaF, with both ends included.
     * Passing "todas" skips the moto filter.
     */
    public static ArrayList<Viaje> viajesPorPeriodo(Date fechaI, Date fechaF, String moto) {
        ArrayList<Viaje> viajesDiarios = new ArrayList<Viaje>();
        Funciones.dateAString(fechaI);
        Funciones.dateAString(fechaF);
        if (moto.equals("todas")) {
            for (Viaje v : Principal.viajes) {
                Date fV = Funciones.stringADate(v.getFecha());
                if ((fV.after(fechaI) || fV.equals(fechaI)) && (fV.before(fechaF) || fV.equals(fechaF))) {
                    viajesDiarios.add(v);
                }
            }
        } else {
            // The moto name is mapped to a code by scanning all motos. If names repeat, the last
            // match wins. If no name matches, the code stays 0, and only trips stored with moto
            // code 0 are returned.
            int codMoto = 0;
            for (Moto m : Principal.motos) {
                if (moto.equals(m.getNombre())) {
                    codMoto = m.getCod();
                }
            }
            for (Viaje v : Principal.viajes) {
                Date fV = Funciones.stringADate(v.getFecha());
                if (v.getCodMoto() == codMoto && (fV.after(fechaI) || fV.equals(fechaI)) && (fV.before(fechaF) || fV.equals(fechaF))) {
                    viajesDiarios.add(v);
                }
            }
        }
        System.out.println("VIAJES POR PERIODO:" + viajesDiarios.size());
        return viajesDiarios;
    }

    public static ArrayList<Viaje> viajesPorPeriodoYCliente(Date fechaI, Date fechaF, String cliente) {
        ArrayList<Viaje> viajesDiarios = new ArrayList<Viaje>();
        Funciones.dateAString(fechaI);
        Funciones.dateAString(fechaF);
        System.out.println("viajesPorPeriodoYCliente");
        if (cliente.equals("todos")) {
            for (Cliente c : Principal.clientes) {
                for (Viaje v : Principal.viajes) {
                    Date fV = Funciones.stringADate(v.getFecha());
                    System.out.println(fV);
                    if (v.getCodCliente() == c.getCod() && (fV.after(fechaI) || fV.equals(fechaI)) && (fV.before(fechaF) || fV.equals(fechaF))) {
                        viajesDiarios.add(v);
                    }
                }
            }
        } else {
            // An unmatched client name leaves the code at 0, just like the moto lookup. If names
            // repeat, the last match wins.
            int codCli = 0;
            for (Cliente c : Principal.clientes) {
                if (cliente.equals(c.getNombre())) {
                    codCli = c.getCod();
                }
            }
            for (Viaje v : Principal.viajes) {
                Date fV = Funciones.stringADate(v.getFecha());
                System.out.println(fV);
                if (v.getCodCliente() == codCli && (fV.after(fechaI) || fV.equals(fechaI)) && (fV.before(fechaF) || fV.equals(fechaF))) {
                    viajesDiarios.add(v);
                }
            }
        }
        return viajesDiarios;
    }
}
