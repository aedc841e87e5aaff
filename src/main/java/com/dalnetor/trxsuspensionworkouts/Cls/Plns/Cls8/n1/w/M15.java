/*
 * Defines the last screen of C8ActN1, an exercise screen that follows P15 and ends the chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: exercise 10 of 10, z63, 30 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // This step uses index 15 even though the routine count is 10, so it lines up with P15 and
        // with the final entry of the dialog's arrays.
        step(15, false, 30, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // A null forward link and 0 in place of a title id leave this screen with no next screen
        // or next title.
        neighbours(P15.class, null, 0);
    }
}
