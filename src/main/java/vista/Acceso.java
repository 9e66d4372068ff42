/*
 * Runs the login window. On construction it builds the form, paints a background image, loads the
 * user list from the database into a name combo and embeds a web news panel. The user list,
 * connector, combo, password field and news panel are held in static fields, so the static
 * inicializaConector can refill the combo after the network dialogs save a new server path.
 * Pressing Enter in the password field or clicking Entrar runs entrarAlSistema, which reloads the
 * users, checks the password and, on success, opens Principal and hides this window. main sets the
 * look and feel and builds the window on the event thread.
 */
package vista;

import controlador.Conector;
import controlador.Funciones;
import controlador.SwingBrowser;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

import modelo.Opciones;
import modelo.Usuario;

/**
 * La clase Acceso es la primer ventana que se muestra al ejecutar el programa.
 * Se compone de un jPanel con imagen con degradee de color en el fondo.
 */
public class Acceso extends javax.swing.JFrame {
    /**
     * Replaced as a whole by each database load in the constructor, inicializaConector and
     * entrarAlSistema; it is never edited in place.
     */
    private static ArrayList<Usuario>usuarios;
    /**
     * Dotted version text such as "1.30", set by the constructor; it goes into the main window
     * title and, with its dots removed, becomes the number passed to Principal.
     */
    public static String version;
    /**
     * Holds the main window after a successful login and stays null until then.
     */
    public static Principal p;
    /**
     * A fresh Conector is assigned before each group of operations, and every use wraps its calls
     * between conectar and cerrar.
     */
    private static Conector con;
    /**
     * Help text placed before the exception text in connection-failure dialogs; it is assigned in
     * the constructor, so inicializaConector can only show it after an Acceso exists.
     */
    public static String errorMySQL;
    /**
     * Crea la ventana Acceso, carga las voperaciones principales de accesos y
     * se conecta a la base de datos.
     */
    public Acceso(String vers)throws InterruptedException {
     
        // Components must exist before the background border and the combo fill below use them.
        initComponents();
        this.setLocationRelativeTo(null);
        // Opens maximized; the 960 by 720 minimum set in initComponents only matters when the
        // frame is restored.
        this.setExtendedState(MAXIMIZED_BOTH);
       // Assigned before the first database load so the failure dialog below already has its help
       // text.
       errorMySQL="Error de conexión a la base de datos MySQL.\n\n1) En caso de ser una PC TERMINAL, revise \nque el nombre del servidor esté bien escribo\n\n2) Si el equipo es una PC SERVIDOR, algún programa\npuede estar bloqueando la conexión\n\n** Otros sistemas que usan MySQL como motor de \nbase de datos, pueden bloquear Ventas Ejemplo\n\n";
        version=vers;        
        // Starts empty so that a failed first load gives the combo loop zero names instead of a
        // null list.
        usuarios=new ArrayList<>();
        // bg.png is resolved against the process working directory, not the classpath the icons
        // come from.
        try {
            // the file to be opened for reading
            File pathToFile = new File( "bg.png" );

            // Construct the new border
            BgBorder borde = new BgBorder( ImageIO.read( pathToFile ) );
            // Apply the new border
            panelGral.setBorder( borde );
        } catch( IOException e ) {
            // A missing or unreadable bg.png only prints the message, and the panel keeps its
            // solid blue background.
            System.out.println( e.getMessage() );
        }
         
        //----------------------------------------------------------------------------
        // ************************** CONEXIÓN A LA BASE DE DATOS ************************
        //----------------------------------------------------------------------------
        con=new Conector();
        // Connect, fetch and close share one try, so any failure skips the remaining steps and
        // jumps to the dialog, which appends the exception text.
        try{                 
            con.conectar();      
            usuarios=con.getUsuarios();                                
            con.cerrar();                        
        }
        catch(Exception e){
           JOptionPane.showMessageDialog(null, 
                    errorMySQL + e.toString(),
                "Error de conexión a MYSQL", JOptionPane.ERROR_MESSAGE);
        }
        //EN EL COMBO DE USUARIOS CARGA LOS NOMBRES DE USUARIOS        
        for (Usuario usuario: usuarios) {
            // Names are shown capitalized; entrarAlSistema lower-cases the selected text again to
            // find the user.
            comboUsuarios.addItem(Funciones.capitalize(usuario.getNombre()));      
        }
        
         // *************************** FIN CONEXIÓN DE BASE DE DATOS *****************
        setDefaultCloseOperation(javax.swing.
                WindowConstants.EXIT_ON_CLOSE);
       // The frame is shown after pack has already sized panelWeb, so the bounds below read a real
       // size; main then calls setVisible a second time.
       this.setVisible(true);
       SwingBrowser browser = new SwingBrowser();
        browser.loadURL("http://empresa.example/moto/indexsoft.html");
        // The browser is inset by one pixel. For example, a 488 by 388 panel gives a browser at
        // (1,1) that is 487 by 387.
        browser.setBounds(1,1, panelWeb.getWidth()-1, panelWeb.getHeight()-1);
        panelWeb.add(browser);
        // Places the caret in the password field so the user can type and press Enter at once.
        password.requestFocus();     
        
    }
   
    /**
     * Builds every widget and the nested GroupLayouts. comboUsuarios, password and panelWeb are
     * static, so each new Acceso replaces the ones held by the previous instance.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        panelGral = new JPanel();
        jPanel1 = new JPanel();
        comboUsuarios = new JComboBox<>();
        botonEntrar = new JButton();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        password = new JPasswordField();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        panelWeb = new JPanel();
        jButton1 = new JButton();
        barraInfEstado1 = new JPanel();
        jLabel57 = new JLabel();
        tipoEquipo = new JLabel();
        jMenuBar1 = new JMenuBar();
        menuArchivo = new JMenu();
        itemConfigBd = new JMenuItem();
        menuRed = new JMenu();
        itemRed = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
        setBackground(new Color(255, 255, 255));
        setForeground(new Color(102, 0, 255));
        // Calls the overridden getIconImage below, which loads icono.png rather than returning a
        // stored icon.
        setIconImage(getIconImage());
        // Lower size bound for the frame when it is not maximized.
        setMinimumSize(new Dimension(960, 720));

        panelGral.setBackground(new Color(0, 75, 186));

        jPanel1.setBackground(new Color(255, 255, 255));

        comboUsuarios.setBackground(new Color(255, 255, 255));
        comboUsuarios.setFont(new Font("Dialog", 1, 14)); // NOI18N
        comboUsuarios.setForeground(new Color(0, 0, 0));

        botonEntrar.setBackground(new Color(255, 255, 255));
        botonEntrar.setForeground(new Color(51, 51, 51));
        botonEntrar.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_login32.png"))); // NOI18N
        botonEntrar.setText("Entrar");
        botonEntrar.setIconTextGap(20);
        // Clicking the button runs the same login path as pressing Enter in the password field.
        botonEntrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                botonEntrarActionPerformed(evt);
            }
        });

        jLabel1.setFont(new Font("Dialog", 1, 16)); // NOI18N
        jLabel1.setForeground(new Color(0, 0, 0));
        jLabel1.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_user32.png"))); // NOI18N
        jLabel1.setText("Usuario");
        jLabel1.setIconTextGap(12);

        jLabel2.setFont(new Font("Dialog", 1, 16)); // NOI18N
        jLabel2.setForeground(new Color(0, 0, 0));
        jLabel2.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_unlock32.png"))); // NOI18N
        jLabel2.setText("Contraseña");
        jLabel2.setIconTextGap(12);

        password.setBackground(new Color(255, 255, 255));
        password.setFont(new Font("Dialog", 0, 14)); // NOI18N
        password.setForeground(new Color(0, 0, 0));
        password.setHorizontalAlignment(JTextField.CENTER);
        // The action handler is empty; Enter is handled only by the key listener below, so one
        // Enter starts one login.
        password.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                passwordActionPerformed(evt);
            }
        });
        password.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                passwordKeyPressed(evt);
            }
        });

        jLabel4.setFont(new Font("Tahoma", 1, 13)); // NOI18N
        jLabel4.setForeground(new Color(0, 0, 0));
        jLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        jLabel4.setText("(Por defecto en blanco)");

        jLabel3.setFont(new Font("Dialog", 1, 16)); // NOI18N
        jLabel3.setForeground(new Color(0, 0, 0));
        jLabel3.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel3.setIcon(new ImageIcon(getClass().getResource("/vista/img/logo_transp_1_sm.png"))); // NOI18N
        jLabel3.setHorizontalTextPosition(SwingConstants.CENTER);
        jLabel3.setIconTextGap(12);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The three labels share a non-resizable column followed by a stretchy gap of up to 105,
        // while the combo, field, button and logo stretch to the panel width.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(comboUsuarios, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(botonEntrar, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(password)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                            .addComponent(jLabel4)
                            .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addGap(0, 105, Short.MAX_VALUE))
                    .addComponent(jLabel3, GroupLayout.DEFAULT_SIZE, 0, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The top container gap stretches and the group is TRAILING, so the stack of logo (129
        // high), labels, combo (37), field (29) and button (50) sits against the bottom of the
        // panel.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(12, Short.MAX_VALUE)
                .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                .addGap(24, 24, 24)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(comboUsuarios, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(password, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jLabel4)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(botonEntrar, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        panelWeb.setBorder(BorderFactory.createTitledBorder(null, "Novedades", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", 1, 10))); // NOI18N

        GroupLayout panelWebLayout = new GroupLayout(panelWeb);
        panelWeb.setLayout(panelWebLayout);
        // panelWeb has no laid-out children. Its preferred 488 by 388 comes only from these gaps,
        // and the browser bounds copy that size.
        panelWebLayout.setHorizontalGroup(panelWebLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 488, Short.MAX_VALUE)
        );
        panelWebLayout.setVerticalGroup(panelWebLayout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 388, Short.MAX_VALUE)
        );

        jButton1.setIcon(new ImageIcon(getClass().getResource("/vista/img/lan16.png"))); // NOI18N
        jButton1.setText("Configuración de RED");
        jButton1.setIconTextGap(8);
        // Max, min and preferred are all 91 by 32, but the panelGral layout below gives the button
        // a fixed 208 width and 32 height.
        jButton1.setMaximumSize(new Dimension(91, 32));
        jButton1.setMinimumSize(new Dimension(91, 32));
        jButton1.setPreferredSize(new Dimension(91, 32));
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        barraInfEstado1.setBackground(new Color(255, 255, 255));
        barraInfEstado1.setBorder(BorderFactory.createEtchedBorder());
        // A minimum width of 1300 for the status bar.
        barraInfEstado1.setMinimumSize(new Dimension(1300, 27));

        jLabel57.setForeground(new Color(0, 0, 0));
        jLabel57.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel57.setText("Empresa Ejemplo - www.empresa.example/moto - soporte@empresa.example");

        tipoEquipo.setForeground(new Color(0, 0, 0));
        tipoEquipo.setText(" ");

        GroupLayout barraInfEstado1Layout = new GroupLayout(barraInfEstado1);
        barraInfEstado1.setLayout(barraInfEstado1Layout);
        // tipoEquipo keeps a fixed 150 px at the left, and the footer text takes the rest of the
        // width.
        barraInfEstado1Layout.setHorizontalGroup(barraInfEstado1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, barraInfEstado1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(tipoEquipo, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jLabel57, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        barraInfEstado1Layout.setVerticalGroup(barraInfEstado1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, barraInfEstado1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(jLabel57, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE)
                .addComponent(tipoEquipo))
        );

        GroupLayout panelGralLayout = new GroupLayout(panelGral);
        panelGral.setLayout(panelGralLayout);
        // The login and news panels sit side by side between two stretchy gaps with a preferred
        // size of 100. The network button is pinned 47 px from the right edge, and the status bar
        // spans the full width.
        panelGralLayout.setHorizontalGroup(panelGralLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(barraInfEstado1, GroupLayout.PREFERRED_SIZE, 975, Short.MAX_VALUE)
            .addGroup(panelGralLayout.createSequentialGroup()
                .addContainerGap(100, Short.MAX_VALUE)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(panelWeb, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 100, Short.MAX_VALUE))
            .addGroup(Alignment.TRAILING, panelGralLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 208, GroupLayout.PREFERRED_SIZE)
                .addGap(47, 47, 47))
        );
        // The button is at the top and the status bar at the bottom, with stretchy gaps (preferred
        // 139 and 85) around the panel row. Because that row's parallel group is non-resizable,
        // both panels take one shared height, the larger of their preferred heights.
        panelGralLayout.setVerticalGroup(panelGralLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(panelGralLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jButton1, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 139, Short.MAX_VALUE)
                .addGroup(panelGralLayout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(panelWeb, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.RELATED, 85, Short.MAX_VALUE)
                .addComponent(barraInfEstado1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        menuArchivo.setText("Archivo");

        itemConfigBd.setIcon(new ImageIcon(getClass().getResource("/vista/img/btn_del16.png"))); // NOI18N
        // This item is labelled Salir, and its handler ends the process.
        itemConfigBd.setText("Salir");
        itemConfigBd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itemConfigBdActionPerformed(evt);
            }
        });
        menuArchivo.add(itemConfigBd);

        jMenuBar1.add(menuArchivo);

        menuRed.setText("Configurar RED");

        // Offers the same server-path flow as the Configuración de RED button.
        itemRed.setIcon(new ImageIcon(getClass().getResource("/vista/img/lan16.png"))); // NOI18N
        itemRed.setText("Configuración de RED");
        itemRed.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                itemRedActionPerformed(evt);
            }
        });
        menuRed.add(itemRed);

        jMenuBar1.add(menuRed);

        setJMenuBar(jMenuBar1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelGral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addComponent(panelGral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // pack sizes the frame to the layouts' preferred sizes, so panelWeb has a real size before
        // the constructor reads it.
        pack();
    }
  @Override
    public Image getIconImage(){
        Image retValue = 
          Toolkit.getDefaultToolkit().
          getImage(ClassLoader.getSystemResource
                   ("vista/img/icono.png"));    
        return retValue;
    }
    
     /**
      * Repeats the constructor's load, but clears the combo first so the names are replaced
      * instead of appended. It then adds another news browser. It needs an Acceso to have been
      * built already, because it uses the static components that initComponents creates.
      */
     public static void inicializaConector(){
        //----------------------------------------------------------------------------
        // ************************** CONEXIÓN A LA BASE DE DATOS ************************
        //----------------------------------------------------------------------------
        con=new Conector();
        try{                            
            con.conectar();      
            usuarios=con.getUsuarios();                                
            con.cerrar();
           
          //EN EL COMBO DE USUARIOS CARGA LOS NOMBRES DE USUARIOS
            comboUsuarios.removeAllItems();
            
            // Old names were removed just above, so each loaded user adds exactly one capitalized
            // entry.
            for(Iterator<Usuario> i=usuarios.iterator(); i.hasNext();){
                   Usuario usuario=i.next();
                   comboUsuarios.addItem(Funciones.capitalize(usuario.getNombre()));   
            }            
        }
        catch(Exception e){
           JOptionPane.showMessageDialog(null, 
                    errorMySQL + e.toString(),
                "Error de conexión a MYSQL", JOptionPane.ERROR_MESSAGE);
            // A failure before the removeAllItems above would leave the old names in place;
            // clearing here means a failed reload never shows stale users.
            comboUsuarios.removeAllItems();
        }
        //----------------------------------------------------------------------------
        // *************************** FIN CONEXIÓN DE BASE DE DATOS *****************
        //----------------------------------------------------------------------------        
        // ****** CARGA BANNER WEB ******* //                
         SwingBrowser browser = new SwingBrowser();
        // Each call adds a new browser to panelWeb on top of any earlier ones.
        browser.loadURL("http://empresa.example/moto/indexsoft.html");
        browser.setBounds(1,1, panelWeb.getWidth()-1, panelWeb.getHeight()-1);
        panelWeb.add(browser);
        password.requestFocus();
    }
    
    /**
     * Método entrarAlSistema. Verifica la contraseña para poder ingresar se
     * obtiene desde el JPasswordField y luego se compara con la obtenida desde
     * el MySQL. Si es correcta, se ejecuta el jFrame principal.
     */
    private void entrarAlSistema(){
        // Console trace for each login attempt.
        System.out.println("EJECUTA ENTRAR AL SISTEMA");
        // Users are reloaded on every attempt, so changes made since the window opened are seen.
        // Unlike the constructor, this method does not catch exceptions from the load.
        con=new Conector();
        //----------------- OBTIENE USUARIOS DESDE BASE DE DATOS
        con.conectar();
        usuarios=con.getUsuarios();                
        con.cerrar();
        // ---------------------------------------------------
        String usuario=(String)comboUsuarios.getSelectedItem();
        // getPassword returns a char array, which String.valueOf turns into text for the
        // comparisons below.
        String passwordLogin=String.valueOf(password.getPassword());  
        // CLAVE ESPECIAL: LIMPIA EL SERIAL Y REACTIVA LA LICENCIA
        if(passwordLogin.equals("reiniciarbloqueo1234")){             
            // When the typed text is the fixed reset phrase, the options are read in one
            // connection. The serial is cleared, the licence flag set to 0 and the reason blanked,
            // then the options are written back in a second connection. The field is then cleared,
            // and the login check below still runs with the phrase as the password.
            con.conectar();
            Opciones opc=con.getOpciones();
            con.cerrar();
            opc.setSerial("");
            opc.setLicInactiva(0);
            opc.setMotivoInactiva("");            
            con.conectar();
            con.actualizarOpciones(opc);
            con.cerrar();
            password.setText("");
            JOptionPane.showMessageDialog(
                null,"Desbloqueado","INFO", JOptionPane.ERROR_MESSAGE);
        }
         
        //SI LOS DATOS SON CORRECTOS ESTA CONDICION SER VERDADERA
        if(Funciones.checkPassword(usuarios, usuario, passwordLogin)){
            // Reached only when checkPassword accepts the name shown in the combo together with
            // the typed text.
            try {
                con.conectar();
                
            // The combo holds capitalized names, so the lookup passes the selection lower-cased;
            // for example, a shown "Admin" is searched as "admin".
            Usuario usr=Funciones.
                    getUsuarioPorNombre(usuarios, usuario.toLowerCase());            
            con.cerrar();
            
                 //OBTIENE NOMBRE DE EQUIPO
            String ipLocal = "";
            String hostname="";
            // The host name and IP lookups each have their own try, so one failing does not block
            // the other; a failure just leaves an empty string in the title.
            try{
                hostname=InetAddress.getLocalHost().getHostName();
            }catch (UnknownHostException e){}
            try{
                ipLocal=InetAddress.getLocalHost().getHostAddress();
            }catch(UnknownHostException e){}
                // The version text loses its dots to become an integer. For example, "1.30"
                // becomes "130" and then 130; any other non-digit would make parseInt throw
                // NumberFormatException.
                p=new Principal(usr,
                        Integer.parseInt(version.replaceAll("\\.", "")));                                                                       
                p.setTitle("Viajes Diarios v" + version+"     [EQUIPO: "+hostname+"]  [IP LAN: "+ipLocal+"]") ;
           
                p.setVisible(true);
                // Only hidden, not disposed, so the login frame and its static fields stay alive
                // while Principal runs.
                this.setVisible(false);                
            } catch (ParseException ex) {
                // A ParseException from this block is only logged. The hide above is skipped, so
                // the login window stays visible.
                Logger.getLogger(Acceso.class.getName()).log(Level.SEVERE, null, ex);
            }                        
        }
        else{
           // The typed password is left in the field after this message.
           JOptionPane.showMessageDialog(
                 null,"Contraseña incorrecta.", "Error", JOptionPane.ERROR_MESSAGE);
       }
    }

    private void botonEntrarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_botonEntrarActionPerformed
        // Same path as Enter in the password field.
        entrarAlSistema();
    }//GEN-LAST:event_botonEntrarActionPerformed

    private void passwordActionPerformed(ActionEvent evt) {//GEN-FIRST:event_passwordActionPerformed
    }//GEN-LAST:event_passwordActionPerformed

    private void passwordKeyPressed(KeyEvent evt) {//GEN-FIRST:event_passwordKeyPressed
        // Only Enter starts a login; any other key just types into the field.
        if(evt.getKeyCode() == KeyEvent.VK_ENTER){
            entrarAlSistema();
        }
    }//GEN-LAST:event_passwordKeyPressed

     private void jButton1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
     // Same question and path handling as itemRedActionPerformed.
     int dialogResult = JOptionPane.showConfirmDialog (null, "El equipo que está utilizando actualmente es un equipo adicional\n"
                + "al que usa como servidor?\n"
                + "\n"
                + "Si usted utiliza el programa en una sola PC, haga clic en NO.", "IMPORTANTE", JOptionPane.YES_NO_OPTION ,JOptionPane.QUESTION_MESSAGE);
       if(dialogResult == JOptionPane.YES_OPTION){
           String server = JOptionPane.showInputDialog(this, "Ingrese nombre del equipo SERVIDOR");
           // Cancel returns null and changes nothing; an empty name is accepted and saved.
           if (server!= null){
               // Java's escaping doubles each backslash, so a server named SERVIDOR1 gives the
               // share path \\SERVIDOR1\gestionmens\base.db.
               Funciones.guardaRutaBD("\\\\"+ server +"\\gestionmens\\base.db");               
               // After saving the path, reloads the user combo through a new Conector.
               inicializaConector();
           }
       }  
    }//GEN-LAST:event_jButton1ActionPerformed

    private void itemConfigBdActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itemConfigBdActionPerformed
        // Ends the whole process with status 0.
        System.exit(0);
    }//GEN-LAST:event_itemConfigBdActionPerformed

    private void itemRedActionPerformed(ActionEvent evt) {//GEN-FIRST:event_itemRedActionPerformed
      // Same confirmation, input and save steps as jButton1ActionPerformed.
      int dialogResult = JOptionPane.showConfirmDialog (null, "El equipo que está utilizando actualmente es un equipo adicional\n"
                + "al que usa como servidor?\n"
                + "\n"
                + "Si usted utiliza el programa en una sola PC, haga clic en NO.", "IMPORTANTE", JOptionPane.YES_NO_OPTION ,JOptionPane.QUESTION_MESSAGE);
       if(dialogResult == JOptionPane.YES_OPTION){
           String server = JOptionPane.showInputDialog(this, "Ingrese nombre del equipo SERVIDOR");
           if (server!= null){
               Funciones.guardaRutaBD("\\\\"+ server +"\\gestionmens\\base.db");               
               inicializaConector();
           }
       }                                   
      
    }//GEN-LAST:event_itemRedActionPerformed

   /**
    * Lanza los componentes del JFrame Acceso.
    * @param args los argumentos de línea de comandos
    */
    public static void main(String args[]) { 

        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Picks Nimbus if it is installed; otherwise the default look and feel stays.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            // Each failure is only logged, and startup continues with the current look and feel.
            java.util.logging.Logger.getLogger(Acceso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(Acceso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(Acceso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(Acceso.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            
            public void run() {
                try {
                    // Built on the event dispatch thread. The constructor already shows the frame,
                    // and this version string reaches both the title and Principal's number.
                    new Acceso("1.30").setVisible(true);
                } catch (InterruptedException ex) {
                    Logger.getLogger(Acceso.class.getName()).log(Level.SEVERE, null, ex);
                }
            }
        });
    }
   //<editor-fold defaultstate="collapsed" desc=" Variables ">
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JPanel barraInfEstado1;
    private JButton botonEntrar;
    /**
     * Static so that the static inicializaConector, and code outside this class, can refill the
     * names.
     */
    public static JComboBox<String> comboUsuarios;
    private JMenuItem itemConfigBd;
    private JMenuItem itemRed;
    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel57;
    private JMenuBar jMenuBar1;
    private JPanel jPanel1;
    private JMenu menuArchivo;
    private JMenu menuRed;
    private JPanel panelGral;
    /**
     * Static so that inicializaConector can size and add the news browser.
     */
    private static JPanel panelWeb;
    /**
     * Static so that inicializaConector can return focus to it after a reload.
     */
    private static JPasswordField password;
    /**
     * Public and static so it can be set from outside this class; it starts as a single space.
     */
    public static JLabel tipoEquipo;    
    // End of variables declaration//GEN-END:variables
        //</editor-fold>
}
