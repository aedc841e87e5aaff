/*
 * Holds the C7ActN2 step with index 11, chained between P11 and P12; like every M step of this
 * level it passes false and 40, where the P steps here pass true and 60.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 11 of 15, z45, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(11, false, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // z55 is M12's step name, the exercise that follows.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
