package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo5.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 4 of the musculo 5 list: the group's TRX exercises, with the reps and sets of R8M5Activity. */
public class R4M5Activity extends RutinaActivity {

    public R4M5Activity() {
        cabecera(R.string.musculo_6, R.drawable.rutina_3, R.string.rutinas4);
        ejercicios("15", "3", 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 25, 26);
    }
}
