/*
 * Passes DialogInfoClases the C9ActN3 exercise list as paired name and gif arrays, together with
 * the value 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of C9ActN3. */
public class DialogInfoClases9Nivel3 extends DialogInfoClases {

    public DialogInfoClases9Nivel3(Context context) {
        // The value 40 equals the n3 steps' duration argument, and entry i of each array is the
        // exercise of step i+1, from z02 for M1 to z93 for M15.
        super(context, 40,
                new int[]{R.string.z02, R.string.z15, R.string.z52, R.string.z44, R.string.z23, R.string.z38,
                R.string.z78, R.string.z93},
                new String[]{Gifs.z02, Gifs.z15, Gifs.z52, Gifs.z44, Gifs.z23, Gifs.z38, Gifs.z78, Gifs.z93});
    }
}
