/*
 * Sets up the last exercise step of the C8ActN2 routine. The constructor makes three inherited
 * StepActivity calls, so every value is fixed when the object is built.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 10 of 10, z63, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        // The step number is 15, not 10, the same number that the P15 class before it carries in
        // its name.
        step(15, false, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // With null as the next class and 0 as the string id, no step follows this one.
        neighbours(P15.class, null, 0);
    }
}
