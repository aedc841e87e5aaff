/*
 * Exercise step 10 of the Cl3Act routine. It is configured through StepActivity with links to rest
 * steps P10 and P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 10 of 15, z72, 50 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The value 50 is shared by every Cl3Act exercise step shown. The rest steps in between
        // pass 40.
        step(10, false, 50, R.string.z72, R.string.Desc_z72, Gifs.z72, "WG-n88Uwyls");
        // The label z75 is the title resource M11 passes to step, so it names the next exercise.
        neighbours(P10.class, P11.class, R.string.z75);
    }
}
