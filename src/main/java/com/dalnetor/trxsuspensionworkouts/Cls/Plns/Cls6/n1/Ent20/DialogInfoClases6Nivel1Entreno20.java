/*
 * Builds the exercise list dialog for Clase6Nivel1Entreno20 by passing DialogInfoClases a duration
 * and two parallel arrays, one of name string ids and one of Gifs entries.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel1Entreno20. */
public class DialogInfoClases6Nivel1Entreno20 extends DialogInfoClases {

    /**
     * Each step class of this workout passes this constructor to routine as the method reference
     * DialogInfoClases6Nivel1Entreno20::new.
     */
    public DialogInfoClases6Nivel1Entreno20(Context context) {
        // 35 equals the exercise time that M1 through M15 pass to step. Both arrays hold ten
        // entries in exercise order, from z91 (M1) to z15 (M15), and index i of one array must
        // pair with index i of the other.
        super(context, 35,
                new int[]{R.string.z91, R.string.z79, R.string.z74, R.string.z55, R.string.z63, R.string.z49,
                R.string.z53, R.string.z43, R.string.z38, R.string.z15},
                new String[]{Gifs.z91, Gifs.z79, Gifs.z74, Gifs.z55, Gifs.z63, Gifs.z49, Gifs.z53, Gifs.z43, Gifs.z38,
                Gifs.z15});
    }
}
