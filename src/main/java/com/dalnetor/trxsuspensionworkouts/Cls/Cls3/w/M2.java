/*
 * Exercise step 2 of the Cl3Act routine. Its constructor registers it with StepActivity between
 * rest steps P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 2 of 15, z19, 50 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P2 passes these same resources with true and 40, so the rest step and this exercise show
        // one exercise.
        step(2, false, 50, R.string.z19, R.string.Desc_z19, Gifs.z19, "huQF5U68EGE");
        // The label z21 is the title resource M3 passes to step, so it names the next exercise.
        neighbours(P2.class, P3.class, R.string.z21);
    }
}
