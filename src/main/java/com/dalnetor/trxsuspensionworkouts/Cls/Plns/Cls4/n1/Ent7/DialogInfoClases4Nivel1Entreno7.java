/*
 * Builds the exercise list for C4N1E7 by handing DialogInfoClases the context, a value of 40 and
 * two parallel ten-entry arrays, one of string ids and one of Gifs constants.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent7;

import android.content.Context;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.DialogInfoClases;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** The exercises of C4N1E7. */
public class DialogInfoClases4Nivel1Entreno7 extends DialogInfoClases {

    public DialogInfoClases4Nivel1Entreno7(Context context) {
        // Both arrays list the same ten exercises in the same order, so keep their lengths equal
        // and entries aligned by index when editing. The 40 matches the duration that C4N1E7's
        // step pages pass.
        super(context, 40,
                new int[]{R.string.z11, R.string.z15, R.string.z23, R.string.z59, R.string.z38, R.string.z28,
                R.string.z102, R.string.z37, R.string.z89, R.string.z55},
                new String[]{Gifs.z11, Gifs.z15, Gifs.z23, Gifs.z59, Gifs.z38, Gifs.z28, Gifs.z102, Gifs.z37, Gifs.z89,
                Gifs.z55});
    }
}
