/*
 * Sets up an exercise step of C8ActN3. It matches its C8ActN2 counterpart except for the routine,
 * dialog and a 50 duration.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 2 of 10, z15, 50 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(2, false, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // R.string.z52 is the title M3 passes to step, so the third argument of an exercise step
        // names the exercise reached after the P3 rest.
        neighbours(P2.class, P3.class, R.string.z52);
    }
}
