/*
 * Holds a static, ordered list of seven routine days, each pairing a string resource id for the
 * name with a drawable resource id for the picture.
 */
package com.dalnetor.trxsuspensionworkouts.MiRutina;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class DatosMiRutina {
    /**
     * Both fields store resource ids, not text or bitmaps.
     */
    private int nombre;
    private int imagen;

    public DatosMiRutina(int nombre, int imagen) {
        this.nombre = nombre;
        this.imagen = imagen;
    }

    public int getNombre() {
        return nombre;
    }

    public int getImagen() {
        return imagen;
    }

    /**
     * Filled once by the static block when the class loads; the list order fixes the positions the
     * adapter switches on.
     */
    public static final List<DatosMiRutina> MYRUTINA = new ArrayList<DatosMiRutina>();

    static {
        MYRUTINA.add(new DatosMiRutina(R.string.dia1, R.drawable.dia1));
        MYRUTINA.add(new DatosMiRutina(R.string.dia2, R.drawable.dia2));
        MYRUTINA.add(new DatosMiRutina(R.string.dia3, R.drawable.dia3));
        MYRUTINA.add(new DatosMiRutina(R.string.dia4, R.drawable.dia4));
        MYRUTINA.add(new DatosMiRutina(R.string.dia5, R.drawable.dia5));
        MYRUTINA.add(new DatosMiRutina(R.string.dia6, R.drawable.dia6));
        MYRUTINA.add(new DatosMiRutina(R.string.dia7, R.drawable.dia7));
    }

}
