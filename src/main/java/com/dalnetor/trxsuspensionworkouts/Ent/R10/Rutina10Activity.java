/*
 * Builds the plan 10 day list entirely in the constructor: one header call, then one row call per
 * day, each row naming the activity class to start. Only days 6, 7, 25, 26 and 30 get a row.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R10;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias.R4Dia6Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias.R4Dia7Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias.R4Dia25Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias.R4Dia26Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R10.Dias.R4Dia30Activityy;
import com.dalnetor.trxsuspensionworkouts.R;

/** The days of plan 10 that have their own screen; a tap opens the day's exercises. */
public class Rutina10Activity extends ListaActivity {

    public Rutina10Activity() {
        // The header repeats the plan string in both text slots and passes null where each row
        // passes an activity class.
        cabecera(R.string.rutina10, R.string.rutina10, R.drawable.rutina_10, null);
        fila(R.string.dia6, R.string.rutina10, R.drawable.rutina_10, R4Dia6Activityy.class);
        fila(R.string.dia7, R.string.rutina10, R.drawable.rutina_10, R4Dia7Activityy.class);
        fila(R.string.dia25, R.string.rutina10, R.drawable.rutina_10, R4Dia25Activityy.class);
        fila(R.string.dia26, R.string.rutina10, R.drawable.rutina_10, R4Dia26Activityy.class);
        fila(R.string.dia30, R.string.rutina10, R.drawable.rutina_10, R4Dia30Activityy.class);
    }
}
