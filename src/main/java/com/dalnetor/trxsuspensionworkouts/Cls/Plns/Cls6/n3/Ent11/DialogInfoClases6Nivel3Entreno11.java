/*
 * Supplies the exercise list for the Ent11 routine's information dialog. It hands the base class a
 * number and two parallel arrays, one of string resources and one of Gifs values, in step order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent11;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of Clase6Nivel3Entreno11. */
public class DialogInfoClases6Nivel3Entreno11 extends DialogInfoClases {

    public DialogInfoClases6Nivel3Entreno11(Context context) {
        // Each array holds 15 entries, matching the count every Ent11 step passes. Index 0 (z63)
        // is step 1 and index 14 (z38) is step 15, so z38 appears twice, and 40 equals each step's
        // duration.
        super(context, 40,
                new int[]{R.string.z63, R.string.z33, R.string.z38, R.string.z39, R.string.z43, R.string.z49,
                R.string.z52, R.string.z55, R.string.z64, R.string.z65, R.string.z74, R.string.z78, R.string.z83,
                R.string.z32, R.string.z38},
                new String[]{Gifs.z63, Gifs.z33, Gifs.z38, Gifs.z39, Gifs.z43, Gifs.z49, Gifs.z52, Gifs.z55, Gifs.z64,
                Gifs.z65, Gifs.z74, Gifs.z78, Gifs.z83, Gifs.z32, Gifs.z38});
    }
}
