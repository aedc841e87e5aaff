/*
 * Supplies DialogInfoClases with the exercise list of Clases9 level 2. Each level 2 step passes it
 * as a constructor reference.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases9.nivel_2;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The info dialog of Clase9ActivityNivel_2: its 8 exercises of 30 s. */
public class DialogInfoClases9Nivel2 extends DialogInfoClases {

    public DialogInfoClases9Nivel2(Context context) {
        // Both arrays have 8 entries, one string id and one Gifs entry per exercise, with the same
        // values as the level 1 dialog.
        super(context, 30, new int[]{R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01, R.string.trx_01},
                new String[]{Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01, Gifs.trx_01});
    }
}
