/*
 * Gives the Clase14Activity info dialog its exercise list, passed to DialogInfoClases as a 35 s
 * duration and two parallel arrays.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Hiit.Clases14;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase14Activity: its 10 exercises of 35 s. */
public class DialogInfoClases14 extends DialogInfoClases {

    public DialogInfoClases14(Context context) {
        // Entry i of the string array and entry i of the gif array name the same exercise, in the
        // order the Clases14 steps run. Change both arrays together and keep them the same length
        // (ten entries now).
        super(context, 35, new int[]{R.string.trx_25, R.string.trx_26, R.string.trx_21, R.string.trx_07, R.string.trx_17, R.string.trx_12, R.string.trx_06, R.string.trx_13, R.string.trx_03, R.string.trx_15},
                new String[]{Gifs.trx_25, Gifs.trx_26, Gifs.trx_21, Gifs.trx_07, Gifs.trx_17, Gifs.trx_12, Gifs.trx_06, Gifs.trx_13, Gifs.trx_03, Gifs.trx_15});
    }
}
