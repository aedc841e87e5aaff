/*
 * Builds the exercise list dialog for Entreno_7 by giving its superclass a context, the number 40
 * and two parallel ten-entry arrays of exercise names and gif references.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_2.Entreno_7;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel2Entreno7. */
public class DialogInfoClases6Nivel2Entreno7 extends DialogInfoClases {

    /**
     * Entry i of both arrays is the same exercise in step order: index 0 is trx_11 as in
     * MainActivity1, index 9 is trx_22 as in Pause_15, so entries are added or moved in both
     * together.
     */
    public DialogInfoClases6Nivel2Entreno7(Context context) {
        // The 40 equals the third argument the Entreno_7 exercise steps pass, while its pauses
        // pass 35.
        super(context, 40,
                new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_07, R.string.trx_03, R.string.trx_18, R.string.trx_13,
                R.string.trx_12, R.string.trx_21, R.string.trx_14, R.string.trx_22},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_07, Gifs.trx_03, Gifs.trx_18, Gifs.trx_13, Gifs.trx_12, Gifs.trx_21,
                Gifs.trx_14, Gifs.trx_22});
    }
}
