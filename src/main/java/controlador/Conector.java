/*
 * Holds one SQLite JDBC connection and gives the Swing application create, read, update and delete
 * operations for clients, motorcycles, trips, reservations, users and an options row. conectar
 * opens the connection and fills an empty database from a bundled schema. Every other method
 * reuses the shared conexion field, so conectar must run before them and cerrar after them. Writes
 * copy model-object getters into a PreparedStatement, mostly lowercasing text, and reads map
 * result columns back into new model objects. No method lets an SQLException escape: each one is
 * caught and shown in a modal JOptionPane, and the method then returns an empty or partial list,
 * an object in whatever state it reached, or 0.
 */
package controlador;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JOptionPane;

import modelo.Cliente;
import modelo.Moto;
import modelo.Opciones;
import modelo.Reserva;
import modelo.Usuario;
import modelo.Viaje;

/**
 * Groups all the SQL the application runs against its tables. It keeps no static state, so each
 * Conector instance uses only its own connection.
 */
public class Conector {

    //variables
    String url = "imprum.db";
    /**
     * The connection every method uses. It stays null until conectar succeeds, is reassigned on
     * each successful conectar and is closed by cerrar. JDBC connections start in auto-commit
     * mode, so each statement executed below is committed on its own.
     */
    Connection conexion;

    /**
     * Opens the database at the path Funciones.leerRutaBD returns and, if the file has no tables,
     * builds the schema. It must be called before any other method, because they all dereference
     * conexion.
     */
    public void conectar() {
        try {
            // The jdbc:sqlite: prefix selects the SQLite driver. SQLite creates the file when the
            // path names no existing one, which is why the next step checks for tables.
            conexion = DriverManager.getConnection("jdbc:sqlite:" + Funciones.leerRutaBD());
            // sqlite_master lists the database's tables, so next() returning false means there are
            // none, as in a just-created file. A database with at least one table is left
            // untouched, even if other tables are absent.
            if (conexion != null && !conexion.createStatement().executeQuery("select name from sqlite_master where type = 'table'").next()) {
                // A database file without tables gets the schema and its first rows.
                String esquema = new String(Conector.class.getResourceAsStream("/esquema.sql").readAllBytes(), "UTF-8");
                // The script is cut at every semicolon, so esquema.sql must not contain a
                // semicolon inside a single statement, such as in a string literal or a trigger
                // body, or that statement would be executed in broken pieces.
                for (String sentencia : esquema.split(";")) {
                    // The text after the final semicolon, usually just a newline, becomes a blank
                    // piece, and this test skips it instead of executing an empty statement.
                    if (!sentencia.isBlank()) {
                        conexion.createStatement().execute(sentencia);
                    }
                }
            }
        } catch (SQLException | java.io.IOException ex) {
            // The dialog blocks until it is dismissed, and then conectar returns normally. Callers
            // get no signal that the connection failed, and conexion keeps its previous value,
            // which is null on a fresh Conector.
            JOptionPane.showMessageDialog(null, "Error al conectar con la Base de Datos.\n\n"
                    + "-REVISE LA RED\n"
                    + "-REINICIE EL SERVIDOR\n\n"
                    + "Vuelva a intentar abrir el programa.\n\n"
                    + "ERROR: " + ex.getMessage() + "\n\n"
                    + "Si el mensaje persiste comuniquese con el administrador.", "Error de conexión", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Closes the shared connection. After this, each query method gets an SQLException from the
     * closed connection and reports it in its own dialog until conectar runs again.
     */
    public void cerrar() {

        try {
            conexion.close();

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + "Error al cerrar conexión con la BD, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Empties clientes and then removes its row in sqlite_sequence, the counter SQLite keeps for
     * an AUTOINCREMENT key, so numbering starts over. Example: if the last client had cod 40, the
     * next guardarCliente would otherwise get cod 41; after this it gets cod 1.
     */
    public void borrarClientes() {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from clientes");
            st.execute();
            // This is a separate auto-committed statement. If it fails, the rows stay deleted but
            // the counter keeps its value, and the error dialog is shown instead of the success
            // one.
            st = conexion.prepareStatement("delete from sqlite_sequence where name='clientes'");
            st.execute();
            JOptionPane.showMessageDialog(null, "Clientes borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + "Error al borrar clientes, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Performs the same two-step wipe as borrarClientes on viajes. Removing the counter row also
     * changes what getIdUltimoViaje can read.
     */
    public void borrarViajes() {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from viajes");
            st.execute();
            st = conexion.prepareStatement("delete from sqlite_sequence where name='viajes'");
            st.execute();
            JOptionPane.showMessageDialog(null, "Viajes borrados correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + "Error al borrar viajes, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Performs the same two-step wipe as borrarClientes on reservas. The success dialog appears
     * only after both deletes have run.
     */
    public void borrarReservas() {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from reservas");
            st.execute();
            st = conexion.prepareStatement("delete from sqlite_sequence where name='reservas'");
            st.execute();
            JOptionPane.showMessageDialog(null, "Reservas borradas correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + "Error al borrar reservas, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Performs the same two-step wipe as borrarClientes on motos. After it, the next guardarMoto
     * starts numbering again.
     */
    public void borrarMotos() {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from motos");
            st.execute();
            st = conexion.prepareStatement("delete from sqlite_sequence where name='motos'");
            st.execute();
            JOptionPane.showMessageDialog(null, "Motos borradas correctamente.", "OK!", JOptionPane.INFORMATION_MESSAGE);

        } catch (SQLException ex) {

            JOptionPane.showMessageDialog(null, "" + "Error al borrar motos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Inserts a new client and leaves cod for the database to assign, so the Cliente's own cod is
     * ignored. Every text field except fechaalta is lowercased, so a name saved as "Juan" reads
     * back as "juan". toLowerCase runs on each of the other nine getters, so they must be
     * non-null, because a NullPointerException is not caught by the SQLException handler.
     */
    public void guardarCliente(Cliente cliente) {
        try {
            PreparedStatement st = conexion.prepareStatement("insert into clientes(nombre, contacto, direccion, telefono, obs, fechaalta, aux1, aux2, aux3, aux4) values (?,?,?,?,?,?,?,?,?,?)");
            st.setString(1, cliente.getNombre().toLowerCase());
            st.setString(2, cliente.getContacto().toLowerCase());
            st.setString(3, cliente.getDireccion().toLowerCase());
            st.setString(4, cliente.getTelefono().toLowerCase());
            st.setString(5, cliente.getObs().toLowerCase());
            st.setString(6, cliente.getFechaAlta());
            st.setString(7, cliente.getAux1().toLowerCase());
            st.setString(8, cliente.getAux2().toLowerCase());
            st.setString(9, cliente.getAux3().toLowerCase());
            st.setString(10, cliente.getAux4().toLowerCase());

            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al guardar cliente en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Builds one new Cliente per row of clientes. The query has no ORDER BY. An empty table gives
     * an empty list, and an SQLException partway through returns the rows already added.
     */
    public ArrayList<Cliente> getClientes() {
        ArrayList<Cliente> clientes = new ArrayList();
        ResultSet result = null;

        try {
            PreparedStatement st = conexion.prepareStatement("select * from clientes");
            result = st.executeQuery();
            // Each call to next() moves to the following row. The loop ends after the last row, so
            // every row is mapped exactly once.
            while (result.next()) {
                Cliente cliente = new Cliente();
                cliente.setCod(result.getInt("cod"));
                cliente.setNombre(result.getString("nombre"));
                cliente.setContacto(result.getString("contacto"));
                cliente.setDireccion(result.getString("direccion"));
                cliente.setTelefono(result.getString("telefono"));
                cliente.setObs(result.getString("obs"));
                cliente.setFechaAlta(result.getString("fechaalta"));
                cliente.setAux1(result.getString("aux1"));
                cliente.setAux2(result.getString("aux2"));
                cliente.setAux3(result.getString("aux3"));
                cliente.setAux4(result.getString("aux4"));

                clientes.add(cliente);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar clientes de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return clientes;
    }

    /**
     * Overwrites all ten editable columns of the row whose cod equals cliente.getCod(). The cod is
     * an int joined into the SQL text, while the other values are bound as parameters. If no row
     * has that cod, the update changes nothing and shows no error.
     */
    public void actualizarCliente(Cliente cliente) {
        try {
            PreparedStatement st = conexion.prepareStatement("update clientes set nombre = ?, contacto = ?, direccion = ?, "
                    + "telefono = ?, obs = ?, fechaalta = ?, aux1 = ?, aux2 = ?, aux3 = ?, aux4 = ?" + " where cod = '" + cliente.getCod() + "'");
            st.setString(1, cliente.getNombre().toLowerCase());
            st.setString(2, cliente.getContacto().toLowerCase());
            st.setString(3, cliente.getDireccion().toLowerCase());
            st.setString(4, cliente.getTelefono().toLowerCase());
            st.setString(5, cliente.getObs().toLowerCase());
            // Unlike guardarCliente, this lowercases fechaalta as well. Dates written only in
            // digits and separators are unchanged by it.
            st.setString(6, cliente.getFechaAlta().toLowerCase());
            st.setString(7, cliente.getAux1().toLowerCase());
            st.setString(8, cliente.getAux2().toLowerCase());
            st.setString(9, cliente.getAux3().toLowerCase());
            st.setString(10, cliente.getAux4().toLowerCase());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al actualizar cliente en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Queries the client with the given cod and copies its eleven columns into a new Cliente. On
     * an SQLException the dialog is shown and the Cliente is returned with only the setters that
     * ran before the failure applied.
     */
    public Cliente getClientePorCod(int cod) {
        Cliente cliente = new Cliente();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from clientes where cod = '" + cod + "'");
            result = st.executeQuery();
            cliente.setCod(result.getInt("cod"));
            cliente.setNombre(result.getString("nombre"));
            cliente.setContacto(result.getString("contacto"));
            cliente.setDireccion(result.getString("direccion"));
            cliente.setTelefono(result.getString("telefono"));
            cliente.setObs(result.getString("obs"));
            cliente.setFechaAlta(result.getString("fechaalta"));
            cliente.setAux1(result.getString("aux1"));
            cliente.setAux2(result.getString("aux2"));
            cliente.setAux3(result.getString("aux3"));
            cliente.setAux4(result.getString("aux4"));

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar cliente de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
        return cliente;
    }

    /**
     * Deletes the client with that cod, and deletes nothing if the cod is absent. Unlike
     * borrarClientes, it leaves sqlite_sequence unchanged, so later inserts keep counting upward
     * from the highest cod ever issued.
     */
    public void eliminarClientePorCod(int cod) {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from clientes where cod = '" + cod + "'");
            st.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al borrar cliente de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Inserts a new moto with seven lowercased text values, so every getter used here must be
     * non-null. The seventh value, getNombreWeb, is stored in column aux5, and the read methods
     * map aux5 back to nombreWeb.
     */
    public void guardarMoto(Moto moto) {
        try {
            PreparedStatement st = conexion.prepareStatement("insert into motos(nombre, descripcion, aux1, aux2, aux3, aux4, aux5) values (?,?,?,?,?,?,?)");
            st.setString(1, moto.getNombre().toLowerCase());
            st.setString(2, moto.getDescripcion().toLowerCase());
            st.setString(3, moto.getAux1().toLowerCase());
            st.setString(4, moto.getAux2().toLowerCase());
            st.setString(5, moto.getAux3().toLowerCase());
            st.setString(6, moto.getAux4().toLowerCase());
            st.setString(7, moto.getNombreWeb().toLowerCase());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al guardar moto en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Maps every row of motos into a new Moto, with no ORDER BY. It returns an empty list for an
     * empty table, and on an SQLException it returns the rows already read.
     */
    public ArrayList<Moto> getMotos() {
        ArrayList<Moto> motos = new ArrayList();
        ResultSet result = null;

        try {
            PreparedStatement st = conexion.prepareStatement("select * from motos");
            result = st.executeQuery();
            while (result.next()) {
                Moto moto = new Moto();
                moto.setCod(result.getInt("cod"));
                moto.setNombre(result.getString("nombre"));
                moto.setDescripcion(result.getString("descripcion"));
                moto.setAux1(result.getString("aux1"));
                moto.setAux2(result.getString("aux2"));
                moto.setAux3(result.getString("aux3"));
                moto.setAux4(result.getString("aux4"));
                // aux5 holds the value written from getNombreWeb by guardarMoto and
                // actualizarMoto. If this mapping changes, it must change in all four places.
                moto.setNombreWeb(result.getString("aux5"));
                motos.add(moto);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar motos de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return motos;
    }

    /**
     * Rewrites the seven text columns of the moto whose cod matches moto.getCod(). It uses the
     * same aux5 and nombreWeb mapping and the same lowercasing as guardarMoto.
     */
    public void actualizarMoto(Moto moto) {
        try {
            PreparedStatement st = conexion.prepareStatement("update motos set nombre = ?, descripcion = ?, aux1 = ?, aux2 = ?, aux3 = ?, aux4 = ?, aux5 = ?" + " where cod = '" + moto.getCod() + "'");
            st.setString(1, moto.getNombre().toLowerCase());
            st.setString(2, moto.getDescripcion().toLowerCase());
            st.setString(3, moto.getAux1().toLowerCase());
            st.setString(4, moto.getAux2().toLowerCase());
            st.setString(5, moto.getAux3().toLowerCase());
            st.setString(6, moto.getAux4().toLowerCase());
            st.setString(7, moto.getNombreWeb().toLowerCase());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al actualizar moto en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads one moto by cod into a new Moto, mapping aux5 to nombreWeb. On an SQLException it
     * returns the Moto with only the fields set before the failure.
     */
    public Moto getMotoPorCod(int cod) {
        Moto moto = new Moto();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from motos where cod = '" + cod + "'");
            result = st.executeQuery();
            moto.setCod(result.getInt("cod"));
            moto.setNombre(result.getString("nombre"));
            moto.setDescripcion(result.getString("descripcion"));
            moto.setAux1(result.getString("aux1"));
            moto.setAux2(result.getString("aux2"));
            moto.setAux3(result.getString("aux3"));
            moto.setAux4(result.getString("aux4"));
            moto.setNombreWeb(result.getString("aux5"));
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar moto de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
        return moto;
    }

    /**
     * Deletes the moto with that cod, or nothing if the cod is absent. The sqlite_sequence counter
     * is left as it is.
     */
    public void eliminarMotoPorCod(int cod) {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from motos where cod = '" + cod + "'");
            st.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al borrar moto de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Binds eighteen values in column order: codcliente, codmoto and importe as ints, and the rest
     * as text. importe is an int, so amounts are whole numbers. Text is lowercased except usuario
     * and cp, which are stored as given. Those two may therefore be null, while the other thirteen
     * string getters must be non-null.
     */
    public void guardarViaje(Viaje viaje) {
        try {
            PreparedStatement st = conexion.prepareStatement("insert into viajes(codcliente, codmoto, importe, solicitante, origen, destino, locdest, fecha, hora, tipo, obs, demora, aux1, aux2, aux3, aux4, usuario, cp) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, viaje.getCodCliente());
            st.setInt(2, viaje.getCodMoto());
            st.setInt(3, viaje.getImporte());
            st.setString(4, viaje.getSolicitante().toLowerCase());
            st.setString(5, viaje.getOrigen().toLowerCase());
            st.setString(6, viaje.getDestino().toLowerCase());
            st.setString(7, viaje.getLocDest().toLowerCase());
            st.setString(8, viaje.getFecha().toLowerCase());
            st.setString(9, viaje.getHora().toLowerCase());
            st.setString(10, viaje.getTipo().toLowerCase());
            st.setString(11, viaje.getObs().toLowerCase());
            st.setString(12, viaje.getDemora().toLowerCase());
            st.setString(13, viaje.getAux1().toLowerCase());
            st.setString(14, viaje.getAux2().toLowerCase());
            st.setString(15, viaje.getAux3().toLowerCase());
            st.setString(16, viaje.getAux4().toLowerCase());
            st.setString(17, viaje.getUsuario());
            st.setString(18, viaje.getCp());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al guardar viaje en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * ORDER BY cod DESC puts the highest codes first. For example, trips with cod 1, 2 and 3 come
     * back as [3, 2, 1]. Each row becomes a new Viaje with all nineteen columns. An empty table
     * gives an empty list, and an SQLException partway through returns the rows already read.
     */
    public ArrayList<Viaje> getViajes() {
        ArrayList<Viaje> viajes = new ArrayList();
        ResultSet result = null;

        try {
            PreparedStatement st = conexion.prepareStatement("select * from viajes ORDER BY cod DESC");
            result = st.executeQuery();
            while (result.next()) {
                Viaje viaje = new Viaje();
                viaje.setCod(result.getInt("cod"));
                viaje.setCodCliente(result.getInt("codcliente"));
                viaje.setCodMoto(result.getInt("codmoto"));
                viaje.setImporte(result.getInt("importe"));
                viaje.setSolicitante(result.getString("solicitante"));
                viaje.setOrigen(result.getString("origen"));
                viaje.setDestino(result.getString("destino"));
                viaje.setLocDest(result.getString("locdest"));
                viaje.setFecha(result.getString("fecha"));
                viaje.setHora(result.getString("hora"));
                viaje.setTipo(result.getString("tipo"));
                viaje.setObs(result.getString("obs"));
                viaje.setDemora(result.getString("demora"));
                viaje.setAux1(result.getString("aux1"));
                viaje.setAux2(result.getString("aux2"));
                viaje.setAux3(result.getString("aux3"));
                viaje.setAux4(result.getString("aux4"));
                viaje.setUsuario(result.getString("usuario"));
                viaje.setCp(result.getString("cp"));
                viajes.add(viaje);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar viajes de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return viajes;
    }

    /**
     * Rewrites every column except cod of the trip whose cod equals viaje.getCod(). It uses the
     * same integer bindings and lowercasing rules as guardarViaje. The parameter indexes follow
     * the column list in the SQL, so both must change together when a column is added.
     */
    public void actualizarViaje(Viaje viaje) {

        try {
            PreparedStatement st = conexion.prepareStatement("update viajes set codcliente = ?, codmoto = ?,importe = ?, "
                    + "solicitante = ?, origen = ?, destino = ?, locdest = ?, fecha = ?, hora = ?, tipo = ?, obs = ?, demora = ?, aux1 = ?, aux2 = ?, aux3 = ?, aux4 = ?, usuario = ?, cp = ? where cod = '" + viaje.getCod() + "'");
            st.setInt(1, viaje.getCodCliente());
            st.setInt(2, viaje.getCodMoto());
            st.setInt(3, viaje.getImporte());
            st.setString(4, viaje.getSolicitante().toLowerCase());
            st.setString(5, viaje.getOrigen().toLowerCase());
            st.setString(6, viaje.getDestino().toLowerCase());
            st.setString(7, viaje.getLocDest().toLowerCase());
            st.setString(8, viaje.getFecha().toLowerCase());
            st.setString(9, viaje.getHora().toLowerCase());
            st.setString(10, viaje.getTipo().toLowerCase());
            st.setString(11, viaje.getObs().toLowerCase());
            st.setString(12, viaje.getDemora().toLowerCase());
            st.setString(13, viaje.getAux1().toLowerCase());
            st.setString(14, viaje.getAux2().toLowerCase());
            st.setString(15, viaje.getAux3().toLowerCase());
            st.setString(16, viaje.getAux4().toLowerCase());
            st.setString(17, viaje.getUsuario());
            st.setString(18, viaje.getCp());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al actualizar viaje en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Changes only codmoto of trip cod and leaves every other column as stored, so no full Viaje
     * is needed. A cod that matches no row changes nothing.
     */
    public void actualizarMotoViaje(int cod, int codMoto) {

        try {
            PreparedStatement st = conexion.prepareStatement("update viajes set codmoto = ?" + " where cod = '" + cod + "'");

            st.setInt(1, codMoto);

            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al actualizar moto en viaje.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads one trip by cod into a new Viaje with all nineteen columns. On an SQLException it
     * returns the Viaje with only the fields set before the failure.
     */
    public Viaje getViajePorCod(int cod) {
        Viaje viaje = new Viaje();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from viajes where cod = '" + cod + "'");
            result = st.executeQuery();
            viaje.setCod(result.getInt("cod"));
            viaje.setCodCliente(result.getInt("codcliente"));
            viaje.setCodMoto(result.getInt("codmoto"));
            viaje.setImporte(result.getInt("importe"));
            viaje.setSolicitante(result.getString("solicitante"));
            viaje.setOrigen(result.getString("origen"));
            viaje.setDestino(result.getString("destino"));
            viaje.setLocDest(result.getString("locdest"));
            viaje.setFecha(result.getString("fecha"));
            viaje.setHora(result.getString("hora"));
            viaje.setTipo(result.getString("tipo"));
            viaje.setObs(result.getString("obs"));
            viaje.setDemora(result.getString("demora"));
            viaje.setAux1(result.getString("aux1"));
            viaje.setAux2(result.getString("aux2"));
            viaje.setAux3(result.getString("aux3"));
            viaje.setAux4(result.getString("aux4"));
            viaje.setUsuario(result.getString("usuario"));
            viaje.setCp(result.getString("cp"));

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar viaje de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
        return viaje;
    }

    /**
     * Deletes the trip with that cod, or nothing if the cod is absent. The sqlite_sequence counter
     * that getIdUltimoViaje reads is not changed.
     */
    public void eliminarViajePorCod(int cod) {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from viajes where cod = '" + cod + "'");
            st.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al borrar viaje de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Returns the AUTOINCREMENT counter SQLite keeps for viajes, which is the largest cod ever
     * assigned rather than the row count or the current highest cod. For example, after inserting
     * trips 1, 2 and 3 and deleting trip 3, it still returns 3, and the next guardarViaje gets cod
     * 4. It returns 0 when the read throws an SQLException.
     */
    public int getIdUltimoViaje() {
        ResultSet result = null;
        int ultimoCod = 0;
        try {
            PreparedStatement st = conexion.prepareStatement("select seq from sqlite_sequence where name='viajes'");
            result = st.executeQuery();
            ultimoCod = result.getInt("seq");

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer id ultimo viaje, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return ultimoCod;
    }

    /**
     * Inserts a user with nombre and password stored exactly as the Usuario returns them. Only
     * tipo is lowercased, so names and passwords keep their case, unlike the text in most other
     * tables.
     */
    public void guardarUsuario(Usuario usuario) {
        try {
            PreparedStatement st = conexion.prepareStatement("insert into usuarios(nombre, password, tipo) values (?,?,?)");
            st.setString(1, usuario.getNombre());
            st.setString(2, usuario.getPassword());
            st.setString(3, usuario.getTipo().toLowerCase());
            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer la base de datos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Rewrites nombre, password and tipo of the user whose cod equals usuario.getCod(). It follows
     * the same case rules as guardarUsuario: tipo is lowercased and the other two are kept as
     * given.
     */
    public void actualizarUsuario(Usuario usuario) {
        try {
            PreparedStatement st = conexion.prepareStatement("update usuarios set nombre = ?, password = ?, tipo = ?" + " where cod = '" + usuario.getCod() + "'");

            st.setString(1, usuario.getNombre());
            st.setString(2, usuario.getPassword());
            st.setString(3, usuario.getTipo().toLowerCase());
            st.execute();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer la base de datos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Maps every row of usuarios, including the password column as stored, into new Usuario
     * objects. It returns an empty list for an empty table.
     */
    public ArrayList<Usuario> getUsuarios() {
        ArrayList<Usuario> usuarios = new ArrayList();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from usuarios");
            result = st.executeQuery();
            while (result.next()) {
                Usuario usuario = new Usuario();
                usuario.setCod(result.getInt("cod"));
                usuario.setNombre(result.getString("nombre"));
                usuario.setPassword(result.getString("password"));
                usuario.setTipo(result.getString("tipo"));
                usuarios.add(usuario);
            }

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar usuarios de la BD, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return usuarios;
    }

    /**
     * Reads one user by cod. On an SQLException it returns the Usuario with only the fields set
     * before the failure.
     */
    public Usuario getUsuarioPorCod(int cod) {
        Usuario usuario = new Usuario();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from usuarios where cod = '" + cod + "'");
            result = st.executeQuery();

            usuario.setCod(result.getInt("cod"));
            usuario.setNombre(result.getString("nombre"));
            usuario.setPassword(result.getString("password"));
            usuario.setTipo(result.getString("tipo"));

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer la base de datos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return usuario;
    }

    /**
     * Deletes the user with that cod, or nothing if the cod is absent.
     */
    public void eliminarUsuarioPorCod(int cod) {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from usuarios where cod = '" + cod + "'");
            st.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer la base de datos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Binds seventeen values in column order. The client code goes to column codcli, not
     * codcliente as in viajes. fecha, fechareserva, hora and horareserva are stored as given,
     * while the other text, including usuario, is lowercased. This is the opposite of viajes,
     * where usuario keeps its case. The eleven lowercased getters must be non-null.
     */
    public void guardarReserva(Reserva r) {
        try {
            PreparedStatement st = conexion.prepareStatement("insert into reservas(codcli, origen, destino, locdest,"
                    + " espera, moto, solicitante, fecha, fechareserva, hora, horareserva, obs, tipo, usuario, a1,a2,a3) "
                    + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            st.setInt(1, r.getCodCliente());
            st.setString(2, r.getOrigen().toLowerCase());
            st.setString(3, r.getDestino().toLowerCase());
            st.setString(4, r.getLocDest().toLowerCase());
            st.setString(5, r.getEspera().toLowerCase());
            st.setString(6, r.getMoto().toLowerCase());
            st.setString(7, r.getSolicitante().toLowerCase());
            st.setString(8, r.getFecha());
            st.setString(9, r.getFechaReserva());
            st.setString(10, r.getHora());
            st.setString(11, r.getHoraReserva());
            st.setString(12, r.getObs().toLowerCase());
            st.setString(13, r.getTipo().toLowerCase());
            st.setString(14, r.getUsuario().toLowerCase());
            st.setString(15, r.getA1().toLowerCase());
            st.setString(16, r.getA2().toLowerCase());
            st.setString(17, r.getA3().toLowerCase());

            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al guardar viaje en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Maps every row of reservas into a new Reserva, reading the client code from codcli. The
     * query has no ORDER BY. It returns an empty list for an empty table.
     */
    public ArrayList<Reserva> getReservas() {
        ArrayList<Reserva> reservas = new ArrayList();
        ResultSet result = null;

        try {
            PreparedStatement st = conexion.prepareStatement("select * from reservas");
            result = st.executeQuery();
            while (result.next()) {
                Reserva r = new Reserva();
                r.setCod(result.getInt("cod"));
                r.setCodCliente(result.getInt("codcli"));
                r.setOrigen(result.getString("origen"));
                r.setDestino(result.getString("destino"));
                r.setLocDest(result.getString("locdest"));
                r.setEspera(result.getString("espera"));
                r.setMoto(result.getString("moto"));
                r.setSolicitante(result.getString("solicitante"));
                r.setFecha(result.getString("fecha"));
                r.setFechaReserva(result.getString("fechareserva"));
                r.setHora(result.getString("hora"));
                r.setHoraReserva(result.getString("horareserva"));
                r.setObs(result.getString("obs"));
                r.setTipo(result.getString("tipo"));
                r.setUsuario(result.getString("usuario"));
                r.setA1(result.getString("a1"));
                r.setA2(result.getString("a2"));
                r.setA3(result.getString("a3"));

                reservas.add(r);
            }
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar reservas de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return reservas;
    }

    /**
     * Rewrites every column except cod of the reservation whose cod equals r.getCod(). It uses the
     * same order and case rules as guardarReserva, so adding a column means changing both the SQL
     * text and the parameter indexes.
     */
    public void actualizarReserva(Reserva r) {

        try {
            PreparedStatement st = conexion.prepareStatement("update reservas set codcli = ?,"
                    + " origen = ?,destino = ?, locdest = ?, espera = ?, moto = ?, "
                    + "solicitante = ?, fecha = ?, fechareserva = ?, hora = ?, horareserva = ?, obs = ?, tipo = ?, usuario = ?, a1 = ?, a2 = ?, a3 = ? where cod = '" + r.getCod() + "'");

            st.setInt(1, r.getCodCliente());
            st.setString(2, r.getOrigen().toLowerCase());
            st.setString(3, r.getDestino().toLowerCase());
            st.setString(4, r.getLocDest().toLowerCase());
            st.setString(5, r.getEspera().toLowerCase());
            st.setString(6, r.getMoto().toLowerCase());
            st.setString(7, r.getSolicitante().toLowerCase());
            st.setString(8, r.getFecha());
            st.setString(9, r.getFechaReserva());
            st.setString(10, r.getHora());
            st.setString(11, r.getHoraReserva());
            st.setString(12, r.getObs().toLowerCase());
            st.setString(13, r.getTipo().toLowerCase());
            st.setString(14, r.getUsuario().toLowerCase());
            st.setString(15, r.getA1().toLowerCase());
            st.setString(16, r.getA2().toLowerCase());
            st.setString(17, r.getA3().toLowerCase());

            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al actualizar reserva en la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Reads one reservation by cod into a new Reserva. On an SQLException it returns the object
     * with only the fields set before the failure.
     */
    public Reserva getReservaPorCod(int cod) {
        Reserva r = new Reserva();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from reservas where cod = '" + cod + "'");
            result = st.executeQuery();
            r.setCod(result.getInt("cod"));
            r.setCodCliente(result.getInt("codcli"));
            r.setOrigen(result.getString("origen"));
            r.setDestino(result.getString("destino"));
            r.setLocDest(result.getString("locdest"));
            r.setEspera(result.getString("espera"));
            r.setMoto(result.getString("moto"));
            r.setSolicitante(result.getString("solicitante"));
            r.setFecha(result.getString("fecha"));
            r.setFechaReserva(result.getString("fechareserva"));
            r.setHora(result.getString("hora"));
            r.setHoraReserva(result.getString("horareserva"));
            r.setObs(result.getString("obs"));
            r.setTipo(result.getString("tipo"));
            r.setUsuario(result.getString("usuario"));
            r.setA1(result.getString("a1"));
            r.setA2(result.getString("a2"));
            r.setA3(result.getString("a3"));

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar reserva de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
        return r;
    }

    /**
     * Deletes the reservation with that cod, or nothing if the cod is absent.
     */
    public void eliminarReservaPorCod(int cod) {
        try {
            PreparedStatement st = conexion.prepareStatement("delete from reservas where cod = '" + cod + "'");
            st.executeUpdate();
        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al borrar reserva de la BD.\n" + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);

        }
    }

    /**
     * Writes all twenty-three option values into the row whose id is '1', and touches no other
     * row. If that row does not exist, nothing is updated and no error is shown. codmotomflex and
     * licinactiva are bound as ints, the other twenty-one values are bound as text, and nothing is
     * lowercased here.
     */
    public void actualizarOpciones(Opciones opciones) {
        try {
            PreparedStatement st = conexion.prepareStatement("update opciones "
                    + "set c1 = ?, c2 = ?, c3 = ?, c4 = ?, c5 = ?, tfechas = ?, "
                    + "ocerrados = ?, colorear = ?, aux1 = ?, aux2 = ?, aux3 = ?, aux4 = ?, "
                    + "aux5 = ?, aux6 = ?, aux7 = ?, motd = ?, impticketasig = ?, codmotomflex = ?, "
                    + "colorres = ?, colorusuarios = ?, serial = ?, licinactiva = ?, motivoinactiva = ? "
                    + "where id = '1'");
            st.setString(1, opciones.getC1());
            st.setString(2, opciones.getC2());
            st.setString(3, opciones.getC3());
            st.setString(4, opciones.getC4());
            st.setString(5, opciones.getC5());
            st.setString(6, opciones.getTfechas());
            st.setString(7, opciones.getOcerrados());
            st.setString(8, opciones.getColorear());
            st.setString(9, opciones.getAux1());
            st.setString(10, opciones.getAux2());
            st.setString(11, opciones.getAux3());
            st.setString(12, opciones.getAux4());
            st.setString(13, opciones.getAux5());
            st.setString(14, opciones.getAux6());
            st.setString(15, opciones.getAux7());
            st.setString(16, opciones.getMotd());
            st.setString(17, opciones.getImpTicketAsig());
            st.setInt(18, opciones.getCodMotoMFlex());
            st.setString(19, opciones.getColorRes());
            st.setString(20, opciones.getColorUsers());
            st.setString(21, opciones.getSerial());
            st.setInt(22, opciones.getLicInactiva());
            st.setString(23, opciones.getMotivoInactiva());

            st.execute();

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al leer la base de datos, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Selects every row of opciones with no where clause and copies each one into the same
     * Opciones. With several rows, the last row read wins, and it may not be the id 1 row that
     * actualizarOpciones writes. With no rows, the Opciones is returned as constructed.
     */
    public Opciones getOpciones() {
        Opciones opciones = new Opciones();
        ResultSet result = null;
        try {
            PreparedStatement st = conexion.prepareStatement("select * from opciones");
            result = st.executeQuery();

            // Each iteration overwrites all twenty-three fields, so no value from an earlier row
            // survives into the returned object.
            while (result.next()) {

                opciones.setC1(result.getString("c1"));
                opciones.setC2(result.getString("c2"));
                opciones.setC3(result.getString("c3"));
                opciones.setC4(result.getString("c4"));
                opciones.setC5(result.getString("c5"));
                opciones.setTfechas(result.getString("tfechas"));
                opciones.setOcerrados(result.getString("ocerrados"));
                opciones.setColorear(result.getString("colorear"));
                opciones.setAux1(result.getString("aux1"));
                opciones.setAux2(result.getString("aux2"));
                opciones.setAux3(result.getString("aux3"));
                opciones.setAux4(result.getString("aux4"));
                opciones.setAux5(result.getString("aux5"));
                opciones.setAux6(result.getString("aux6"));
                opciones.setAux7(result.getString("aux7"));
                opciones.setMotd(result.getString("motd"));
                opciones.setImpTicketAsig(result.getString("impticketasig"));
                opciones.setCodMotoMFlex(result.getInt("codmotomflex"));
                opciones.setColorRes(result.getString("colorres"));
                opciones.setColorUsers(result.getString("colorusuarios"));
                opciones.setSerial(result.getString("serial"));
                opciones.setLicInactiva(result.getInt("licinactiva"));
                opciones.setMotivoInactiva(result.getString("motivoinactiva"));

            }

        } catch (SQLException ex) {
            JOptionPane.showMessageDialog(null, "Error al cargar opciones de la BD, por favor reinicie el programa." + ex.getMessage(), "Error, reinicie el programa", JOptionPane.ERROR_MESSAGE);
        }
        return opciones;
    }

}
