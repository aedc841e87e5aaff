/*
 * Sets up C7ActN2 step 7 in its constructor, between P7 and P8; P7 lists M7 as its next class and
 * P8 lists it as its previous one.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.C7ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.DialogInfoClases7Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n2.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN2: exercise 7 of 15, z78, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(C7ActN2.class, DialogInfoClases7Nivel2::new, R.drawable.clases_07, 15, false);
        step(7, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z93 is what P8 and M8 pass to step as the name, and P8 in turn labels back with z78.
        neighbours(P7.class, P8.class, R.string.z93);
    }
}
