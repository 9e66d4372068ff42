/*
 * Main window: the trips table with its popup, the entry for a new trip, the menus for trips,
 * motos and users, the reservations panel and the licence label. The lists it keeps loaded are
 * shared by the other windows, the workers and the reports.
 */
package vista;

import controlador.Conector;
import controlador.Funciones;
import controlador.TempoReservas;
import controlador.TempoReservasOld;
import controlador.Validar;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import modelo.Cliente;
import modelo.ColorearViajes;
import modelo.Moto;
import modelo.Opciones;
import modelo.Reserva;
import modelo.TMViaje;
import modelo.TableMouseListener;
import modelo.Usuario;
import modelo.Viaje;

import popups.PopupActionListener;

import workers.Ventana;
import workers.WorkerActViajes;
import workers.WorkerCarga;
import workers.WorkerLicencia;

/**
 * Main window and shared state: the static lists, the connector and the options are read and
 * replaced by the other windows, the workers and the reports. Building it lays out the menus, the
 * new-trip entry, the trips table and the status row, then shows a loading window while
 * WorkerCarga runs; when that worker is done the client combo is filled and the licence worker
 * starts. Each cargar method opens con, reads one table, closes it and swaps the static list for
 * the new one.
 */
public class Principal extends JFrame {

    /**
     * One connector shared by every window; callers in these files open it with conectar just
     * before use and close it with cerrar right after.
     */
    public static Conector con = new Conector();
    public static Opciones opt = new Opciones();
    public static Usuario usuario;
    public static ArrayList<Cliente> clientes = new ArrayList<>();
    public static ArrayList<Moto> motos = new ArrayList<>();
    public static ArrayList<Viaje> viajes = new ArrayList<>();
    public static ArrayList<Reserva> reservas = new ArrayList<>();
    /**
     * A copy-on-write list, so iterating it, as ListadoVencidas does, is not disturbed by changes
     * made at the same time.
     */
    public static List<Reserva> reservasV = new CopyOnWriteArrayList<>();
    public static ArrayList<Usuario> usuarios = new ArrayList<>();
    public static ArrayList<Cliente> newClientes;
    public static ArrayList<Moto> newMotos;
    public static ArrayList<Viaje> newViajes;
    public static ArrayList<Reserva> newReservas;
    /**
     * Distinct non-empty destinations, localities and requesters taken from the trips, rebuilt by
     * cargarViajes.
     */
    public static ArrayList<String> direcciones = new ArrayList<>();
    public static ArrayList<String> localidades = new ArrayList<>();
    public static ArrayList<String> solicitantes = new ArrayList<>();

    public static JTable tablaViajes;
    public static JPanel panelRes;
    public static JLabel lbRes;
    public static JLabel lbInfoViajes;
    public static JLabel lbLicencia;
    public static JPanel panelLicencia;
    public static ListadoVencidas listaVenc;
    public static EditViaje editViajeWindow;
    public static Ventana loadWindow;
    public static JCheckBoxMenuItem alternativa;
    public static JMenuItem menuItemDatos;
    public static JMenuItem menuItemEliminar;
    public static JMenuItem menuItemVoucher;

    /**
     * Held statically so the cargaMenu methods can rebuild their items after each reload.
     */
    private static JMenu menuViajes = new JMenu("Viajes");
    private static JMenu menuMotos = new JMenu("Motos");
    private static JMenu menuUsuarios = new JMenu("Usuarios");

    // Entry of a new trip.
    JComboBox<String> cliente = new JComboBox<>();
    JTextField origen = new JTextField();
    JTextField destino = new JTextField();
    JTextField localidad = new JTextField();
    JTextField solicitante = new JTextField();
    /**
     * The index chosen here picks the stored code in agregarViaje: 0 is cc, 1 is eft, 2 is mf.
     */
    JComboBox<String> tipo = new JComboBox<>(new String[]{"C.C.", "Efectivo", "M. Flex"});
    JTextField importe = new JTextField();
    JTextField obs = new JTextField();

    public Principal(Usuario usr, int version) throws ParseException {
        usuario = usr;
        initComponents();
        loadWindow = new Ventana();
        loadWindow.setVisible(true);
        // Loading runs in the background while the loading window shows its progress.
        WorkerCarga carga = new WorkerCarga();
        carga.setProgreso(loadWindow.progreso);
        carga.addPropertyChangeListener(e -> {
            // Only the state change to DONE acts, so the combo is filled once, after loading, and
            // the licence worker starts after it.
            if (e.getNewValue() == SwingWorker.StateValue.DONE) {
                cargarComboClientes();
                new WorkerLicencia().execute();
            }
        });
        carga.execute();
    }

    private void initComponents() {
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1200, 700);
        setLocationRelativeTo(null);

        JMenuBar barra = new JMenuBar();
        barra.add(menuViajes);
        barra.add(menuMotos);
        barra.add(menuUsuarios);
        JMenu menuOpciones = new JMenu("Opciones");
        alternativa = new JCheckBoxMenuItem("Impresión alternativa");
        menuOpciones.add(alternativa);
        barra.add(menuOpciones);
        setJMenuBar(barra);

        // Editable so a name not in the list can be typed; agregarViaje then creates that client.
        cliente.setEditable(true);
        // Two rows of nine cells: the labels come first, then the matching fields and the button
        // in the same order.
        JPanel entrada = new JPanel(new GridLayout(2, 9, 4, 2));
        for (String t : new String[]{"Cliente", "Origen", "Destino", "Localidad", "Solicitante", "Pago", "Importe", "Obs.", ""}) {
            entrada.add(new JLabel(t));
        }
        JButton btnAgregar = new JButton("Agregar viaje");
        btnAgregar.addActionListener(e -> {
            try {
                agregarViaje();
            } catch (RuntimeException ex) {
                JOptionPane.showMessageDialog(this, ex.getMessage(), "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
            }
        });
        entrada.add(cliente);
        entrada.add(origen);
        entrada.add(destino);
        entrada.add(localidad);
        entrada.add(solicitante);
        entrada.add(tipo);
        entrada.add(importe);
        entrada.add(obs);
        entrada.add(btnAgregar);

        tablaViajes = new JTable(new TMViaje(viajes));
        // The same renderer is set for Object and Number columns so numeric cells are coloured
        // too.
        tablaViajes.setDefaultRenderer(Object.class, new ColorearViajes());
        tablaViajes.setDefaultRenderer(Number.class, new ColorearViajes());
        JPopupMenu popup = new JPopupMenu();
        menuItemDatos = new JMenuItem("CÓD:");
        menuItemEliminar = new JMenuItem("Eliminar Viaje");
        menuItemVoucher = new JMenuItem("Marcar Voucher Entregado");
        PopupActionListener accion = new PopupActionListener();
        // One shared listener handles all six items.
        for (JMenuItem item : new JMenuItem[]{menuItemDatos, menuItemEliminar, new JMenuItem("Imprimir Ticket"),
            new JMenuItem("Imprimir Etiqueta"), menuItemVoucher, new JMenuItem("Modificar")}) {
            item.addActionListener(accion);
            popup.add(item);
        }
        tablaViajes.addMouseListener(new TableMouseListener(tablaViajes));
        // Shown after TableMouseListener has selected the row and set the popup items.
        tablaViajes.addMouseListener(new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                // The popup trigger comes on press on some platforms and on release on others, so
                // both events go through the same check.
                mouseReleased(e);
            }

            @Override
            public void mouseReleased(MouseEvent e) {
                if (e.isPopupTrigger()) {
                    popup.show(tablaViajes, e.getX(), e.getY());
                }
            }
        });

        panelRes = new JPanel();
        lbRes = new JLabel("Sin reservas pendientes");
        panelRes.add(lbRes);
        panelLicencia = new JPanel();
        lbLicencia = new JLabel(" ");
        panelLicencia.add(lbLicencia);
        lbInfoViajes = new JLabel(" ");
        JPanel estado = new JPanel(new FlowLayout(FlowLayout.LEFT));
        estado.add(panelRes);
        estado.add(panelLicencia);
        estado.add(lbInfoViajes);

        getContentPane().add(entrada, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tablaViajes), BorderLayout.CENTER);
        getContentPane().add(estado, BorderLayout.SOUTH);
    }

    /**
     * Saves the trip typed in the entry. A client name not yet known is checked with
     * Validar.nombreCliente and saved first; a refusal comes back as the exception's message.
     */
    int agregarViaje() {
        // Reads the editor text, not the selected item, so a newly typed name is used; surrounding
        // spaces are dropped.
        String nombre = ((String) cliente.getEditor().getItem()).trim();
        Cliente cli = Funciones.getClientePorNombre(nombre);
        if (cli.getCod() == 0) {
            Validar.nombreCliente(nombre);
        }
        // An empty amount is allowed and saved as 0; anything else must pass
        // Funciones.importeValido.
        if (!importe.getText().equals("") && !Funciones.importeValido(importe.getText())) {
            throw new RuntimeException("Revise el importe, solo puede contener números.");
        }
        // The client is saved only after both checks pass, so a bad amount leaves no new client
        // behind.
        if (cli.getCod() == 0) {
            cli.setNombre(nombre);
            // The trip's origin becomes the new client's address.
            cli.setDireccion(origen.getText());
            cli.setFechaAlta(Funciones.devolverFechaActualStr());
            con.conectar();
            con.guardarCliente(cli);
            con.cerrar();
            // Reloading the list and the combo, then looking the name up again, gives the client
            // the code the database assigned.
            cargarClientes();
            cargarComboClientes();
            cli = Funciones.getClientePorNombre(nombre);
        }
        Viaje v = new Viaje();
        v.setCodCliente(cli.getCod());
        v.setOrigen(origen.getText());
        v.setDestino(destino.getText());
        v.setLocDest(localidad.getText());
        v.setSolicitante(solicitante.getText());
        // Example: choosing Efectivo, index 1, stores eft.
        v.setTipo(new String[]{"cc", "eft", "mf"}[tipo.getSelectedIndex()]);
        // parseInt runs only on text that passed importeValido; an empty field becomes 0.
        v.setImporte(importe.getText().equals("") ? 0 : Integer.parseInt(importe.getText()));
        v.setObs(obs.getText());
        v.setFecha(Funciones.devolverFechaActualStr());
        v.setHora(Funciones.devolverHoraActualStr());
        v.setUsuario(usuario.getNombre());
        con.conectar();
        con.guardarViaje(v);
        // Asked before cerrar, on the same connection that ran the insert.
        int cod = con.getIdUltimoViaje();
        con.cerrar();
        // Reloading also refreshes the table and the destination, locality and requester lists.
        cargarViajes();
        lbInfoViajes.setText("Viaje N° " + cod + " guardado.");
        // Every text field is cleared, but the payment type keeps its choice.
        for (JTextField campo : new JTextField[]{origen, destino, localidad, solicitante, importe, obs}) {
            campo.setText("");
        }
        cliente.setSelectedItem("");
        return cod;
    }

    /**
     * Rebuilds the combo from clientes with capitalized names and an empty selection, so the entry
     * starts blank.
     */
    private void cargarComboClientes() {
        cliente.removeAllItems();
        for (Cliente c : clientes) {
            cliente.addItem(Funciones.capitalize(c.getNombre()));
        }
        cliente.setSelectedItem("");
    }

    public static void cargarOpt() {
        con.conectar();
        // Replaces the shared options object; VentanaReportes reads its commission from aux1 of
        // this object.
        opt = con.getOpciones();
        con.cerrar();
    }

    public static void cargarClientes() {
        con.conectar();
        clientes = con.getClientes();
        con.cerrar();
    }

    public static void cargarMotos() {
        con.conectar();
        motos = con.getMotos();
        con.cerrar();
        // The motos menu is rebuilt right away so its items match the new list.
        cargaMenuMotos();
    }

    public static void cargarViajes() {
        con.conectar();
        // The database is read into a local list, and all derived lists are built before any
        // static field is replaced.
        ArrayList<Viaje> lista = con.getViajes();
        con.cerrar();
        // LinkedHashSet drops repeats but keeps first-seen order: destinations A, B, A and empty
        // give A, B.
        Set<String> dirs = new LinkedHashSet<>();
        Set<String> locs = new LinkedHashSet<>();
        Set<String> sols = new LinkedHashSet<>();
        for (Viaje v : lista) {
            dirs.add(v.getDestino());
            locs.add(v.getLocDest());
            sols.add(v.getSolicitante());
        }
        viajes = lista;
        direcciones = sinVacio(dirs);
        localidades = sinVacio(locs);
        solicitantes = sinVacio(sols);
        // The table model is set on the Swing event thread, as Swing requires, whatever thread ran
        // the reload; the model gets the same list object.
        SwingUtilities.invokeLater(() -> tablaViajes.setModel(new TMViaje(lista)));
    }

    /** The distinct values in the order first seen, without the empty one. */
    private static ArrayList<String> sinVacio(Set<String> valores) {
        // Removes the empty string; a null value, if present, stays.
        valores.remove("");
        return new ArrayList<>(valores);
    }

    public static void cargarReservas() {
        con.conectar();
        reservas = con.getReservas();
        con.cerrar();
    }

    public static void cargarUsuarios() {
        con.conectar();
        usuarios = con.getUsuarios();
        con.cerrar();
        // Rebuilds the Usuarios menu so its submenus hold the fresh Usuario objects.
        cargaMenuUsuarios();
    }

    public static void cargarTempos() {
        // The constructors are called only for what they do; the objects are not kept.
        new TempoReservas();
        new TempoReservasOld();
    }

    public static void actualizarListaViajes() {
        cargarViajes();
    }

    public static void actualizarListaReservas() {
        cargarReservas();
    }

    /**
     * Starts a new WorkerActViajes on each call, since a SwingWorker can run only once.
     */
    public static void workerActViajes() {
        new WorkerActViajes().execute();
    }

    public static void cargaMenuViajes() {
        // Each menu is cleared before it is filled, so calling a cargaMenu method again does not
        // duplicate items.
        menuViajes.removeAll();
        agregarItem(menuViajes, "Nueva reserva", () -> new AddReserva());
        agregarItem(menuViajes, "Asignar viajes", () -> new AsignarViajes());
        agregarItem(menuViajes, "Reportes", () -> new VentanaReportes());
        agregarItem(menuViajes, "Mantenimiento de la base de datos", () -> new MantDB());
    }

    public static void cargaMenuMotos() {
        menuMotos.removeAll();
        agregarItem(menuMotos, "Agregar moto", () -> new AddMoto());
        menuMotos.addSeparator();
        for (Moto m : motos) {
            // Each item opens AddMoto for that moto's code; the Moto is captured when the menu is
            // built.
            agregarItem(menuMotos, Funciones.capitalize(m.getNombre()), () -> new AddMoto(m.getCod()));
        }
    }

    public static void cargaMenuUsuarios() {
        menuUsuarios.removeAll();
        JMenuItem agregar = new JMenuItem("Agregar usuario");
        agregar.addActionListener(e -> GestionUsuarios.pedirNuevoUsuario());
        menuUsuarios.add(agregar);
        menuUsuarios.addSeparator();
        // One submenu per user, with change-password and delete actions bound to that Usuario.
        for (Usuario u : usuarios) {
            JMenu menuU = new JMenu(Funciones.capitalize(u.getNombre()));
            JMenuItem cambiar = new JMenuItem("Cambiar contraseña");
            cambiar.addActionListener(e -> GestionUsuarios.pedirPassword(u));
            JMenuItem eliminar = new JMenuItem("Eliminar");
            eliminar.addActionListener(e -> GestionUsuarios.confirmarEliminar(u));
            menuU.add(cambiar);
            menuU.add(eliminar);
            menuUsuarios.add(menuU);
        }
    }

    /**
     * Each click makes a new window from the supplier, titles it with the menu text and shows it.
     */
    private static void agregarItem(JMenu menu, String texto, java.util.function.Supplier<JFrame> ventana) {
        JMenuItem item = new JMenuItem(texto);
        item.addActionListener(e -> {
            JFrame v = ventana.get();
            v.setTitle(texto);
            v.setVisible(true);
        });
        menu.add(item);
    }
}
