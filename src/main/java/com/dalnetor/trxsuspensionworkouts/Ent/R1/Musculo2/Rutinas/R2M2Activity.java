package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 2 of the musculo 2 list: the group's TRX exercises, with the reps and sets of R6M2Activity. */
public class R2M2Activity extends RutinaActivity {

    public R2M2Activity() {
        cabecera(R.string.musculo_2, R.drawable.rutina_2, R.string.rutinas2);
        ejercicios("15", "2", 2, 6, 12, 13, 14, 22, 24);
    }
}
