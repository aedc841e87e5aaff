package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo1.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 10 of the musculo 1 list: the group's TRX exercises, with the reps and sets of R5M6Activity. */
public class R10M1Activity extends RutinaActivity {

    public R10M1Activity() {
        cabecera(R.string.musculo_1, R.drawable.rutina_10, R.string.rutinas10);
        ejercicios("18", "1", 3, 13, 16, 17, 18);
    }
}
