/*
 * Swing window for entering a reservation: client, origin address, phone, requester, motorcycle,
 * destination, locality, delay, notice minutes, notes, payment type, and the reserved date and
 * time. The constructor builds the widgets, fills in defaults and loads the combo items from
 * Principal's static lists. Guardar checks the typed hour, then builds either one Reserva or a
 * weekly series of them. It saves them through Principal.con between conectar() and cerrar(),
 * refreshes Principal's reservation list and closes the window. Each window keeps its own widgets,
 * and the checkbox "Periódica" turns on the end-date picker that bounds the series.
 */
package vista;

import controlador.Funciones;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.ButtonGroup;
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
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import modelo.Cliente;
import modelo.Moto;
import modelo.Reserva;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Frame holding the reservation form; closing it disposes only this window, and its outcome
 * reaches the rest of the program only through Principal.con and
 * Principal.actualizarListaReservas().
 */
@SuppressWarnings("serial")
public class AddReserva extends JFrame {

	public static ArrayList<String> nombresMotos;
	public static ArrayList<String> nombresClientes;
	
	private JButton btnGuardar;
	private JButton btnSalir;
	/**
	 * These public widgets belong to one window, so each open AddReserva saves its own data.
	 */
	public JRadioButton cc;
	public JComboBox<String> comboClientes;
	public JComboBox<String> comboDestino;
	public JComboBox<String> comboLocalidad;
	public JComboBox<String> comboMotos;
	public JComboBox<String> comboSolicitante;
	/**
	 * Free-text delay; its text is stored unchanged with setEspera, with no check on its format.
	 */
	public JTextField demora;
	public JTextField direccion;
	public JRadioButton eft;
	/**
	 * End date of a periodic series; the constructor sets it 90 days after fReserva and disables
	 * it, and periodicaActionPerformed enables it only while the checkbox is ticked.
	 */
	public JXDatePicker fHasta;
	public JXDatePicker fReserva;
	/**
	 * fecha and hora show the moment the form was opened, are not editable, and are saved as the
	 * reservation's creation date and time, separate from fReserva and hh:mm.
	 */
	public JTextField fecha;
	/**
	 * Hour and minute of the reservation, typed separately; Guardar checks them with
	 * Funciones.horaValida and joins them as "hh:mm" for setHoraReserva.
	 */
	private JTextField hh;
	public JTextField hora;
	private JLabel jLabel10;
	private JLabel jLabel11;
	private JLabel jLabel12;
	private JLabel jLabel13;
	private JLabel jLabel14;
	private JLabel jLabel15;
	private JLabel jLabel16;
	private JLabel jLabel17;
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
	private JSeparator jSeparator1;
	private JSeparator jSeparator2;
	private JTextField jTextField1;
	public JRadioButton mf;
	public JTextField minutos;
	private JTextField mm;
	public JTextArea obs;
	/**
	 * p1 and p2 stay empty unless "Periódica" is ticked; then p2 shows the weekday the series will
	 * repeat on.
	 */
	private JLabel p1;
	private JLabel p2;
	private JPanel panel1;
	public JCheckBox periodica;
	public JTextField telefono;
	public JLabel titulo;

	/**
	 * The order matters: initComponents() must run first because every later line uses the widgets
	 * it creates, and the combos are loaded last, after their defaults are set.
	 */
	public AddReserva() {
		initComponents();
		setLocationRelativeTo(null);
		// Grouping the three payment radio buttons makes them mutually exclusive; with cc selected
		// below, exactly one stays selected, which the tipo mapping in Guardar relies on.
		ButtonGroup bg = new ButtonGroup();
		bg.add(eft);
		bg.add(cc);
		bg.add(mf);
		titulo.setText("Agregar reserva");
		cc.setSelected(true);
		// Today's date goes through its string form and back, so the picker holds the date as
		// Funciones parses it rather than the raw current Date.
		fReserva.setDate(Funciones.stringADate(Funciones.devolverFechaActualStr()));
		// Default end of a periodic series is 90 days after the reservation date; the picker stays
		// disabled until the checkbox is ticked.
		fHasta.setDate(Funciones.sumarDias(fReserva.getDate(), 90));
		fHasta.setEnabled(false);
		fecha.setText(Funciones.devolverFechaActualStr());
		hora.setText(Funciones.devolverHoraActualStr());
		// The current time string is split on ':' and its first two parts fill hh and mm; for
		// "17:25" hh gets "17" and mm gets "25", and any further parts are ignored.
		String horaArr[] = Funciones.devolverHoraActualStr().split(":");
		hh.setText(horaArr[0]);
		mm.setText(horaArr[1]);
		// These combos are editable, so an empty string is accepted as the selection even though
		// it is not an item; this leaves their text blank, and the items appended later by
		// cargarCombos do not replace it.
		comboSolicitante.setSelectedItem("");
		comboLocalidad.setSelectedItem("");
		comboDestino.setSelectedItem("");
		// Default of 20 notice minutes, saved through setA3.
		minutos.setText("20");
		// The client and motorcycle lists are appended after the "Sin especificar" placeholder
		// that initComponents puts at index 0.
		cargarComboClientes();
		cargarComboMotos();
		cargarCombos();
	}

	/**
	 * Builds every component, wires each listener to its handler method, and lays everything out
	 * with nested GroupLayouts, then pack() sizes the frame to the preferred sizes.
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	// <editor-fold defaultstate="collapsed"
	// desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jTextField1 = new JTextField();
		jPanel1 = new JPanel();
		btnSalir = new JButton();
		jScrollPane1 = new JScrollPane();
		obs = new JTextArea();
		jLabel7 = new JLabel();
		fReserva = new JXDatePicker();
		jLabel10 = new JLabel();
		jLabel11 = new JLabel();
		comboMotos = new JComboBox<String>();
		fecha = new JTextField();
		jLabel13 = new JLabel();
		direccion = new JTextField();
		titulo = new JLabel();
		btnGuardar = new JButton();
		jLabel6 = new JLabel();
		hora = new JTextField();
		panel1 = new JPanel();
		cc = new JRadioButton();
		eft = new JRadioButton();
		mf = new JRadioButton();
		jLabel2 = new JLabel();
		jLabel9 = new JLabel();
		jSeparator2 = new JSeparator();
		mm = new JTextField();
		jLabel16 = new JLabel();
		telefono = new JTextField();
		jLabel8 = new JLabel();
		comboClientes = new JComboBox<String>();
		hh = new JTextField();
		jLabel4 = new JLabel();
		jLabel5 = new JLabel();
		jSeparator1 = new JSeparator();
		jLabel17 = new JLabel();
		comboDestino = new JComboBox<String>();
		comboLocalidad = new JComboBox<String>();
		jLabel12 = new JLabel();
		comboSolicitante = new JComboBox<String>();
		demora = new JTextField();
		jLabel14 = new JLabel();
		periodica = new JCheckBox();
		p1 = new JLabel();
		p2 = new JLabel();
		fHasta = new JXDatePicker();
		jLabel3 = new JLabel();
		jLabel15 = new JLabel();
		minutos = new JTextField();

		jTextField1.setText("jTextField1");

		// DISPOSE_ON_CLOSE releases only this frame, so closing the form does not end the
		// application.
		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

		jPanel1.setBackground(new java.awt.Color(255, 255, 255));

		// Icons load from the classpath under /vista/img; the image files must be present there,
		// because new ImageIcon fails on the null URL that getResource returns for a missing
		// resource.
		btnSalir.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_salir.png")));
		btnSalir.setText("Salir");
		btnSalir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnSalirActionPerformed(evt);
			}
		});

		obs.setColumns(20);
		obs.setRows(5);
		jScrollPane1.setViewportView(obs);

		jLabel7.setText("Fecha:");

		fReserva.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fReservaActionPerformed(evt);
			}
		});

		jLabel10.setText("Hora:");

		jLabel11.setText("Moto:");

		// The model starts with the single placeholder "Sin especificar", and cargarComboMotos
		// appends the real names after it.
		comboMotos.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Sin especificar" }));
		comboMotos.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				comboMotosActionPerformed(evt);
			}
		});

		// Read-only, so the creation date shown here is the one that gets saved.
		fecha.setEditable(false);
		fecha.addMouseListener(new java.awt.event.MouseAdapter() {
			public void mouseClicked(java.awt.event.MouseEvent evt) {
				fechaMouseClicked(evt);
			}
		});

		jLabel13.setText("Observación:");

		titulo.setFont(new java.awt.Font("Tahoma", 1, 24));
		titulo.setText("Title");

		btnGuardar.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_guardar.png")));
		btnGuardar.setText("Guardar");
		btnGuardar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnGuardarActionPerformed(evt);
			}
		});

		jLabel6.setText("Destino:");

		hora.setEditable(false);

		panel1.setBorder(javax.swing.BorderFactory.createEtchedBorder());

		cc.setText("C.C.");

		eft.setText("Efectivo");

		mf.setText("M. Flex");

		// Lays out the payment panel as one row: cc, eft and mf left to right on a shared
		// baseline.
		GroupLayout panel1Layout = new GroupLayout(panel1);
		panel1.setLayout(panel1Layout);
		panel1Layout.setHorizontalGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panel1Layout.createSequentialGroup().addContainerGap().addComponent(cc)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(eft)
						.addGap(18, 18, 18).addComponent(mf)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		panel1Layout.setVerticalGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(panel1Layout.createSequentialGroup().addContainerGap()
						.addGroup(panel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(cc).addComponent(eft).addComponent(mf))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jLabel2.setText("Hora reserva:");

		jLabel9.setText("Solicitante:");

		jLabel16.setText("Fecha reserva:");

		jLabel8.setText("Cliente:");

		// Same placeholder-first model as the motorcycle combo; cargarComboClientes appends client
		// names after it.
		comboClientes.setModel(new javax.swing.DefaultComboBoxModel<String>(new String[] { "Sin especificar" }));
		comboClientes.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				comboClientesActionPerformed(evt);
			}
		});

		jLabel4.setText("Origen:");

		jLabel5.setText("Teléfono:");

		jLabel17.setText(":");

		// Editable combos let the user type a value that is not in the list; Guardar reads
		// whatever getSelectedItem returns, typed or chosen.
		comboDestino.setEditable(true);

		comboLocalidad.setEditable(true);

		jLabel12.setText("Localidad:");

		comboSolicitante.setEditable(true);

		jLabel14.setText("Demora:");

		periodica.setBackground(new java.awt.Color(255, 255, 255));
		periodica.setText("Periódica");
		periodica.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				periodicaActionPerformed(evt);
			}
		});

		fHasta.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				fHastaActionPerformed(evt);
			}
		});

		jLabel3.setText("Hasta:");

		jLabel15.setText("Minutos de aviso:");

		// Horizontal layout: a left column of client data, date, time, requester and notes; a
		// right column of motorcycle, destination, locality, delay and notice minutes, offset by a
		// 303-pixel gap; the reservation date and time and the periodic controls sit beside the
		// notes. The buttons run along the bottom.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap()
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(jPanel1Layout.createSequentialGroup()
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(jSeparator2)
												.addGroup(jPanel1Layout.createSequentialGroup()
														.addGroup(jPanel1Layout.createParallelGroup(
																GroupLayout.Alignment.LEADING)
																.addGroup(jPanel1Layout.createSequentialGroup()
																		.addGap(303, 303, 303)
																		.addGroup(jPanel1Layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING, false)
																				.addComponent(panel1,
																						GroupLayout.DEFAULT_SIZE,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE)
																				.addComponent(jLabel6)
																				.addComponent(jLabel11)
																				.addComponent(jLabel12)
																				.addComponent(comboMotos,
																						GroupLayout.PREFERRED_SIZE, 241,
																						GroupLayout.PREFERRED_SIZE)))
																.addGroup(jPanel1Layout.createSequentialGroup()
																		.addGap(10, 10, 10)
																		.addGroup(jPanel1Layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addGroup(jPanel1Layout
																						.createParallelGroup(
																								GroupLayout.Alignment.TRAILING,
																								false)
																						.addComponent(telefono)
																						.addComponent(comboClientes, 0,
																								GroupLayout.DEFAULT_SIZE,
																								Short.MAX_VALUE)
																						.addComponent(direccion)
																						.addComponent(jLabel8,
																								GroupLayout.Alignment.LEADING)
																						.addComponent(jLabel4,
																								GroupLayout.Alignment.LEADING)
																						.addComponent(jLabel5,
																								GroupLayout.Alignment.LEADING)
																						.addComponent(jLabel9,
																								GroupLayout.Alignment.LEADING)
																						.addGroup(
																								GroupLayout.Alignment.LEADING,
																								jPanel1Layout
																										.createSequentialGroup()
																										.addGap(79, 79, 79)
																										.addGroup(jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING)
																												.addComponent(fecha,
																														GroupLayout.PREFERRED_SIZE,
																														72,
																														GroupLayout.PREFERRED_SIZE)
																												.addComponent(jLabel7))
																										.addGap(18, 18, 18)
																										.addGroup(jPanel1Layout
																												.createParallelGroup(
																														GroupLayout.Alignment.LEADING)
																												.addComponent(jLabel10)
																												.addComponent(hora,
																														GroupLayout.PREFERRED_SIZE,
																														48,
																														GroupLayout.PREFERRED_SIZE))))
																				.addComponent(comboSolicitante,
																						GroupLayout.PREFERRED_SIZE, 263,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(jLabel13)
																				.addComponent(jScrollPane1,
																						GroupLayout.PREFERRED_SIZE, 245,
																						GroupLayout.PREFERRED_SIZE))
																		.addGap(30, 30, 30)
																		.addGroup(jPanel1Layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addComponent(fReserva,
																						GroupLayout.PREFERRED_SIZE, 147,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(jLabel2)
																				.addGroup(jPanel1Layout
																						.createSequentialGroup()
																						.addComponent(hh,
																								GroupLayout.PREFERRED_SIZE,
																								23,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																						.addComponent(jLabel17,
																								GroupLayout.PREFERRED_SIZE,
																								4,
																								GroupLayout.PREFERRED_SIZE)
																						.addPreferredGap(
																								LayoutStyle.ComponentPlacement.RELATED)
																						.addComponent(mm,
																								GroupLayout.PREFERRED_SIZE,
																								23,
																								GroupLayout.PREFERRED_SIZE))
																				.addComponent(jLabel16))
																		.addGap(18, 18, 18)
																		.addGroup(jPanel1Layout.createParallelGroup(
																				GroupLayout.Alignment.LEADING)
																				.addComponent(jLabel3)
																				.addComponent(p2,
																						GroupLayout.PREFERRED_SIZE, 109,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(periodica)
																				.addComponent(p1,
																						GroupLayout.PREFERRED_SIZE, 109,
																						GroupLayout.PREFERRED_SIZE)
																				.addComponent(fHasta,
																						GroupLayout.PREFERRED_SIZE, 109,
																						GroupLayout.PREFERRED_SIZE)))
																.addGroup(jPanel1Layout.createSequentialGroup()
																		.addGap(14, 14, 14).addComponent(titulo,
																				GroupLayout.PREFERRED_SIZE, 533,
																				GroupLayout.PREFERRED_SIZE))
																.addGroup(jPanel1Layout.createSequentialGroup()
																		.addGap(303, 303, 303)
																		.addGroup(jPanel1Layout.createParallelGroup(
																				GroupLayout.Alignment.TRAILING, false)
																				.addComponent(comboDestino, 0, 274,
																						Short.MAX_VALUE)
																				.addGroup(GroupLayout.Alignment.LEADING,
																						jPanel1Layout
																								.createSequentialGroup()
																								.addGroup(jPanel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addComponent(jLabel14)
																										.addComponent(demora,
																												GroupLayout.PREFERRED_SIZE,
																												147,
																												GroupLayout.PREFERRED_SIZE))
																								.addGap(18, 18, 18)
																								.addGroup(jPanel1Layout
																										.createParallelGroup(
																												GroupLayout.Alignment.LEADING)
																										.addComponent(jLabel15)
																										.addComponent(minutos,
																												GroupLayout.PREFERRED_SIZE,
																												67,
																												GroupLayout.PREFERRED_SIZE)))
																				.addComponent(comboLocalidad, 0,
																						GroupLayout.DEFAULT_SIZE,
																						Short.MAX_VALUE))))
														.addGap(0, 6, Short.MAX_VALUE))
												.addComponent(jSeparator1))
										.addContainerGap())
								.addGroup(jPanel1Layout.createSequentialGroup().addGap(21, 21, 21)
										.addComponent(btnGuardar, GroupLayout.PREFERRED_SIZE, 128,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 128,
												GroupLayout.PREFERRED_SIZE)
										.addGap(31, 31, 31)))));
		// Vertical layout, top to bottom: title, separator, payment panel beside date and time,
		// the two field columns side by side, then notes beside the periodic controls, a separator
		// and the two buttons on one baseline.
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().addComponent(titulo)
						.addGap(6, 6, 6)
						.addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addGap(9, 9, 9)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
								.addComponent(panel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel7)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(fecha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel10)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(hora, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, 20, Short.MAX_VALUE)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel8)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboClientes, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel4)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(direccion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel5)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(telefono, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel9)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboSolicitante, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel11)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboMotos, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel6)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboDestino, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jLabel12)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(comboLocalidad, GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout
														.createSequentialGroup().addComponent(jLabel14)
														.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
														.addGroup(jPanel1Layout
																.createParallelGroup(GroupLayout.Alignment.BASELINE)
																.addComponent(demora, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)
																.addComponent(minutos, GroupLayout.PREFERRED_SIZE,
																		GroupLayout.DEFAULT_SIZE,
																		GroupLayout.PREFERRED_SIZE)))
												.addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout
														.createSequentialGroup().addComponent(jLabel15)
														.addGap(26, 26, 26)))))
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(jLabel13)
										.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
										.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 95,
												GroupLayout.PREFERRED_SIZE))
								.addGroup(jPanel1Layout.createSequentialGroup().addComponent(periodica)
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(jLabel16).addComponent(jLabel3))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
												.addComponent(fReserva, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
												.addComponent(fHasta, GroupLayout.PREFERRED_SIZE,
														GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel1Layout
												.createParallelGroup(GroupLayout.Alignment.LEADING, false)
												.addComponent(jLabel2, GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
												.addComponent(p1, GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
										.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
												.addComponent(p2, GroupLayout.PREFERRED_SIZE, 20,
														GroupLayout.PREFERRED_SIZE)
												.addGroup(jPanel1Layout
														.createParallelGroup(GroupLayout.Alignment.BASELINE)
														.addComponent(hh, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(mm, GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
														.addComponent(jLabel17)))))
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
								.addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
								.addComponent(btnGuardar, GroupLayout.PREFERRED_SIZE, 49,
										GroupLayout.PREFERRED_SIZE))
						.addContainerGap()));

		// The white jPanel1 fills the whole content pane and stretches with the frame in both
		// directions.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		pack();
	}// </editor-fold>//GEN-END:initComponents

	
	/**
	 * Appends Principal's lists in lower case to the destination, locality and requester combos.
	 * Each combo gets a ComboKeyHandler on its text editor and is then passed to
	 * Funciones.removeButton.
	 */
	private void cargarCombos(){
		for(String dir:Principal.direcciones){
			comboDestino.addItem(dir.toLowerCase());
		}
		// The editor component of an editable combo is cast to JTextField, so the key listener
		// gets each keystroke typed into the combo's text.
		JTextField campoDestinos = (JTextField) (comboDestino).getEditor().getEditorComponent();
		campoDestinos.addKeyListener(new ComboKeyHandler(comboDestino));
		Funciones.removeButton(comboDestino);
		
		
		// Localities are lowercased like destinations, so an item typed in any case shows in lower
		// case.
		for(String loc:Principal.localidades){
			comboLocalidad.addItem(loc.toLowerCase());
		}
		JTextField campoLoc = (JTextField) (comboLocalidad).getEditor().getEditorComponent();
		campoLoc.addKeyListener(new ComboKeyHandler(comboLocalidad));
		Funciones.removeButton(comboLocalidad);
		
		// Requesters follow the same lowercase-then-attach-handler pattern as the two combos
		// above.
		for(String sol:Principal.solicitantes){
			comboSolicitante.addItem(sol.toLowerCase());
		}
		JTextField campoSol = (JTextField) (comboSolicitante).getEditor().getEditorComponent();
		campoSol.addKeyListener(new ComboKeyHandler(comboSolicitante));
		Funciones.removeButton(comboSolicitante);
		
	}
	
	/**
	 * Names are shown through Funciones.capitalize, so the displayed text can differ in case from
	 * the stored Cliente name; the lookups in comboClientesActionPerformed and Guardar work from
	 * that displayed text.
	 */
	private void cargarComboClientes() {
		for (Cliente cli : Principal.clientes) {
			comboClientes.addItem(Funciones.capitalize(cli.getNombre()));
		}
	}

	/**
	 * Motorcycle names are shown capitalized the same way; Guardar saves the displayed text as the
	 * reservation's moto.
	 */
	private void cargarComboMotos() {
		for (Moto m : Principal.motos) {
			comboMotos.addItem(Funciones.capitalize(m.getNombre()));
		}
	}

	/**
	 * Closes the form without saving; nothing entered is kept.
	 */
	private void btnSalirActionPerformed(ActionEvent evt) {
		this.dispose();
	}

	/**
	 * When a client is picked, copies that client's address and phone into the origin and phone
	 * fields, where they can still be edited before saving.
	 */
	private void comboClientesActionPerformed(ActionEvent evt) {
		String clienteSel = (String) comboClientes.getSelectedItem();
		clienteSel = clienteSel.toLowerCase();
		
		if (!clienteSel.equals("Sin especificar")) {
			for (Cliente c : Principal.clientes) {
				// The selection is lowercased before the comparison, so only a client whose stored
				// name equals the lowercased display text matches; if several match, the last
				// one's data remains in the fields.
				if (c.getNombre().equals(clienteSel)) {
					direccion.setText(c.getDireccion());
					telefono.setText(c.getTelefono());
				}
			}
		}
	}
	

	/**
	 * Lowercases the selected motorcycle name and looks it up through Funciones.getMotoPorNombre
	 * unless it equals the placeholder.
	 */
	private void comboMotosActionPerformed(ActionEvent evt) {
		String motoSel = (String) comboMotos.getSelectedItem();
		motoSel = motoSel.toLowerCase();

		if (!motoSel.equals("Sin especificar")) {
			Funciones.getMotoPorNombre(motoSel);
		}
	}
	

	/**
	 * Saves the form. With a valid hour it builds one Reserva, or one per matching weekday when
	 * periodic, sends each to Principal.con, refreshes the main list and closes; with an invalid
	 * hour it only shows an error, and the window stays open.
	 */
	private void btnGuardarActionPerformed(ActionEvent evt) {
		String clienteSel = (String) comboClientes.getSelectedItem();
		String motoSel = (String) comboMotos.getSelectedItem();
		String loc = (String) comboLocalidad.getSelectedItem();
		String dest = (String) comboDestino.getSelectedItem();
		String sol = (String) comboSolicitante.getSelectedItem();
		
		// Nothing is saved and no connection is opened unless hh and mm pass Funciones.horaValida.
		if(Funciones.horaValida(hh.getText(), mm.getText())){
			// Single reservation: one Reserva dated fReserva, saved through its own
			// conectar/guardar/cerrar cycle.
			if(!periodica.isSelected()){
				Reserva rN = new Reserva();
				// The client code comes from Funciones.getClientePorNombre with the combo's
				// display text, including when the placeholder is selected.
				rN.setCodCliente(Funciones.getClientePorNombre(clienteSel).getCod());
				rN.setDestino(dest);
				rN.setEspera(demora.getText());
				// fecha and hora record when the form was opened; the reserved date and time go
				// into setFechaReserva and setHoraReserva.
				rN.setFecha(fecha.getText());
				rN.setFechaReserva(Funciones.dateAString(fReserva.getDate()));
				System.out.println(Funciones.dateAString(fReserva.getDate()));
				rN.setHora(hora.getText());
				// The hour is stored exactly as typed around a colon, so "9" and "05" become
				// "9:05" without padding.
				rN.setHoraReserva(hh.getText() + ":" + mm.getText());
				rN.setLocDest(loc);
				rN.setMoto(motoSel);
				rN.setObs(obs.getText());
				rN.setOrigen(direccion.getText());
				rN.setSolicitante(sol);
				rN.setA3(minutos.getText());
				// Maps the selected radio button to a stored code: cc, eft, or mf when neither of
				// the first two is selected.
				if (cc.isSelected()) {
					rN.setTipo("cc");
				} else if (eft.isSelected()) {
					rN.setTipo("eft");
				} else {
					rN.setTipo("mf");
				}
				rN.setUsuario(Principal.usuario.getNombre());

				// The connection is opened right before the save and closed right after, then
				// Principal reloads its list so the new reservation appears once this window
				// closes.
				Principal.con.conectar();
				Principal.con.guardarReserva(rN);
				Principal.con.cerrar();
				Principal.actualizarListaReservas();
				
			
				this.dispose();
			
			} else {
				// Periodic series: every day from fReserva up to, but not including, the end date
				// is checked, and a Reserva is saved for each day whose weekday name equals the
				// start date's.
				// periodica: una reserva por semana, el mismo dia, hasta la fecha "Hasta"
				Date inicio = fReserva.getDate();
				// If the end-date picker is empty, the same 90-day span as the constructor default
				// is used.
				Date fin = fHasta.getDate() != null ? fHasta.getDate() : Funciones.sumarDias(inicio, 90);
				Date aux = fReserva.getDate();
				// The weekday is compared as the string from Funciones.getDiaSemana, so the series
				// repeats on the start date's weekday.
				String diaRes = Funciones.getDiaSemana(inicio);
				// One connection serves the whole loop and is closed once after it, instead of
				// opening one per saved reservation.
				Principal.con.conectar();
				
				// before() excludes the end date itself: from a Monday with the default 90-day
				// end, days 0, 7, …, 84 match, giving 13 reservations, and day 90 is not checked.
				while (aux.before(fin)) {
					// Only days on the start's weekday produce a Reserva; the start date itself
					// always matches, so a series whose end date is after its start saves at least
					// one.
					if (Funciones.getDiaSemana(aux).equals(diaRes)) {
						Reserva rN = new Reserva();
						rN.setCodCliente(Funciones.getClientePorNombre(clienteSel).getCod());
						rN.setDestino(dest);
						rN.setEspera(demora.getText());
						rN.setFecha(fecha.getText());
						// Each copy gets its own date from aux; every other field is identical
						// across the series.
						rN.setFechaReserva(Funciones.dateAString(aux));
						rN.setHora(hora.getText());
						rN.setHoraReserva(hh.getText() + ":" + mm.getText());
						rN.setLocDest(loc);
						rN.setMoto(motoSel);
						rN.setObs(obs.getText());
						rN.setOrigen(direccion.getText());
						rN.setSolicitante(sol);
						// A1 marks every reservation made by this loop as part of a periodic
						// series; single reservations leave it unset.
						rN.setA1("periodica");
						rN.setA3(minutos.getText());
						if (cc.isSelected()) {
							rN.setTipo("cc");
						} else if (eft.isSelected()) {
							rN.setTipo("eft");
						} else {
							rN.setTipo("mf");
						}
						rN.setUsuario(Principal.usuario.getNombre());

						// Saved on the connection opened before the loop, with no conectar/cerrar
						// per item.
						Principal.con.guardarReserva(rN);
								
					}				
					// The loop steps aux forward one day at a time, so it runs once per calendar
					// day of the range, not once per week.
					aux = Funciones.sumarDias(aux, 1);
				}
				
				// Closing and refreshing happen once, after the whole series has been saved.
				Principal.con.cerrar();
				Principal.actualizarListaReservas();
				this.dispose();
			}
		} else{
			// Shown with a null parent, so the dialog is centred on the screen rather than on this
			// form.
			JOptionPane.showMessageDialog(null, "Revise el formato de la hora:\nFormato correcto: 24HS - ej: 17:25", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void fechaMouseClicked(MouseEvent evt) {
	}

	private void fReservaActionPerformed(ActionEvent evt) {
	}

	/**
	 * Ticking the box shows "Crear reservas:" with the weekday of the current reservation date and
	 * enables the end-date picker; unticking clears both labels and disables the picker again.
	 */
	private void periodicaActionPerformed(ActionEvent evt) {
		if(periodica.isSelected()){
			p1.setText("Crear reservas:");
			// The weekday shown is read from fReserva at the moment of ticking, using the same
			// Funciones.getDiaSemana that Guardar uses to match days.
			p2.setText(Funciones.getDiaSemana(fReserva.getDate()));
			fHasta.setEnabled(true);
		} else{
			p1.setText("");
			p2.setText("");
			fHasta.setEnabled(false);
		}
	}

	private void fHastaActionPerformed(ActionEvent evt) {
	}

	/**
	 * Standalone entry point that opens only this form; it reads its combo data from Principal's
	 * static lists.
	 */
	public static void main(String args[]) {
		try {
			// Uses the Nimbus look and feel when it is installed; otherwise the default stays, and
			// any failure to set it is logged without stopping the program.
			for (UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
				if ("Nimbus".equals(info.getName())) {
					UIManager.setLookAndFeel(info.getClassName());
					break;
				}
			}
		} catch (ClassNotFoundException ex) {
			Logger.getLogger(AddReserva.class.getName()).log(Level.SEVERE, null, ex);
		} catch (InstantiationException ex) {
			Logger.getLogger(AddReserva.class.getName()).log(Level.SEVERE, null, ex);
		} catch (IllegalAccessException ex) {
			Logger.getLogger(AddReserva.class.getName()).log(Level.SEVERE, null, ex);
		} catch (UnsupportedLookAndFeelException ex) {
			Logger.getLogger(AddReserva.class.getName()).log(Level.SEVERE, null, ex);
		}

		// The frame is created and shown on the Swing event dispatch thread through invokeLater,
		// as Swing requires for building components.
		java.awt.EventQueue.invokeLater(new Runnable() {
			public void run() {
				new AddReserva().setVisible(true);
			}
		});
	}

}
