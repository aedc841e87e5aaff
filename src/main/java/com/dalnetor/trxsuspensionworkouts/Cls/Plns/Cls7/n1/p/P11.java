/*
 * Configures one step of another routine in its constructor, with the same three inherited calls
 * but C7ActN1, its own dialog factory and the clases_07 drawable.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 11 of 15, z45, 65 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // At 65 s this is the longest time passed by any step shown, and the flag is true, as in
        // the P steps of the other routines.
        step(11, true, 65, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // M10 and M11 bracket this step, and the trailing z63 differs from the z45 on the line
        // above, as the trailing string does in every P step shown.
        neighbours(M10.class, M11.class, R.string.z63);
    }
}
