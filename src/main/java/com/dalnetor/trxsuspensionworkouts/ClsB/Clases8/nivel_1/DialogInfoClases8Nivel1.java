/*
 * Supplies the info dialog for this level, handing fixed data straight to the DialogInfoClases
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases8.nivel_1;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase8ActivityNivel_1: its 10 exercises of 30 s. */
public class DialogInfoClases8Nivel1 extends DialogInfoClases {

    public DialogInfoClases8Nivel1(Context context) {
        // Both arrays have ten entries, the same count as the ejercicio calls of
        // Clase8ActivityNivel_1; 30 is the one value given for all.
        super(context, 30, new int[]{R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01},
                new String[]{Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01});
    }
}
