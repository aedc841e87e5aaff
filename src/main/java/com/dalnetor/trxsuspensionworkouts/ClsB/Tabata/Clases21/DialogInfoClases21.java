/*
 * Fills the Clase21 info dialog with fixed exercise data for DialogInfoClases. The step classes
 * create it through the DialogInfoClases21::new reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Tabata.Clases21;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase21Activity: its 8 exercises of 20 s. */
public class DialogInfoClases21 extends DialogInfoClases {

    public DialogInfoClases21(Context context) {
        // Parallel arrays: index i of the names pairs with index i of the Gifs. Their order
        // follows the steps, trx_11 first through trx_21 eighth, and 20 matches each exercise
        // step's seconds.
        super(context, 20, new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_07, R.string.trx_03, R.string.trx_18, R.string.trx_13, R.string.trx_12, R.string.trx_21},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_07, Gifs.trx_03, Gifs.trx_18, Gifs.trx_13, Gifs.trx_12, Gifs.trx_21});
    }
}
