/*
 * Sets up a rest step of C9ActN2, between M2 and M3. The true flag in step marks it as a rest, and
 * it takes the z52 resources of the exercise that follows.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.C9ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.DialogInfoClases9Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN2: rest before exercise 3 of 8, z52, 30 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C9ActN2.class, DialogInfoClases9Nivel2::new, R.drawable.clases_09, 8, false);
        step(3, true, 30, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // R.string.z15 is the title M2 passes to step, the exercise before this rest. Update it
        // along with the previous class.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
