package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo4.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 9 of the musculo 4 list: the group's TRX exercises, with the reps and sets of R5M4Activity. */
public class R9M4Activity extends RutinaActivity {

    public R9M4Activity() {
        cabecera(R.string.musculo_5, R.drawable.rutina_7, R.string.rutinas9);
        ejercicios("15", "1", 1, 6, 7, 8, 9, 10, 11, 12, 14, 15, 20, 21, 26);
    }
}
