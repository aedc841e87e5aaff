/*
 * Configures exercise step 11 of C7ActN1; its constructor only forwards fixed values to three
 * inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 11 of 15, z45, 35 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(11, false, 35, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // P12 names this class in its first neighbour slot, and z55 is the step string of M12 and
        // P12, so renaming that exercise touches this class too.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
