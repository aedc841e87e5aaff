/*
 * Builds the Tabata list screen from one cabecera call and five fila calls to ListaActivity. Each
 * call passes a title string, a description string, a drawable and an activity class.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18.Clase18Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases19.Clase19Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20.Clase20Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21.Clase21Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases22.Clase22Activity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The Tabata classes 18 to 22; each opens its start screen, whose close returns here. */
public class ClaseTabataActivity extends ListaActivity {

    public ClaseTabataActivity() {
        // The header's class argument is MainActivity, not a class screen. All six calls use
        // clases_b_11, the same image Clase18Activity's steps pass to routine.
        cabecera(R.string.clases_b_tabata, R.string.Desc_clases_b_tabata, R.drawable.clases_b_11, MainActivity.class);
        // Rows are added in call order, classes 18 to 22. Each pairs a clases_b string with its
        // Desc_clases_b description.
        fila(R.string.clases_b_18, R.string.Desc_clases_b_18, R.drawable.clases_b_11, Clase18Activity.class);
        fila(R.string.clases_b_19, R.string.Desc_clases_b_19, R.drawable.clases_b_11, Clase19Activity.class);
        fila(R.string.clases_b_20, R.string.Desc_clases_b_20, R.drawable.clases_b_11, Clase20Activity.class);
        fila(R.string.clases_b_21, R.string.Desc_clases_b_21, R.drawable.clases_b_11, Clase21Activity.class);
        fila(R.string.clases_b_22, R.string.Desc_clases_b_22, R.drawable.clases_b_11, Clase22Activity.class);
    }
}
