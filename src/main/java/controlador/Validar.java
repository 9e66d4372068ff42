/*
 * Static checks run before a record is registered: a key-format test that returns true or false,
 * and three name checks that either return true or throw a RuntimeException whose message
 * describes the problem. The name checks compare without regard to case against the shared lists
 * in Principal, so callers must catch the exception to show its message.
 */
package controlador;

import modelo.Cliente;
import modelo.Moto;
import modelo.Usuario;

import vista.Principal;

public class Validar {
    
    /**
     * Checks only the first 12 characters: position 0 must be G, 1 must be D, 11 must be M, even
     * positions 2 to 10 must be digits and odd positions 3 to 9 letters. Extra characters are
     * ignored, and a null or shorter key throws inside the try and yields false; for example, a
     * 3-character key fails on reading index 3.
     */
    public static boolean keyMotomensajeria(String key){
        boolean valid = true;
        try{
            StringBuilder keyValidate = new StringBuilder(key);
            for(int i=0; i < 12; i++){

                if(i == 0){
                    if(keyValidate.charAt(i) != 'G'){
                        valid = false;
                    }
                }else if(i == 1){
                    if(keyValidate.charAt(i) != 'D'){
                        valid = false;
                    }        
                }else if(i == 11){
                    if(keyValidate.charAt(i) != 'M'){
                        valid = false;
                    }
                }else if(i % 2 == 0){
                    if(!Character.isDigit(keyValidate.charAt(i))){
                        valid = false;
                    }
                }else{
                    if(!Character.isAlphabetic(keyValidate.charAt(i))){
                        valid = false;
                    }
                }

            }
        }catch(Exception e){
            valid = false;
        }
        
        return valid;
    }
    
    public static boolean nombreUsuario(String nombre){
        
        // A null name throws NullPointerException here instead of one of these messages.
        if(nombre.equalsIgnoreCase("")){
            throw new RuntimeException("Debe ingresar un nombre.");
        }else if(nombre.contains(" ")){
            throw new RuntimeException("El nombre no puede contener espacios.");
        }else {
            for(Usuario u : Principal.usuarios){
                if(u.getNombre().equalsIgnoreCase(nombre)){
                    throw new RuntimeException("El nombre ya se encuentra registrado.");
                }
            }
        }
        return true;
    }
    
    public static boolean nombreVehiculo(String nombre){
        
        // Unlike nombreUsuario, this check allows spaces in the name.
        if(nombre.equalsIgnoreCase("")){
            throw new RuntimeException("Debe ingresar un nombre.");
        }else {
            for(Moto u : Principal.motos){
                if(u.getNombre().equalsIgnoreCase(nombre)){
                    throw new RuntimeException("El nombre ya se encuentra registrado.");
                }
            }
        }
        return true;
    }
    
    public static boolean nombreCliente(String nombre){
        
        if(nombre.equalsIgnoreCase("")){
            throw new RuntimeException("Debe ingresar un nombre.");
        }else {
            for(Cliente u : Principal.clientes){
                if(u.getNombre().equalsIgnoreCase(nombre)){
                    throw new RuntimeException("El nombre ya se encuentra registrado.");
                }
            }
        }
        return true;
    }
}
