/*
 * Holds the C7ActN3 step between M11 and M12, set up solely by calling inherited StepActivity
 * setters in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 12 of 15, z55, 50 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Matches M12's step call except for true in place of false; here both pass 50, while
        // C7ActN2's M12 passes 40.
        step(12, true, 50, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z45 is M11's step name.
        neighbours(M11.class, M12.class, R.string.z45);
    }
}
