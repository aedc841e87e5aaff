/*
 * Links C7ActN2 step 12 between P12 and P13 through constructor calls into StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 12 of 15, z55, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        // The C7ActN3 M12 passes these same step arguments, except 50 in place of 40.
        step(12, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z39 names M13's step.
        neighbours(P12.class, P13.class, R.string.z39);
    }
}
