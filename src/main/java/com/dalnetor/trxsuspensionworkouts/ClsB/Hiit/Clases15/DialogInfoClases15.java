/*
 * Builds the Clase15Activity info dialog from one 35-second duration and two parallel arrays of
 * seven entries each: exercise string resources and their Gifs keys.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases15;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase15Activity: its 7 exercises of 35 s. */
public class DialogInfoClases15 extends DialogInfoClases {

    public DialogInfoClases15(Context context) {
        // Index i in both arrays is exercise i+1. trx_10 and trx_17 alternate three times, then
        // trx_18 comes last, the same order the step classes follow.
        super(context, 35, new int[]{R.string.trx_10, R.string.trx_17, R.string.trx_10, R.string.trx_17, R.string.trx_10, R.string.trx_17, R.string.trx_18},
                new String[]{Gifs.trx_10, Gifs.trx_17, Gifs.trx_10, Gifs.trx_17, Gifs.trx_10, Gifs.trx_17, Gifs.trx_18});
    }
}
