/*
 * Sets up an exercise step of C8ActN3. The false second argument to step marks an exercise step,
 * where the p rest steps pass true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 4 of 10, z44, 50 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(4, false, 50, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // R.string.z23 is M5's title. It names the exercise that the P5 rest step leads into, not
        // P5 itself, which passes the same title.
        neighbours(P4.class, P5.class, R.string.z23);
    }
}
