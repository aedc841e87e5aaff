/*
 * Builds the plan 7 day list in the constructor: a header, then six rows for days 6, 7, 9, 26, 27
 * and 30, each naming the activity class its row starts.
 */
package com.dalnetor.trxsuspensionworkouts.Ent.R7;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia6Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia7Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia9Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia26Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia27Activityy;
import com.dalnetor.trxsuspensionworkouts.Ent.R7.Dias.R1Dia30Activityy;
import com.dalnetor.trxsuspensionworkouts.R;

/** The days of plan 7 that have their own screen; a tap opens the day's exercises. */
public class Rutina7Activity extends ListaActivity {

    public Rutina7Activity() {
        // The header uses the plan string for both text slots and passes null where a row gives
        // the class to open.
        cabecera(R.string.rutina7, R.string.rutina7, R.drawable.rutina_7, null);
        // Every row repeats the plan 7 string and image; only the day string and the target class
        // change from row to row.
        fila(R.string.dia6, R.string.rutina7, R.drawable.rutina_7, R1Dia6Activityy.class);
        fila(R.string.dia7, R.string.rutina7, R.drawable.rutina_7, R1Dia7Activityy.class);
        fila(R.string.dia9, R.string.rutina7, R.drawable.rutina_7, R1Dia9Activityy.class);
        fila(R.string.dia26, R.string.rutina7, R.drawable.rutina_7, R1Dia26Activityy.class);
        fila(R.string.dia27, R.string.rutina7, R.drawable.rutina_7, R1Dia27Activityy.class);
        fila(R.string.dia30, R.string.rutina7, R.drawable.rutina_7, R1Dia30Activityy.class);
    }
}
