/*
 * Stand-in for br.com.adilson.util.PrinterMatrix, which no registry here serves. Only the members
 * that controlador.ImpresionTicket calls: a grid of text rows and columns (numbered from 1) that
 * is filled line by line and written to a plain text file for the ticket printer.
 */
package br.com.adilson.util;

import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Arrays;

public class PrinterMatrix {

    private char[][] grid = new char[0][0];

    public void setOutSize(int filas, int columnas) {
        grid = new char[filas][columnas];
        for (char[] fila : grid) {
            Arrays.fill(fila, ' ');
        }
    }

    /** Writes text from column colIni, wrapping at colFin onto the next rows up to filaFin. */
    public void printTextWrap(int filaIni, int filaFin, int colIni, int colFin, String texto) {
        int fila = filaIni;
        int col = Math.max(colIni, 1);
        for (char c : texto.toCharArray()) {
            if (col > colFin) {
                fila++;
                col = Math.max(colIni, 1);
            }
            if (fila > filaFin) {
                return;
            }
            poner(fila, col++, c);
        }
    }

    /** Repeats the first character of texto from column colIni to colFin of one row. */
    public void printCharAtCol(int fila, int colIni, int colFin, String texto) {
        for (int col = colIni; col <= colFin; col++) {
            poner(fila, col, texto.charAt(0));
        }
    }

    public void toFile(String archivo) throws FileNotFoundException {
        try (PrintWriter out = new PrintWriter(archivo)) {
            for (char[] fila : grid) {
                out.println(new String(fila).replaceAll("\\s+$", ""));
            }
        }
    }

    private void poner(int fila, int col, char c) {
        if (fila >= 1 && fila <= grid.length && col >= 1 && col <= grid[fila - 1].length) {
            grid[fila - 1][col - 1] = c;
        }
    }
}
