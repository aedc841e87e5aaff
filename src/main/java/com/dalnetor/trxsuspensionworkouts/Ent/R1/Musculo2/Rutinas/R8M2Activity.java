package com.dalnetor.trxsuspensionworkouts.Ent.R1.Musculo2.Rutinas;

import com.dalnetor.trxsuspensionworkouts.Ent.Datos.RutinaActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** Routine 8 of the musculo 2 list: the group's TRX exercises, with the reps and sets of R7M2Activity. */
public class R8M2Activity extends RutinaActivity {

    public R8M2Activity() {
        cabecera(R.string.musculo_2, R.drawable.rutina_2, R.string.rutinas8);
        ejercicios("15", "1", 2, 6, 12, 13, 14, 22, 24);
    }
}
