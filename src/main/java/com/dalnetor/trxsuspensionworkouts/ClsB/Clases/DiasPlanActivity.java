package com.dalnetor.trxsuspensionworkouts.ClsB.Clases;

import android.app.Activity;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ListaActivity;
import com.dalnetor.trxsuspensionworkouts.MainActivity;
import com.dalnetor.trxsuspensionworkouts.R;

/**
 * The training days of a plan (Clases4..6) at one level. The plans share their days' titles and
 * descriptions, as the days' own start screens show them; a plan has the first 5, 11 or 15 days.
 * Back returns to the start, as from the class screens.
 */
public abstract class DiasPlanActivity extends ListaActivity {

    private static final int[] DIAS = {R.string.dia1, R.string.dia3, R.string.dia5, R.string.dia7, R.string.dia9,
            R.string.dia11, R.string.dia13, R.string.dia15, R.string.dia17, R.string.dia19, R.string.dia21,
            R.string.dia22, R.string.dia24, R.string.dia27, R.string.dia30};
    private static final int[] DESCS = {R.string.Desc_clases_b_10, R.string.Desc_clases_b_02,
            R.string.Desc_clases_b_18, R.string.Desc_clases_b_22, R.string.Desc_clases_b_01,
            R.string.Desc_clases_b_12, R.string.Desc_clases_b_17, R.string.Desc_clases_b_03,
            R.string.Desc_clases_b_11, R.string.Desc_clases_b_19, R.string.Desc_clases_b_13,
            R.string.Desc_clases_b_01, R.string.Desc_clases_b_01, R.string.Desc_clases_b_11,
            R.string.Desc_clases_b_12};

    /** The plan's title and image, the level, and the days' start screens in order. */
    @SafeVarargs
    protected final void dias(int plan, int nivel, int image, Class<? extends Activity>... dias) {
        cabecera(plan, nivel, image, MainActivity.class);
        for (int i = 0; i < dias.length; i++) {
            fila(DIAS[i], DESCS[i], image, dias[i]);
        }
    }
}
