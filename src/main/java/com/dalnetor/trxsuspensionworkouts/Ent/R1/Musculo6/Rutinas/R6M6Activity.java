package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo6.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 6 of the musculo 6 list: the group's TRX exercises, with the reps and sets of R5M6Activity. */
public class R6M6Activity extends RutinaActivity {

    public R6M6Activity() {
        cabecera(R.string.musculo_7, R.drawable.rutina_5, R.string.rutinas6);
        ejercicios("18", "1", 2, 3, 13, 14, 16, 17, 18, 22, 24);
    }
}
