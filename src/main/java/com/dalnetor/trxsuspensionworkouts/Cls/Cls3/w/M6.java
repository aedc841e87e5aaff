/*
 * Exercise step 6 of the Cl3Act routine, set up through StepActivity between P6 and P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 6 of 15, z39, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These resources are shared with P6, which passes them with true and 40.
        step(6, false, 50, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // The label z44 equals the title resource M7 passes to step, so it names the next
        // exercise.
        neighbours(P6.class, P7.class, R.string.z44);
    }
}
