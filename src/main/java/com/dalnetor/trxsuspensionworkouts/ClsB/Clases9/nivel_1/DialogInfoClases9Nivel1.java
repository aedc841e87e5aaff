/*
 * Supplies DialogInfoClases with the exercise list of Clases9 level 1. Each step hands it over as
 * a constructor reference, so it is built only when a Context is supplied.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_1;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase9ActivityNivel_1: its 8 exercises of 30 s. */
public class DialogInfoClases9Nivel1 extends DialogInfoClases {

    public DialogInfoClases9Nivel1(Context context) {
        // The two arrays hold one string id and one Gifs entry per exercise. Each has 8 entries,
        // the same as the count every step passes to routine.
        super(context, 30, new int[]{R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01},
                new String[]{Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01});
    }
}
