/*
 * Builds the HIIT list from constructor calls alone: cabecera takes the HIIT title, description,
 * image and MainActivity, then each fila takes a title, a description, an image and the
 * start-screen class of one of the classes 10 to 17.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases10.Clase10Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases11.Clase11Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases12.Clase12Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases13.Clase13Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14.Clase14Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15.Clase15Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases16.Clase16Activity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases17.Clase17Activity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/** The HIIT classes 10 to 17; each opens its start screen, whose close returns here. */
public class ClaseHiitActivity extends ListaActivity {

    public ClaseHiitActivity() {
        // MainActivity is also the class Clase9ActivityNivel_3 passes to clase in the matching
        // position.
        cabecera(R.string.clases_b_hiit, R.string.Desc_clases_b_hiit, R.drawable.clases_b_10, MainActivity.class);
        // Every row passes the same clases_b_10 drawable, so rows differ only in their strings and
        // target class; adding a class needs its own fila call and import.
        fila(R.string.clases_b_10, R.string.Desc_clases_b_10, R.drawable.clases_b_10, Clase10Activity.class);
        fila(R.string.clases_b_11, R.string.Desc_clases_b_11, R.drawable.clases_b_10, Clase11Activity.class);
        fila(R.string.clases_b_12, R.string.Desc_clases_b_12, R.drawable.clases_b_10, Clase12Activity.class);
        fila(R.string.clases_b_13, R.string.Desc_clases_b_13, R.drawable.clases_b_10, Clase13Activity.class);
        fila(R.string.clases_b_14, R.string.Desc_clases_b_14, R.drawable.clases_b_10, Clase14Activity.class);
        fila(R.string.clases_b_15, R.string.Desc_clases_b_15, R.drawable.clases_b_10, Clase15Activity.class);
        fila(R.string.clases_b_16, R.string.Desc_clases_b_16, R.drawable.clases_b_10, Clase16Activity.class);
        // The eight fila calls cover Clase10Activity to Clase17Activity in number order.
        fila(R.string.clases_b_17, R.string.Desc_clases_b_17, R.drawable.clases_b_10, Clase17Activity.class);
    }
}
