/*
 * Routine 8 of the Rutina2 list, using the same header string and image resource as the other
 * routines in this package.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 8 of the Rutina2 list: the exercises of Rutina2R5Activity. */
public class Rutina2R8Activity extends RutinaActivity {

    public Rutina2R8Activity() {
        cabecera(R.string.rutina2, R.drawable.rutina_2, R.string.rutinas8);
        ejercicios("18", "4", 2, 3, 13);
        ejercicios("15", "1", 1, 6, 7, 8, 9, 10, 11, 12, 14, 15, 20, 21, 26);
    }
}
