/*
 * Sets up the first exercise step of C8ActN3. It has no previous step and runs for 50, where the
 * rest steps of this routine pass 40.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 1 of 10, z02, 50 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(1, false, 50, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // Null as the previous class makes this the start of the chain. R.string.z15 is the title
        // that both P2 and M2 pass to step.
        neighbours(null, P2.class, R.string.z15);
    }
}
