/*
 * Swing window that loads one trip (Viaje) from the database by its code, shows it for editing,
 * and then saves it back, deletes it, prints its ticket, draws it into a JPG or opens a WhatsApp
 * link with its data. The code-taking constructor reads the trip through Principal.con between
 * conectar and cerrar. It fills the client and moto combos from Principal.clientes and
 * Principal.motos, then copies each trip field into a widget. Guardar builds a fresh Viaje from
 * the widgets and passes it to actualizarViaje. Most widgets and the loaded trip are static fields
 * that every new window reassigns, so the static refreshViaje and GenerarDatosJPG act on the most
 * recently built window. Saving and deleting both call Principal.workerActViajes and then dispose
 * the window.
 */
package vista;

import controlador.Funciones;
import controlador.ImpresionTicket;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.SoftBevelBorder;

import modelo.Cliente;
import modelo.Moto;
import modelo.Viaje;

public class EditViaje extends javax.swing.JFrame {

    /**
     * Date editor opened from this window. It is kept so that a later click on the date field can
     * dispose the earlier editor before opening a new one.
     */
    private EditFecha eFecha;
    /**
     * Text box where a moto code is typed for the search button. It is static, so every new window
     * replaces it.
     */
    private static JTextField cMoto;
    /**
     * Phone digits put into the WhatsApp link. The constructor and refreshViaje copy them from the
     * selected moto's getAux4(); changing the moto combo does not update them.
     */
    public static String numCel;
    /**
     * Trip as read from the database. It is static and shared by all windows, and it is replaced
     * when a window is built with a code or when refreshViaje runs. The ticket button and the date
     * editor use this object, not the edited widgets.
     */
    public static Viaje v;
    /**
     * Capitalized, sorted moto names used to fill comboMotos. The list is rebuilt each time a
     * window is built with a code.
     */
    public static ArrayList<String> nombresMotos;
    /**
     * Capitalized, sorted client names used to fill comboClientes. The list is rebuilt on each
     * code-taking construction, like nombresMotos.
     */
    public static ArrayList<String> nombresClientes;
    private JButton btnBuscarMoto;
    private JButton btnEliminar;
    private JButton btnGuardar;
    private JButton btnSalir;
    private JButton btnTicket;

    /**
     * The payment radio buttons and the data widgets are public static. Each initComponents call
     * reassigns them, so static code such as refreshViaje and GenerarDatosJPG always reads the
     * widgets of the last window created.
     */
    public static JRadioButton cc;
    public static JTextField cod;
    public static JComboBox<String> comboClientes;
    public static JComboBox<String> comboDestino;
    public static JComboBox<String> comboLocalidad;
    public static JComboBox<String> comboMotos;
    public static JComboBox<String> comboSolicitante;
    public static JTextField demora;
    public static JTextField direccion;
    public static JRadioButton eft;
    public static JTextField fcierre;
    public static JTextField fecha;
    public static JTextField hora;
    public static JTextField importe;
    /**
     * Button labelled "Generar JPG"; it opens the RutaJPG dialog.
     */
    private JButton jButton1;
    /**
     * Button labelled "Enviar Whatsapp a la Moto"; it builds and opens the WhatsApp link.
     */
    private JButton jButton2;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JTextField jTextField1;
    private JTextPane jTextPane1;
    /**
     * Label at the top right that shows the user stored on the trip.
     */
    private JLabel lbGenerado;
    public static JRadioButton mf;
    public static JTextArea obs;
    private JPanel panel1;
    public static JTextField telefono;
    public static JLabel titulo;
    /**
     * Voucher toggle. Its background is green when checked and red when unchecked, and it is saved
     * as aux2 "si" or "".
     */
    public static JCheckBox voucher;

   

    /**
     * Builds only the widgets and centers the window. No trip is loaded, and v and the name lists
     * keep whatever values they already had.
     */
    public EditViaje() {
        initComponents();
        setLocationRelativeTo(null);
    }

    /**
     * Main entry point: loads the trip with this code and fills every widget from it. Widgets must
     * exist before the static fields are written, so initComponents runs first.
     */
    public EditViaje(int codViaje) {
        initComponents();
        setLocationRelativeTo(null);
        
        // Grouping the three payment buttons means selecting one clears the other two.
        ButtonGroup bg = new ButtonGroup();
        bg.add(eft);
        bg.add(cc);
        bg.add(mf);
        
        // The connection is opened only for this single read and is closed right after it.
        Principal.con.conectar();
        v = Principal.con.getViajePorCod(codViaje);
        Principal.con.cerrar();

        nombresMotos = new ArrayList();
        nombresClientes = new ArrayList();

        // Names pass through Funciones.capitalize so the combo items have the same form as the
        // strings used with setSelectedItem below.
        for (Cliente cli : Principal.clientes) {
            nombresClientes.add(Funciones.capitalize(cli.getNombre()));
        }

        for (Moto mot : Principal.motos) {
            nombresMotos.add(Funciones.capitalize(mot.getNombre()));
        }

        // Sorting before adding makes both combos alphabetical. "Sin especificar" stays first
        // because the model already held it from initComponents.
        Collections.sort(nombresClientes);
        Collections.sort(nombresMotos);

        for (String nom : nombresClientes) {
            comboClientes.addItem(nom);
        }

        for (String moto : nombresMotos) {
            comboMotos.addItem(moto);
        }

        //Agregando datos al form
        cod.setText(Integer.toString(v.getCod()));
        fecha.setText(v.getFecha());
        hora.setText(v.getHora());
        // JComboBox.setSelectedItem on a non-editable combo only selects an item that equals the
        // text exactly, which is why the name is capitalized as the list items were. A name not in
        // the list leaves the selection unchanged.
        comboClientes.setSelectedItem(Funciones.capitalize(Funciones.getClientePorCod(v.getCodCliente()).getNombre()));
        // The origin is written after the client is selected, and selecting a client fires
        // comboClientesActionPerformed. Because of this order, the trip's stored origin and client
        // phone overwrite anything that listener put into the fields.
        direccion.setText(Funciones.capitalize(v.getOrigen()));
        telefono.setText(Funciones.getClientePorCod(v.getCodCliente()).getTelefono());
        // comboSolicitante is editable, so the capitalized value is shown even before cargarCombos
        // adds the list entries.
        comboSolicitante.setSelectedItem(Funciones.capitalize(v.getSolicitante()));
        obs.setText(v.getObs());

        // Tipo mapping: "cc" selects C.C., "eft" selects Efectivo, and any other value, including
        // "mf", selects M. Flex. Guardar writes the same three strings back.
        if (v.getTipo().equals("cc")) {
            cc.setSelected(true);
        } else if (v.getTipo().equals("eft")) {
            eft.setSelected(true);
        } else {
            mf.setSelected(true);
        }

        // The moto is looked up by its code twice: once for the name shown in the combo and once
        // for getAux4, which becomes numCel for the WhatsApp link.
        comboMotos.setSelectedItem(Funciones.capitalize(Funciones.getMotoPorCod(v.getCodMoto()).getNombre()));
        numCel = Funciones.getMotoPorCod(v.getCodMoto()).getAux4();

        comboDestino.setSelectedItem(Funciones.capitalize(v.getDestino()));
        comboLocalidad.setSelectedItem(Funciones.capitalize(v.getLocDest()));
        demora.setText(v.getDemora());

        // The integer amount is shown as plain digits, for example 1500 becomes "1500". Guardar
        // parses this text back.
        importe.setText(Integer.toString(v.getImporte()));

        titulo.setText("Actualizar Viaje");
        // fcierre is read-only and shows aux1. Guardar fills aux1 with the current date and time
        // when fcierre is empty and an amount is entered.
        fcierre.setText(v.getAux1());

        // aux2 equal to "si" means the voucher is checked and the box turns green. Any other value
        // unchecks it and turns it red, which matches the "si" or "" that Guardar writes.
        if (v.getAux2().equals("si")) {
            voucher.setSelected(true);
            voucher.setBackground(new Color(0, 204, 0));
        } else {
            voucher.setSelected(false);
            voucher.setBackground(new Color(204, 0, 0));
        }

        // The user recorded on the trip is shown in the header. refreshViaje does not update this
        // label.
        lbGenerado.setText("Generador por: " + Funciones.capitalize(v.getUsuario()));

        // Runs last. The editable combos already show the trip's values, and the suggestion lists
        // and key handlers are added after them.
        cargarCombos();
    }

    /**
     * Creates every widget and lays it out with GroupLayout. It also wires each button, combo and
     * field to its handler method, sets the default texts, colors and icons, and finally packs the
     * window.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jTextField1 = new JTextField();
        jScrollPane2 = new JScrollPane();
        jTextPane1 = new JTextPane();
        jPanel1 = new JPanel();
        jLabel8 = new JLabel();
        btnSalir = new JButton();
        jLabel12 = new JLabel();
        comboClientes = new JComboBox<String>();
        jLabel1 = new JLabel();
        jLabel3 = new JLabel();
        panel1 = new JPanel();
        cc = new JRadioButton();
        eft = new JRadioButton();
        mf = new JRadioButton();
        jLabel9 = new JLabel();
        jLabel7 = new JLabel();
        jScrollPane1 = new JScrollPane();
        obs = new JTextArea();
        btnGuardar = new JButton();
        titulo = new JLabel();
        btnEliminar = new JButton();
        comboLocalidad = new JComboBox<String>();
        jLabel14 = new JLabel();
        direccion = new JTextField();
        voucher = new JCheckBox();
        comboDestino = new JComboBox<String>();
        fcierre = new JTextField();
        jSeparator1 = new JSeparator();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        comboSolicitante = new JComboBox<String>();
        cod = new JTextField();
        jLabel11 = new JLabel();
        demora = new JTextField();
        jSeparator3 = new JSeparator();
        comboMotos = new JComboBox<String>();
        jLabel10 = new JLabel();
        jButton2 = new JButton();
        hora = new JTextField();
        jLabel13 = new JLabel();
        jLabel15 = new JLabel();
        jButton1 = new JButton();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        importe = new JTextField();
        btnTicket = new JButton();
        telefono = new JTextField();
        jSeparator2 = new JSeparator();
        fecha = new JTextField();
        btnBuscarMoto = new JButton();
        cMoto = new JTextField();
        jLabel16 = new JLabel();
        lbGenerado = new JLabel();

        jTextField1.setText("jTextField1");

        jScrollPane2.setViewportView(jTextPane1);

        // Closing disposes only this window, so the rest of the application keeps running.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel8.setText("Cliente:");

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jLabel12.setText("Localidad:");

        // The model starts with the single item "Sin especificar"; the constructor appends the
        // sorted client names after it.
        comboClientes.setModel(new DefaultComboBoxModel<String>(new String[] {"Sin especificar" }));
        comboClientes.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboClientesActionPerformed(evt);
            }
        });

        jLabel1.setText("Código:");

        jLabel3.setText("Importe:");

        panel1.setBorder(BorderFactory.createEtchedBorder());

        cc.setText("C.C.");

        eft.setText("Efectivo");

        mf.setText("M. Flex");

        GroupLayout panel1Layout = new GroupLayout(panel1);
        panel1.setLayout(panel1Layout);
        panel1Layout.setHorizontalGroup(
            panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(cc)
                .addGap(18, 18, 18)
                .addComponent(eft)
                .addGap(18, 18, 18)
                .addComponent(mf)
                .addContainerGap(13, Short.MAX_VALUE))
        );
        panel1Layout.setVerticalGroup(
            panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(panel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cc)
                    .addComponent(eft)
                    .addComponent(mf))
                .addContainerGap(-1, Short.MAX_VALUE))
        );

        jLabel9.setText("Solicitante:");

        jLabel7.setText("Fecha:");

        obs.setColumns(20);
        obs.setLineWrap(true);
        obs.setRows(5);
        obs.setWrapStyleWord(true);
        jScrollPane1.setViewportView(obs);

        btnGuardar.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_guardar.png"))); // NOI18N
        btnGuardar.setText("Guardar");
        btnGuardar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnGuardarActionPerformed(evt);
            }
        });

        titulo.setFont(new Font("Tahoma", Font.BOLD, 24));
        titulo.setText("Title");

        btnEliminar.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_eliminar.png"))); // NOI18N
        btnEliminar.setText("Eliminar");
        btnEliminar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });

        // The destination, locality and requester combos are editable, so the user can type values
        // that are not in their lists.
        comboLocalidad.setEditable(true);

        jLabel14.setFont(new Font("Tahoma", Font.BOLD, 24));
        jLabel14.setText("$");

        voucher.setBackground(new Color(0, 204, 0));
        voucher.setFont(new Font("Tahoma", Font.BOLD, 11));
        voucher.setForeground(new Color(255, 255, 255));
        voucher.setText("Voucher");
        voucher.setBorder(new SoftBevelBorder(SoftBevelBorder.RAISED));
        voucher.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                voucherActionPerformed(evt);
            }
        });

        comboDestino.setEditable(true);

        // The closing date, the code and the time are read-only. The date field also cannot be
        // typed in and instead opens the date editor on click.
        fcierre.setEditable(false);

        jLabel4.setText("Origen:");

        jLabel5.setText("Teléfono:");

        comboSolicitante.setEditable(true);

        cod.setEditable(false);

        jLabel11.setText("Moto:");

        // Same starting item as the client combo; the sorted moto names follow it.
        comboMotos.setModel(new DefaultComboBoxModel<String>(new String[] {"Sin especificar" }));
        comboMotos.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboMotosActionPerformed(evt);
            }
        });

        jLabel10.setText("Hora:");

        jButton2.setText("Enviar Whatsapp a la Moto");
        jButton2.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        hora.setEditable(false);

        jLabel13.setText("Observación:");

        jLabel15.setText("Fecha de cierre:");

        jButton1.setText("Generar JPG");
        jButton1.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel2.setText("Demora:");

        jLabel6.setText("Destino:");

        // The amount field uses a large bold font on a light green background. It defaults to "0"
        // until the constructor writes the trip's amount.
        importe.setBackground(new Color(204, 255, 204));
        importe.setFont(new Font("Tahoma", Font.BOLD, 24));
        importe.setText("0");
        importe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                importeActionPerformed(evt);
            }
        });

        btnTicket.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_ticket.png"))); // NOI18N
        // HTML text splits the label over two lines, with the icon placed above the text.
        btnTicket.setText("<html><center>Imprimir<br>Ticket</center></html>");
        btnTicket.setHorizontalTextPosition(SwingConstants.CENTER);
        btnTicket.setIconTextGap(20);
        btnTicket.setMargin(new Insets(8, 14, 2, 14));
        btnTicket.setVerticalAlignment(SwingConstants.TOP);
        btnTicket.setVerticalTextPosition(SwingConstants.BOTTOM);
        btnTicket.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnTicketActionPerformed(evt);
            }
        });

        fecha.setEditable(false);
        // The date is changed only through the EditFecha window that opens on a mouse click.
        fecha.setToolTipText("Clic para editar fecha del viaje");
        fecha.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                fechaMouseClicked(evt);
            }
        });

        btnBuscarMoto.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_lupa.png"))); // NOI18N
        btnBuscarMoto.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnBuscarMotoActionPerformed(evt);
            }
        });

        jLabel16.setText("Cód:");

        lbGenerado.setFont(new Font("Tahoma", Font.BOLD, 13));
        lbGenerado.setHorizontalAlignment(SwingConstants.TRAILING);
        lbGenerado.setText(" ");

        // Main panel layout. Horizontally, the right column (moto, destination, locality, payment
        // panel) is pushed 303 pixels in from the left column. Vertically, the header, the two
        // field columns, the amount block and the three button rows are stacked.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jSeparator1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(btnEliminar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, 175, Short.MAX_VALUE)
                        .addComponent(btnGuardar, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .addGap(11, 11, 11))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(303, 303, 303)
                        .addComponent(comboDestino, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGap(303, 303, 303)
                        .addComponent(comboLocalidad, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(telefono)
                                        .addComponent(comboClientes, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(direccion)
                                        .addComponent(jLabel8, GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel4, GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel5, GroupLayout.Alignment.LEADING)
                                        .addComponent(jLabel9, GroupLayout.Alignment.LEADING)
                                        .addGroup(GroupLayout.Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel1)
                                                .addComponent(cod, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE))
                                            .addGap(25, 25, 25)
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(fecha, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                                                .addComponent(jLabel7))
                                            .addGap(18, 18, 18)
                                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                .addComponent(jLabel10)
                                                .addComponent(hora, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE))))
                                    .addComponent(comboSolicitante, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel13)
                                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE))
                                .addGap(48, 48, 48)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel3)
                                    .addComponent(jLabel2)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(jPanel1Layout.createSequentialGroup()
                                                .addComponent(jLabel14)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(importe, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE))
                                            .addComponent(jLabel15)
                                            .addComponent(fcierre, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                                            .addComponent(demora, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                                        .addGap(18, 18, 18)
                                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                            .addComponent(btnTicket)
                                            .addComponent(voucher, GroupLayout.PREFERRED_SIZE, 97, GroupLayout.PREFERRED_SIZE)))))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(303, 303, 303)
                                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(jLabel6)
                                    .addGroup(jPanel1Layout.createSequentialGroup()
                                        .addComponent(jLabel11)
                                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel16)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(cMoto, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(btnBuscarMoto))
                                    .addComponent(jLabel12)
                                    .addComponent(comboMotos, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .addComponent(panel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                        .addGap(17, 39, Short.MAX_VALUE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, 2, GroupLayout.PREFERRED_SIZE)
                        .addComponent(jSeparator2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED, 2, GroupLayout.PREFERRED_SIZE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jSeparator3)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jButton2, GroupLayout.PREFERRED_SIZE, 228, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 165, GroupLayout.PREFERRED_SIZE)
                                .addGap(9, 9, 9))))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addComponent(titulo, GroupLayout.PREFERRED_SIZE, 233, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(lbGenerado, GroupLayout.PREFERRED_SIZE, 299, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertical order: title row, separator, code/date/time row, client and moto columns, delay
        // with voucher, amount and closing date beside the ticket button, the JPG and WhatsApp
        // buttons, and finally Eliminar/Guardar/Salir.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(titulo)
                    .addComponent(lbGenerado))
                .addGap(6, 6, 6)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addGap(9, 9, 9)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(29, 29, 29))
                    .addComponent(panel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel7)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(fecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                            .addComponent(cod, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel10)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(hora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(ComponentPlacement.RELATED, 35, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboClientes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel4)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(direccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(telefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel9)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboSolicitante, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                          .addPreferredGap(ComponentPlacement.UNRELATED)
                          .addComponent(jLabel13)
                          .addPreferredGap(ComponentPlacement.UNRELATED)
                          .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(jLabel16)
                                    .addComponent(jLabel11))
                                .addComponent(btnBuscarMoto, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(cMoto, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboMotos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel6)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboDestino, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel12)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(comboLocalidad, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jLabel2)
            .addGap(5, 5, 5)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(demora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(voucher))
            .addGap(10, 10, 10)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(jLabel3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(importe, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                                .addComponent(jLabel14))
                    .addGap(18, 18, 18)
                    .addComponent(jLabel15)
                            .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(fcierre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addComponent(btnTicket, GroupLayout.PREFERRED_SIZE, 101, GroupLayout.PREFERRED_SIZE))))
            .addGap(18, 18, 18)
                    .addComponent(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                    .addGap(0, 0, 0)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnEliminar, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnGuardar, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The white main panel fills the whole content pane in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the frame to the preferred sizes of the layout. The constructors center it
        // afterwards, so centering uses the packed size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Reloads the current trip by v's code and rewrites every field as the constructor does,
     * except that the generator label and the combo lists are left as they are. v must already be
     * set, which means a window must have been built with a code first.
     */
    public static void refreshViaje() {
        Principal.con.conectar();
        // The code is taken from the old v before v is replaced by the fresh database read.
        v = Principal.con.getViajePorCod(v.getCod());
        Principal.con.cerrar();
        cod.setText(Integer.toString(v.getCod()));
        fecha.setText(v.getFecha());
        hora.setText(v.getHora());
        comboClientes.setSelectedItem(Funciones.capitalize(Funciones.getClientePorCod(v.getCodCliente()).getNombre()));
        direccion.setText(Funciones.capitalize(v.getOrigen()));
        telefono.setText(Funciones.getClientePorCod(v.getCodCliente()).getTelefono());
        comboSolicitante.setSelectedItem(Funciones.capitalize(v.getSolicitante()));
        obs.setText(v.getObs());

        // Same tipo mapping as the constructor: "cc", then "eft", and anything else selects M.
        // Flex.
        if (v.getTipo().equals("cc")) {
            cc.setSelected(true);
        } else if (v.getTipo().equals("eft")) {
            eft.setSelected(true);
        } else {
            mf.setSelected(true);
        }

        comboMotos.setSelectedItem(Funciones.capitalize(Funciones.getMotoPorCod(v.getCodMoto()).getNombre()));
        // numCel follows the moto stored in the database, not any moto picked in the combo since
        // the window opened.
        numCel = Funciones.getMotoPorCod(v.getCodMoto()).getAux4();

        comboDestino.setSelectedItem(Funciones.capitalize(v.getDestino()));
        comboLocalidad.setSelectedItem(Funciones.capitalize(v.getLocDest()));
        demora.setText(v.getDemora());

        importe.setText(Integer.toString(v.getImporte()));
        titulo.setText("Actualizar Viaje");
        fcierre.setText(v.getAux1());
        // Same voucher rule as the constructor: only "si" checks the box and turns it green.
        if (v.getAux2().equals("si")) {
            voucher.setSelected(true);
            voucher.setBackground(new Color(0, 204, 0));
        } else {
            voucher.setSelected(false);
            voucher.setBackground(new Color(204, 0, 0));
        }
    }

    /**
     * Fills the three editable combos with lowercased entries from Principal.direcciones,
     * Principal.localidades and Principal.solicitantes. Each combo's editor text field gets a
     * ComboKeyHandler, and Funciones.removeButton is applied to the combo.
     */
    private void cargarCombos() {
        //Destino
        for (String dir : Principal.direcciones) {
            comboDestino.addItem(dir.toLowerCase());
        }
        // The cast expects the combo's editor component to be a JTextField, as it is with the
        // default combo editor. The key listener goes on that text field because typing happens
        // there, not on the combo itself.
        JTextField campoDestinos = (JTextField) comboDestino.getEditor().getEditorComponent();
        campoDestinos.addKeyListener(new ComboKeyHandler(comboDestino));
        Funciones.removeButton(comboDestino);
        //Localidad
        for (String loc : Principal.localidades) {
            comboLocalidad.addItem(loc.toLowerCase());
        }
        JTextField campoLoc = (JTextField) comboLocalidad.getEditor().getEditorComponent();
        campoLoc.addKeyListener(new ComboKeyHandler(comboLocalidad));
        Funciones.removeButton(comboLocalidad);
        //Solicitante
        for (String sol : Principal.solicitantes) {
            comboSolicitante.addItem(sol.toLowerCase());
        }
        JTextField campoSol = (JTextField) comboSolicitante.getEditor().getEditorComponent();
        campoSol.addKeyListener(new ComboKeyHandler(comboSolicitante));
        Funciones.removeButton(comboSolicitante);
    }

    /**
     * Appends every client name, capitalized, in the order of Principal.clientes. It does not sort
     * and does not clear the items already in the combo.
     */
    private void cargarComboClientes() {
        //Clientes
        for (Cliente cli : Principal.clientes) {
            comboClientes.addItem(Funciones.capitalize(cli.getNombre()));
        }
    }

    /**
     * Closes this window without saving; the edits made in the widgets are dropped.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    /**
     * Fires whenever the client selection changes, including when the constructor selects the
     * trip's client. The selected text is lowercased and compared with each stored client name; on
     * a match, that client's address and phone fill the origin and phone fields. If several
     * clients match, the last one wins.
     */
    private void comboClientesActionPerformed(ActionEvent evt) {
        String clienteSel = (String) comboClientes.getSelectedItem();
        clienteSel = clienteSel.toLowerCase();
        if (!clienteSel.equals("Sin especificar")) {
            for (Cliente c : Principal.clientes) {
                if (c.getNombre().equals(clienteSel)) {
                    direccion.setText(c.getDireccion());
                    telefono.setText(c.getTelefono());
                }
            }
        }
    }

    /**
     * Lowercases the selected moto name and looks the moto up by that name. The moto returned is
     * not kept, so numCel and the other fields do not change.
     */
    private void comboMotosActionPerformed(ActionEvent evt) {
        String motoSel = (String) comboMotos.getSelectedItem();
        motoSel = motoSel.toLowerCase();
        if (!motoSel.equals("Sin especificar")) {
            Funciones.getMotoPorNombre(motoSel);
        }
    }

    /**
     * Handler for Enter in the amount field; it does nothing, and the amount is read only when
     * saving.
     */
    private void importeActionPerformed(ActionEvent evt) {
    }

    /**
     * Asks for confirmation with a dialog centered on the screen. Only a Yes answer deletes; No or
     * closing the dialog leaves everything unchanged.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        int dialogResult = JOptionPane.showConfirmDialog(null, "Desea eliminar el viaje?", "Confirmar eliminación", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (dialogResult == JOptionPane.YES_OPTION) {
            Principal.con.conectar();
            // The trip is deleted by the code shown in the read-only code field. Afterwards the
            // trip list is refreshed and the window is closed.
            Principal.con.eliminarViajePorCod(Integer.parseInt(cod.getText()));
            Principal.con.cerrar();
            Principal.workerActViajes();
            this.dispose();
        }
    }

    private void btnGuardarActionPerformed(ActionEvent evt) {
        //recibe el nombre del combobox
        String clienteSel = (String) comboClientes.getSelectedItem();
        String motoSel = (String) comboMotos.getSelectedItem();
        String loc = (String) comboLocalidad.getSelectedItem();
        String dest = (String) comboDestino.getSelectedItem();
        // Builds a new Viaje instead of changing v, so v keeps the database version until
        // refreshViaje or a new window reloads it.
        Viaje vN = new Viaje();
        String sol = (String) comboSolicitante.getSelectedItem();
        vN.setCod(Integer.parseInt(cod.getText()));
        // Client and moto codes are found by lowercasing the shown name and looking it up by name.
        // For example, a combo showing "Centro Sur" is looked up as "centro sur".
        vN.setCodCliente(Funciones.getClientePorNombre(clienteSel.toLowerCase()).getCod());
        vN.setCodMoto(Funciones.getMotoPorNombre(motoSel.toLowerCase()).getCod());
        vN.setOrigen(direccion.getText());
        vN.setFecha(fecha.getText());
        vN.setHora(hora.getText());
        // Requester, destination and locality are stored exactly as typed or selected, without
        // changing their case.
        vN.setSolicitante(sol);
        vN.setObs(obs.getText());
        vN.setDestino(dest);
        vN.setLocDest(loc);
        vN.setDemora(demora.getText());
        // Writes "cc", "eft" or "mf" according to which payment button is selected; if none is
        // selected, "mf" is written.
        if (cc.isSelected()) {
            vN.setTipo("cc");
        } else if (eft.isSelected()) {
            vN.setTipo("eft");
        } else {
            vN.setTipo("mf");
        }

        // Checked voucher is saved as "si" and unchecked as an empty string, matching what the
        // constructor tests when loading.
        if (voucher.isSelected()) {
            vN.setAux2("si");
        } else {
            vN.setAux2("");
        }

        // Only the amount can block saving; every other field is accepted as it is.
        boolean valido = true;

        // For a non-empty amount, Funciones.importeValido decides whether it is accepted. For
        // example, "1500" with an empty fcierre saves importe 1500 and aux1 set to the current
        // date, a space, and the current time. If fcierre already has a value, that value is kept.
        if (!importe.getText().equals("")) {
            if (!Funciones.importeValido(importe.getText())) {
                valido = false;
            } else {
                vN.setImporte(Integer.parseInt(importe.getText()));
                if (fcierre.getText().equals("")) {
                    vN.setAux1(Funciones.devolverFechaActualStr() + " " + Funciones.devolverHoraActualStr());
                } else {
                    vN.setAux1(fcierre.getText());
                }
            }
        } else {
            // An empty amount is saved as 0, and aux1 is not set in this branch.
            vN.setImporte(0);
        }

        // On success the trip is updated inside its own open/close of the connection, the trip
        // list is refreshed, and the window closes. On failure the window stays open so the amount
        // can be corrected.
        if (valido) {
            Principal.con.conectar();
            Principal.con.actualizarViaje(vN);
            Principal.con.cerrar();
            Principal.workerActViajes();
            this.dispose();
        } else {
            JOptionPane.showMessageDialog(null, "Revise el importe, solo puede contener números.", "Error", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Prints the ticket from v, the trip as loaded, so unsaved edits in the form do not appear on
     * it. A FileNotFoundException is logged at SEVERE and shown, and the window stays open.
     */
    private void btnTicketActionPerformed(ActionEvent evt) {
        try {
            ImpresionTicket.imprimirTicketViaje(v);
        } catch (FileNotFoundException ex) {
            Logger.getLogger(EditViaje.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(null, "Error al imprimir el ticket.\n" + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Keeps the voucher color in step with its checkbox: green when checked, red when unchecked.
     */
    private void voucherActionPerformed(ActionEvent evt) {
        if (voucher.isSelected()) {
            voucher.setBackground(new Color(0, 204, 0));
        } else {
            voucher.setBackground(new Color(204, 0, 0));
        }
    }

    /**
     * Draws the current form's data onto a white 1400 by 650 RGB image, writes it as a JPG to ruta
     * and returns it. The logo is read from logobig.png in the working directory and drawn at
     * x=800, y=0. An IOException from reading or writing is thrown to the caller. The method is
     * static and reads the static widgets, so it uses the most recently built window.
     */
    public static BufferedImage GenerarDatosJPG(String ruta) throws IOException {
        BufferedImage image = ImageIO.read(new File("logobig.png"));
        int width = 1400, height = 650;
        BufferedImage buffImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = buffImage.createGraphics();

        graphics.setPaint(Color.WHITE);
        graphics.fillRect(0, 0, buffImage.getWidth(), buffImage.getHeight());

        graphics.drawImage(image, 800, 0, null);

        graphics.setFont(new Font("Arial", Font.ITALIC, 48));
        graphics.setColor(Color.BLACK);
        // Text lines start at y=90 and move down 60 pixels each, all at x=70. The nine lines fall
        // at y = 90, 150, 210, 270, 330, 390, 450, 510 and 570, the last one being the amount,
        // which fits inside the 650-pixel height.
        int p = 90;
        //codigo
        graphics.drawString("Código: " + cod.getText(), 70, p);
        p = p + 60;
        //es efectivo o cc?
        if (cc.isSelected()) {
            graphics.drawString("Cuenta Corriente", 70, p);
        } else if (eft.isSelected()) {
            graphics.drawString("Efectivo", 70, p);
        } else {
            graphics.drawString("M. Flex", 70, p);
        }
        String cAux = (String) comboClientes.getSelectedItem();
        String dAux = (String) comboDestino.getSelectedItem();
        String lAux = (String) comboLocalidad.getSelectedItem();
        String sAux = (String) comboSolicitante.getSelectedItem();
        p = p + 60;
        graphics.drawString("Cliente: " + cAux, 70, p);
        p = p + 60;
        // Only the origin is capitalized; the combo values are drawn exactly as they appear in the
        // combos.
        graphics.drawString("Origen: " + Funciones.capitalize(direccion.getText()), 70, p);
        p = p + 60;
        graphics.drawString("Destino: " + dAux, 70, p);
        p = p + 60;
        graphics.drawString("Localidad: " + lAux, 70, p);
        p = p + 60;
        graphics.drawString("Solicitante: " + sAux, 70, p);
        p = p + 60;
        graphics.drawString("Observación: " + obs.getText(), 70, p);
        p = p + 60;
        graphics.drawString("Importe: $" + importe.getText(), 70, p);

        // The file format is chosen by the "jpg" argument, regardless of the extension of ruta.
        ImageIO.write(buffImage, "jpg", new File(ruta));

        return buffImage;
    }

    /**
     * Opens the RutaJPG dialog with the trip code shown in the form and titles it "Guardar JPG".
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        RutaJPG rJpg = new RutaJPG(cod.getText());
        rJpg.setTitle("Guardar JPG");
        rJpg.setVisible(true);
    }

    /**
     * Builds a WhatsApp send link for the phone "54" followed by numCel, with the trip data as the
     * text. It then opens the link through Funciones.goToURL.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        String cAux = (String) comboClientes.getSelectedItem();
        String dAux = (String) comboDestino.getSelectedItem();
        String lAux = (String) comboLocalidad.getSelectedItem();
        String sAux = (String) comboSolicitante.getSelectedItem();
        String tipo = "";

        // The link uses upper-case labels: "CC", "EFECTIVO", or "M. FLEX" when neither of the
        // other two is selected.
        if (cc.isSelected()) {
            tipo = "CC";
        } else if (eft.isSelected()) {
            tipo = "EFECTIVO";
        } else {
            tipo = "M. FLEX";
        }
        
        // Each %0A is a URL-encoded line break, so every field starts on its own line in the
        // message. The typed values are encoded, so an &, # or line break in them stays text.
        String url = "https://api.whatsapp.com/send?phone=54" + numCel + "&text=Datos del Viaje:%0ACodigo: " + cod.getText() + "%0ATipo: " + tipo + "%0ACliente: "
                + codificarURL(cAux) + "%0AOrigen: " + codificarURL(direccion.getText()) + "%0ADestino: " + codificarURL(dAux) + "%0ALocalidad: " + codificarURL(lAux)
                + "%0ASolicitante: " + codificarURL(sAux) + "%0AImporte: $" + codificarURL(importe.getText()) + "%0AObservacion: " + codificarURL(obs.getText());
        // Spaces are replaced only after the whole link is built, so "Datos del Viaje" is sent as
        // "Datos%20del%20Viaje".
        Funciones.goToURL(url.replace(" ", "%20"));
    }

    /** A value for the link's text: reserved characters and line breaks escaped, spaces as %20. */
    private static String codificarURL(Object valor) {
        return URLEncoder.encode(String.valueOf(valor), StandardCharsets.UTF_8).replace("+", "%20");
    }

    /**
     * Opens the date editor for v's code. Any editor opened earlier from this window is disposed
     * first, so only one stays open at a time.
     */
    private void fechaMouseClicked(MouseEvent evt) {
        if (eFecha != null) {
            eFecha.dispose();
        }
        eFecha = new EditFecha(v.getCod());
        eFecha.setTitle("Editar fecha");
        eFecha.setVisible(true);
    }

    /**
     * Parses the typed moto code, finds that moto and selects its capitalized name in the combo.
     * Selecting it fires comboMotosActionPerformed.
     */
    private void btnBuscarMotoActionPerformed(ActionEvent evt) {
        int cod = 0;
        try {
            // Non-numeric text throws NumberFormatException. That exception, and any other from
            // the lookup, is caught and ignored, so the selection stays as it was.
            cod = Integer.parseInt(cMoto.getText());
            Moto m = Funciones.getMotoPorCod(cod);
            comboMotos.setSelectedItem(Funciones.capitalize(m.getNombre()));
            // Prints the parsed code to standard output; this line is reached only when the
            // selection step did not throw.
            System.out.println(cod);
        } catch (Exception e) {
        }
    }

    /**
     * Standalone launcher: switches to the Nimbus look and feel when it is installed and logs any
     * failure at SEVERE. It then opens an empty form on the event dispatch thread.
     */
    public static void main(String args[]) {
        try {
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                // The loop stops at the first Nimbus entry. If Nimbus is not installed, the
                // default look and feel stays in place.
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(EditViaje.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(EditViaje.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(EditViaje.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(EditViaje.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Uses the no-argument constructor, so no trip is loaded and the title keeps its
                // placeholder text "Title".
                new EditViaje().setVisible(true);
            }
        });
    }
}
