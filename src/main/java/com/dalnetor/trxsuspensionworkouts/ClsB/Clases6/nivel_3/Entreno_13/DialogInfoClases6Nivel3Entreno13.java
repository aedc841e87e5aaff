/*
 * Builds the info dialog for training 13 by handing fixed exercise data to DialogInfoClases.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_3.Entreno_13;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel3Entreno13. */
public class DialogInfoClases6Nivel3Entreno13 extends DialogInfoClases {

    public DialogInfoClases6Nivel3Entreno13(Context context) {
        // The 20 equals the seconds in each ejercicio call. Both arrays hold eight entries, in the
        // order of those calls, so adding or removing an exercise means editing both arrays and
        // the training class together.
        super(context, 20,
                new int[]{R.string.trx_15, R.string.trx_15, R.string.trx_15, R.string.trx_15, R.string.trx_15, R.string.trx_15,
                R.string.trx_15, R.string.trx_15},
                new String[]{Gifs.trx_15, Gifs.trx_15, Gifs.trx_15, Gifs.trx_15, Gifs.trx_15, Gifs.trx_15, Gifs.trx_15, Gifs.trx_15});
    }
}
