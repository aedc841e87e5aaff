package com.dalnetor.trxsuspensionworkouts.Ent.R8;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.R8.Dias.R2Dia2Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R8.Dias.R2Dia30Activityy;
import com.dalnetor.trxsuspensionworkouts.R;

/** The days of plan 8 that have their own screen; a tap opens the day's exercises. */
public class Rutina8Activity extends ListaActivity {

    public Rutina8Activity() {
        cabecera(R.string.rutina8, R.string.rutina8, R.drawable.rutina_8, null);
        fila(R.string.dia2, R.string.rutina8, R.drawable.rutina_8, R2Dia2Activityy.class);
        fila(R.string.dia30, R.string.rutina8, R.drawable.rutina_8, R2Dia30Activityy.class);
    }
}
