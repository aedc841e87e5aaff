/*
 * Builds the info dialog of Clase6Nivel2Entreno4 by handing fixed exercise tables to
 * DialogInfoClases.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_4;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel2Entreno4. */
public class DialogInfoClases6Nivel2Entreno4 extends DialogInfoClases {

    public DialogInfoClases6Nivel2Entreno4(Context context) {
        // Eight strings and eight gifs, the i-th of each naming the same exercise, in the order
        // MainActivity1 to MainActivity15 run them; 20 equals the value the exercise steps pass to
        // step.
        super(context, 20,
                new int[]{R.string.trx_17, R.string.trx_09, R.string.trx_03, R.string.trx_18, R.string.trx_13, R.string.trx_12,
                R.string.trx_19, R.string.trx_10},
                new String[]{Gifs.trx_17, Gifs.trx_09, Gifs.trx_03, Gifs.trx_18, Gifs.trx_13, Gifs.trx_12, Gifs.trx_19, Gifs.trx_10});
    }
}
