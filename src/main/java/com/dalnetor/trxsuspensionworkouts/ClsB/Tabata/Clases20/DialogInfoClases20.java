/*
 * Builds the info dialog for Clase20Activity from a 20 s duration and parallel name and gif
 * arrays. The step classes create it through DialogInfoClases20::new.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases20;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase20Activity: its 8 exercises of 20 s. */
public class DialogInfoClases20 extends DialogInfoClases {

    public DialogInfoClases20(Context context) {
        // trx_02 sits at positions 2 and 8 of both arrays, as in Clase20Activity's list of
        // exercises.
        super(context, 20, new int[]{R.string.trx_01, R.string.trx_02, R.string.trx_17, R.string.trx_07, R.string.trx_20, R.string.trx_11, R.string.trx_15, R.string.trx_02},
                new String[]{Gifs.trx_01, Gifs.trx_02, Gifs.trx_17, Gifs.trx_07, Gifs.trx_20, Gifs.trx_11, Gifs.trx_15, Gifs.trx_02});
    }
}
