package com.dalnetor.trxsuspensionworkouts.Ent.R9;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Dias.R3Dia9Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R9.Dias.R3Dia30Activityy;
import com.dalnetor.trxsuspensionworkouts.R;

/** The days of plan 9 that have their own screen; a tap opens the day's exercises. */
public class Rutina9Activity extends ListaActivity {

    public Rutina9Activity() {
        cabecera(R.string.rutina9, R.string.rutina9, R.drawable.rutina_9, null);
        fila(R.string.dia9, R.string.rutina9, R.drawable.rutina_9, R3Dia9Activityy.class);
        fila(R.string.dia30, R.string.rutina9, R.drawable.rutina_9, R3Dia30Activityy.class);
    }
}
