package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo3.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 2 of the musculo 3 list: the group's TRX exercises, with the reps and sets of R4M3Activity. */
public class R2M3Activity extends RutinaActivity {

    public R2M3Activity() {
        cabecera(R.string.musculo_12, R.drawable.rutina_4, R.string.rutinas2);
        ejercicios("15", "4", 1, 6, 7, 8, 9, 10, 11, 12, 14, 15, 20, 21, 26);
    }
}
