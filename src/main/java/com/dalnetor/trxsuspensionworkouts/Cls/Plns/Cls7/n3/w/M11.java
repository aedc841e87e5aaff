/*
 * Wires C7ActN3 step 11 between P11 and P12 by handing all of its values to StepActivity in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 11 of 15, z45, 50 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // 50 matches P11.
        step(11, false, 50, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z55 is the name P12 passes to step; P12's own label, z45, is this step's name.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
