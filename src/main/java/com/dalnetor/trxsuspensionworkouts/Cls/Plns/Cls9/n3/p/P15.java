/*
 * Defines the rest step before C9ActN3's last exercise through constants passed to inherited
 * StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: rest before exercise 8 of 8, z93, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // Here the flag is true; the title, description, gif and literal match those of M15, the
        // step this one precedes.
        step(15, true, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // R.string.z78 names M7's exercise, the step before this one.
        neighbours(M7.class, M15.class, R.string.z78);
    }
}
