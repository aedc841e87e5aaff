/*
 * Exercise list of Clase4Nivel3Entreno5, held as two parallel arrays in step order.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases4.nivel_3.Entreno_5;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase4Nivel3Entreno5. */
public class DialogInfoClases4Nivel3Entreno5 extends DialogInfoClases {

    public DialogInfoClases4Nivel3Entreno5(Context context) {
        // 50 matches the seconds each shown Entreno_5 step passes; both arrays hold 15 items, the
        // routine count, and entry i of one pairs with entry i of the other, e.g. index 12 is
        // trx_12, the exercise of Pause_13 and MainActivity13.
        super(context, 50,
                new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_02, R.string.trx_01, R.string.trx_03, R.string.trx_04,
                R.string.trx_05, R.string.trx_06, R.string.trx_07, R.string.trx_08, R.string.trx_09, R.string.trx_10,
                R.string.trx_12, R.string.trx_13, R.string.trx_14},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_02, Gifs.trx_01, Gifs.trx_03, Gifs.trx_04, Gifs.trx_05, Gifs.trx_06,
                Gifs.trx_07, Gifs.trx_08, Gifs.trx_09, Gifs.trx_10, Gifs.trx_12, Gifs.trx_13, Gifs.trx_14});
    }
}
