/*
 * Closes the C7ActN3 sequence: its index 15 matches the count passed to routine, and P15 is its
 * previous link.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 15 of 15, z49, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(15, false, 50, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // null and 0 take the place of a next class and label id, ending the chain that M1 starts
        // with null.
        neighbours(P15.class, null, 0);
    }
}
