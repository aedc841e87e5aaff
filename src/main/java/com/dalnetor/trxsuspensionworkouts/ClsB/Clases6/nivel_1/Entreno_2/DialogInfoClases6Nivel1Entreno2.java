/*
 * Supplies the info dialog for the ten-exercise routine by passing its base class the value 35 and
 * two parallel arrays, one of exercise name resources and one of gif entries.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases6.nivel_1.Entreno_2;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel1Entreno2. */
public class DialogInfoClases6Nivel1Entreno2 extends DialogInfoClases {

    /**
     * Both arrays hold ten entries in the same order, so entry i in each describes one exercise,
     * running from trx_11 in MainActivity1 to trx_08 in MainActivity15.
     */
    public DialogInfoClases6Nivel1Entreno2(Context context) {
        // 35 equals the seconds value that the exercise screens of this routine pass to step.
        super(context, 35,
                new int[]{R.string.trx_11, R.string.trx_15, R.string.trx_02, R.string.trx_01, R.string.trx_03, R.string.trx_04,
                R.string.trx_05, R.string.trx_06, R.string.trx_07, R.string.trx_08},
                new String[]{Gifs.trx_11, Gifs.trx_15, Gifs.trx_02, Gifs.trx_01, Gifs.trx_03, Gifs.trx_04, Gifs.trx_05, Gifs.trx_06,
                Gifs.trx_07, Gifs.trx_08});
    }
}
