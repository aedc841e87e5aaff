/*
 * Rest step 11 of the Cl3Act routine. It sets itself up through the same StepActivity calls as the
 * exercise classes, but passes true as the second argument to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 11 of 15, z75, 40 s. */
public class P11 extends StepActivity {

    public P11() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These are the same step arguments M11 uses, except for the true flag and 40 in place of
        // M11's 50.
        step(11, true, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // The label z72 is the title resource of M10, the exercise just finished, unlike M
        // classes, where the label names the next exercise.
        neighbours(M10.class, M11.class, R.string.z72);
    }
}
