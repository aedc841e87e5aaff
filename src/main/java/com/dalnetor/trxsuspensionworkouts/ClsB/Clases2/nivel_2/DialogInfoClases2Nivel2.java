/*
 * Gives the info dialog of the Clase2ActivityNivel_2 routine its exercise duration and two
 * parallel lists of ten exercise names and animations, in one fixed order.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases2.nivel_2;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase2ActivityNivel_2: its 10 exercises of 40 s. */
public class DialogInfoClases2Nivel2 extends DialogInfoClases {

    public DialogInfoClases2Nivel2(Context context) {
        // These are the same names and animations in the same order as in DialogInfoClases2Nivel1;
        // only 40 differs from its 35.
        super(context, 40, new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_02, R.string.trx_01, R.string.trx_03, R.string.trx_04, R.string.trx_05, R.string.trx_06, R.string.trx_07, R.string.trx_08},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_02, Gifs.trx_01, Gifs.trx_03, Gifs.trx_04, Gifs.trx_05, Gifs.trx_06, Gifs.trx_07, Gifs.trx_08});
    }
}
