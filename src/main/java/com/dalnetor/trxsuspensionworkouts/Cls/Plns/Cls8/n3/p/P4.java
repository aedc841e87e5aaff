/*
 * Sets up a rest step of C8ActN3. It carries the z44 data of M4, the exercise that follows, and
 * lasts 40 rather than the 50 of the exercises.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: rest before exercise 4 of 10, z44, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        step(4, true, 40, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // R.string.z52 matches M3's title, the step before. Changing the previous class calls for
        // changing this id as well.
        neighbours(M3.class, M4.class, R.string.z52);
    }
}
