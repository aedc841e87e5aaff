/*
 * Exercise step 12 of the Cl3Act routine, set up only through the StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 12 of 15, z91, 50 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The false flag marks this as an exercise step. Rest step P12 passes the same resources
        // with true.
        step(12, false, 50, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // The label z96 equals the title resource M13 passes to step, so it names the following
        // exercise.
        neighbours(P12.class, P13.class, R.string.z96);
    }
}
