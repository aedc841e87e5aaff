/*
 * Holds the last flagged step of C7ActN3, index 15 of the 15 given to routine, placed between M14
 * and M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 15 of 15, z49, 50 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // Same data as M15, but with true.
        step(15, true, 50, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z75 is M14's step name; M15, which follows, closes the chain with a null next class.
        neighbours(M14.class, M15.class, R.string.z75);
    }
}
