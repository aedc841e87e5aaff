/*
 * Routine 3 of the Rutina2 list; each ejercicios call pairs its two strings with every number that
 * follows them in that same call.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R2.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 3 of the Rutina2 list: the exercises of Rutina2R4Activity. */
public class Rutina2R3Activity extends RutinaActivity {

    public Rutina2R3Activity() {
        cabecera(R.string.rutina2, R.drawable.rutina_2, R.string.rutinas3);
        ejercicios("15", "4", 13, 14, 22);
        ejercicios("20", "4", 11, 12, 14);
    }
}
