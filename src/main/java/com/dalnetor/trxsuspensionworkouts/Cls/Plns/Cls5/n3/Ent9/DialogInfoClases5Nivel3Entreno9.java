/*
 * Lists the ten exercises of Clase5Nivel3Entreno9 as two parallel arrays and passes them, with the
 * context and the constant 45, to the DialogInfoClases constructor; the rest steps of this routine
 * build the dialog through a constructor reference.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase5Nivel3Entreno9. */
public class DialogInfoClases5Nivel3Entreno9 extends DialogInfoClases {

    public DialogInfoClases5Nivel3Entreno9(Context context) {
        // The entries are in the order the rest steps show them, P2 through P15. Index i of each
        // array uses the same suffix, so reorder or extend both arrays together.
        super(context, 45,
                new int[]{R.string.z11, R.string.z15, R.string.z78, R.string.z01, R.string.z38, R.string.z73,
                R.string.z102, R.string.z37, R.string.z32, R.string.z64},
                new String[]{Gifs.z11, Gifs.z15, Gifs.z78, Gifs.z01, Gifs.z38, Gifs.z73, Gifs.z102, Gifs.z37, Gifs.z32,
                Gifs.z64});
    }
}
