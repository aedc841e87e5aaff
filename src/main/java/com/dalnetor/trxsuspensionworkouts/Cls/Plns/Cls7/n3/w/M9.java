/*
 * Sets up the ninth exercise screen of C7ActN3. Its fixed data goes into StepActivity through the
 * routine, step and neighbours calls, in that order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 9 of 15, z88, 50 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(9, false, 50, R.string.z88, R.string.Desc_z88, Gifs.z88, "rOk4p4_Rjdc");
        // P9 sits before this screen and P10 after it. z63 is the title of the exercise that P10
        // leads to.
        neighbours(P9.class, P10.class, R.string.z63);
    }
}
