/*
 * Routine 2 of the Rutina2 list, set up entirely in the constructor so the data is in place before
 * any lifecycle method of the activity runs.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 2 of the Rutina2 list: the exercises of Rutina2R4Activity. */
public class Rutina2R2Activity extends RutinaActivity {

    public Rutina2R2Activity() {
        cabecera(R.string.rutina2, R.drawable.rutina_2, R.string.rutinas2);
        ejercicios("15", "4", 13, 14, 22);
        ejercicios("20", "4", 11, 12, 14);
    }
}
