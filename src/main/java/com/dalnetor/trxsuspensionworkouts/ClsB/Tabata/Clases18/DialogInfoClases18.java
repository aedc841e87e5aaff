/*
 * Fills Clase18Activity's info dialog by passing a 20-second time and two parallel arrays,
 * exercise name strings and gifs, to DialogInfoClases.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases18;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase18Activity: its 8 exercises of 20 s. */
public class DialogInfoClases18 extends DialogInfoClases {

    public DialogInfoClases18(Context context) {
        // Eight entries in each array, in step order: trx_11, trx_15 and trx_02 match exercises 1
        // to 3, and the rest match what Pause_4 to Pause_15 preview.
        super(context, 20, new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_02, R.string.trx_01, R.string.trx_03, R.string.trx_04, R.string.trx_05, R.string.trx_06},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_02, Gifs.trx_01, Gifs.trx_03, Gifs.trx_04, Gifs.trx_05, Gifs.trx_06});
    }
}
