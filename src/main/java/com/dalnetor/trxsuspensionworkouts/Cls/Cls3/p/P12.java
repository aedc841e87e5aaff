/*
 * Rest step 12 of the Cl3Act routine, placed between exercises M11 and M12 and configured through
 * StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 12 of 15, z91, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // The arguments mirror M12's step call, except that the flag is true and the value is 40
        // instead of 50.
        step(12, true, 40, R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic");
        // The label z75 matches M11's title resource, so in rest steps it names the previous
        // exercise.
        neighbours(M11.class, M12.class, R.string.z75);
    }
}
