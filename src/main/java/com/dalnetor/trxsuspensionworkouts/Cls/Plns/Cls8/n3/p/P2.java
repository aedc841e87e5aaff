/*
 * Sets up a rest step of C8ActN3. The true second argument to step separates it from the M steps,
 * yet it takes the same title, description and gif as the exercise it leads into.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 2 of 10, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        // The duration here is 40, while the M exercise steps of C8ActN3 pass 50.
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // R.string.z02 is the title M1 passes to step, so in a rest step the third argument names
        // the exercise just finished, not the next one.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
