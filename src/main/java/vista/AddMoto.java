/*
 * A Swing window for adding, editing or deleting one motorcycle record. The no-argument
 * constructor opens it in add mode, and the int constructor loads a record by code and opens it in
 * update mode. Each button handler copies the form fields into a Moto. It then opens the shared
 * connection Principal.con, calls the matching save, update or delete method and closes the
 * connection. Finally it calls Principal.cargarMotos() and disposes the window. The window shares
 * Principal.con, Principal.usuario and the static titulo label with the rest of the program.
 */
package vista;

import controlador.Funciones;
import controlador.Validar;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import modelo.Moto;

public class AddMoto extends javax.swing.JFrame {
    
    //Constructores que abren la ventana
    
    //Agrega una moto
    public AddMoto() {
        // Every component field is null until initComponents runs, so it must come before any
        // setText or setEnabled call below.
        initComponents();
        setLocationRelativeTo(null);
        // The date field is not editable, so in add mode its value always comes from
        // Funciones.devolverFechaActualStr(), and btnAdd stores it as aux1.
        this.falta.setText(Funciones.devolverFechaActualStr());
        // In add mode only Agregar is enabled. Update and delete both parse the code field, which
        // stays empty here.
        this.btnAdd.setEnabled(true);
        this.btnActualizar.setEnabled(false);
        this.btnEliminar.setEnabled(false);
        // titulo is static and is reassigned by every initComponents call, so this must follow
        // initComponents to label this window's own title.
        titulo.setText("Agregar Moto");
    }
    
    //Actualiza la moto
    public AddMoto(int codMoto) {
        initComponents();
        setLocationRelativeTo(null);

        // Connection use is always conectar, one call, cerrar. The record is read before any field
        // is filled.
        Principal.con.conectar();
        // mot is dereferenced below without a check, so the lookup must return a record for
        // codMoto.
        Moto mot = Principal.con.getMotoPorCod(codMoto);
        Principal.con.cerrar();
        
        // In update mode Agregar is disabled and Actualizar is enabled. Eliminar then depends on
        // the user type.
        this.btnAdd.setEnabled(false);
        this.btnActualizar.setEnabled(true);

        // A "coordinador" user, matched in any letter case, cannot delete. Every other tipo value
        // enables Eliminar.
        if(Principal.usuario.getTipo().equalsIgnoreCase("coordinador")) {
            this.btnEliminar.setEnabled(false);
        }else {
            this.btnEliminar.setEnabled(true);
        }

        // The code field is read-only. It carries the key that btnActualizar and btnEliminar later
        // parse with Integer.parseInt.
        this.cod.setText(Integer.toString(codMoto));
        // capitalize changes only what is shown here. The fields are saved exactly as they read
        // when the button is pressed.
        this.nombre.setText(Funciones.capitalize(mot.getNombre()));
        this.descripcion.setText(Funciones.capitalize(mot.getDescripcion()));
        
        // The aux slots map as aux1 = fecha de alta, aux2 = dominio, aux3 = observaciones and aux4
        // = celular. The add and update handlers use the same mapping.
        this.falta.setText(mot.getAux1());
        this.dominio.setText(mot.getAux2());
        this.obs.setText(mot.getAux3());
        this.celular.setText(mot.getAux4());
        
        titulo.setText("Actualizar Moto");
    }
    
    //METODO INIT COMPONENTS
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel7 = new JLabel();
        jLabel3 = new JLabel();
        jLabel1 = new JLabel();
        btnAdd = new JButton();
        jLabel5 = new JLabel();
        btnActualizar = new JButton();
        jSeparator1 = new JSeparator();
        descripcion = new JTextField();
        jSeparator2 = new JSeparator();
        dominio = new JTextField();
        jLabel6 = new JLabel();
        jScrollPane1 = new JScrollPane();
        obs = new JTextArea();
        titulo = new JLabel();
        falta = new JTextField();
        cod = new JTextField();
        nombre = new JTextField();
        celular = new JTextField();
        jLabel4 = new JLabel();
        btnSalir = new JButton();
        jLabel2 = new JLabel();
        jLabel8 = new JLabel();
        btnEliminar = new JButton();

        // Closing the frame disposes only this window and leaves the rest of the program running.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jPanel1.setBackground(new Color(255, 255, 255));

        jLabel7.setText("Fecha de Alta:");

        jLabel3.setText("Descripción:");

        jLabel1.setText("Código:");

        btnAdd.setText("Agregar");
        // Each button gets an anonymous listener that only forwards the event to its private
        // handler.
        btnAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAddActionPerformed(evt);
            }
        });

        jLabel5.setText("Teléfono:");

        btnActualizar.setText("Actualizar");
        btnActualizar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnActualizarActionPerformed(evt);
            }
        });

        jLabel6.setText("Observaciones:");

        obs.setColumns(20);
        obs.setRows(5);
        jScrollPane1.setViewportView(obs);

        titulo.setFont(new Font("Tahoma", 1, 24));
        titulo.setText("Title");

        // The date cannot be edited, so an update writes back the date that was loaded.
        falta.setEditable(false);

        cod.setEditable(false);

        jLabel4.setText("Dominio:");

        btnSalir.setText("Salir");
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });

        jLabel2.setText("Nombre:");

        // This label is only a hint about the phone format. Neither handler checks celular.
        jLabel8.setText("N° de celular sin 15, con 11 adelante: 1122223333 ej.");

        btnEliminar.setText("Eliminar");
        btnEliminar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnEliminarActionPerformed(evt);
            }
        });

        // The inner panel stacks the title, a separator and the label and field rows, then a
        // second separator and the button row. Agregar, Actualizar and Eliminar sit on the left,
        // and a flexible gap pushes Salir to the right.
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
                        .addComponent(btnAdd)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnActualizar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnEliminar)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                        .addGap(9, 9, 9))
                    .addComponent(jSeparator2)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(15, 15, 15)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel1)
                            .addComponent(jLabel2)
                            .addComponent(jLabel3)
                            .addComponent(jLabel4)
                            .addComponent(jLabel6)
                            .addComponent(jLabel7)
                            .addComponent(jLabel5))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jLabel8)
                            .addComponent(dominio)
                            .addComponent(descripcion)
                            .addComponent(cod, GroupLayout.PREFERRED_SIZE, 61, GroupLayout.PREFERRED_SIZE)
                            .addComponent(falta, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)
                            .addComponent(nombre)
                            .addComponent(jScrollPane1, GroupLayout.Alignment.TRAILING)
                            .addComponent(celular, GroupLayout.Alignment.TRAILING)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(12, 12, 12)
                        .addComponent(titulo)))
                .addGap(18, 18, 18))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(titulo)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cod, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel1))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nombre, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel2))
                .addGap(42, 42, 42)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(descripcion, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(dominio, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(celular, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addGap(12, 12, 12)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(falta, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED, 19, Short.MAX_VALUE)
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnAdd, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnSalir, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnActualizar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnEliminar, GroupLayout.PREFERRED_SIZE, 30, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The content pane holds only jPanel1, which stretches in both directions to fill the
        // frame.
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

        // pack sizes the frame from the layout. The constructors then call
        // setLocationRelativeTo(null), which centres the frame using that packed size.
        pack();
    }

    /**
     * Validation runs first, so a name that makes Validar.nombreVehiculo throw builds no Moto and
     * opens no connection. Any exception in the try, from validation or the database calls, is
     * shown as an info dialog and leaves the window open.
     */
    private void btnAddActionPerformed(ActionEvent evt) {
        try {

            Validar.nombreVehiculo(this.nombre.getText());
            
            // No code is set on the new Moto. Only the text fields, the date and an empty
            // nombreWeb are passed to guardarMoto.
            Moto m = new Moto();
            m.setNombre(this.nombre.getText());
            m.setDescripcion(this.descripcion.getText());
            m.setAux1(this.falta.getText());
            m.setAux2(this.dominio.getText());
            m.setAux3(this.obs.getText());
            m.setAux4(this.celular.getText());
            // Both add and update set nombreWeb to an empty string, so an update always sends ""
            // for it.
            m.setNombreWeb("");
            
            // The list refresh and dispose run only after cerrar returns. If any of these calls
            // throws, the catch above keeps the window open.
            Principal.con.conectar();
            Principal.con.guardarMoto(m);
            Principal.con.cerrar();
            Principal.cargarMotos();

            dispose();

        }catch(Exception e) {
            JOptionPane.showMessageDialog(this, e.getMessage(), "..:: INFO ::..", JOptionPane.INFORMATION_MESSAGE);
        }
    }

    private void btnSalirActionPerformed(ActionEvent evt) {
        dispose();
    }
    
    /**
     * The dialog has a null parent, so it centres on the screen rather than on this window.
     */
    private void btnActualizarActionPerformed(ActionEvent evt) {
        int dialogResult =
                JOptionPane.showConfirmDialog(null, "Desea actualizar " + Funciones.capitalize(nombre.getText()) + "?",
                "Confirmar actualización", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        // Choosing No or closing the dialog skips the update and keeps the window open.
        if(dialogResult == JOptionPane.YES_OPTION) {

            Moto mAct = new Moto();
            // The code comes from the read-only field the int constructor filled. Actualizar is
            // enabled only in that mode, so the text is a number here.
            mAct.setCod(Integer.parseInt(this.cod.getText()));
            mAct.setDescripcion(this.descripcion.getText());
            mAct.setAux2(this.dominio.getText());
            // Sends back the unchanged date from the read-only field, so the fecha de alta keeps
            // its loaded value.
            mAct.setAux1(this.falta.getText());
            mAct.setNombre(this.nombre.getText());
            mAct.setAux3(this.obs.getText());
            mAct.setAux4(this.celular.getText());
            mAct.setNombreWeb("");

            // Unlike btnAdd, this handler has no try block. An exception from these calls
            // propagates out of the listener instead of showing a dialog.
            Principal.con.conectar();
            Principal.con.actualizarMoto(mAct);
            Principal.con.cerrar();
            Principal.cargarMotos();

            dispose();
        }
    }
    
    /**
     * The delete uses the same confirm pattern as update. Only a Yes answer reaches the
     * database, and any other answer leaves the window open.
     */
    private void btnEliminarActionPerformed(ActionEvent evt) {
        int dialogResult =
                JOptionPane.showConfirmDialog(null, "Desea eliminar " + Funciones.capitalize(nombre.getText()) + "?",
                "Confirmar eliminación", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if(dialogResult == JOptionPane.YES_OPTION) {
            Principal.con.conectar();
            // Only the code is sent, so edits made to the other fields are ignored when deleting.
            Principal.con.eliminarMotoPorCod(Integer.parseInt(this.cod.getText()));
            Principal.con.cerrar();
            Principal.cargarMotos();
            dispose();
        }
    }

    /**
     * Standalone entry point that opens the window in add mode. It looks for the Nimbus look and
     * feel by name. If Nimbus is not installed, the loop ends and the default stays in place.
     */
    public static void main(String args[]) {
        try {
            for(UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
                if("Nimbus".equals(info.getName())) {
                    UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch(ClassNotFoundException ex) {
            // Each look-and-feel failure is logged at SEVERE, and startup continues with whatever
            // look and feel is current.
            Logger.getLogger(AddMoto.class.getName()).log(Level.SEVERE, null, ex);
        } catch(InstantiationException ex) {
            Logger.getLogger(AddMoto.class.getName()).log(Level.SEVERE, null, ex);
        } catch(IllegalAccessException ex) {
            Logger.getLogger(AddMoto.class.getName()).log(Level.SEVERE, null, ex);
        } catch(UnsupportedLookAndFeelException ex) {
            Logger.getLogger(AddMoto.class.getName()).log(Level.SEVERE, null, ex);
        }
        // The frame is built and shown on the event dispatch thread, which is where Swing
        // components must be created.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new AddMoto().setVisible(true);
            }
        });
    }
    
    // Variables declaration - do not modify
    private JButton btnActualizar;
    /**
     * Enabled only in add mode; it saves a new record.
     */
    private JButton btnAdd;
    /**
     * Enabled in update mode unless the user's tipo is "coordinador".
     */
    private JButton btnEliminar;
    private JButton btnSalir;
    private JTextField celular;
    /**
     * Read-only key field; it is empty in add mode and holds codMoto in update mode.
     */
    private JTextField cod;
    private JTextField descripcion;
    private JTextField dominio;
    /**
     * Read-only date field. It holds today's date in add mode, or the stored aux1 value in update
     * mode.
     */
    private JTextField falta;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JTextField nombre;
    private JTextArea obs;
    /**
     * Public and static, so code outside this class can reach the title label of the most recently
     * built AddMoto.
     */
    public static JLabel titulo;
    // End of variables declaration
}
