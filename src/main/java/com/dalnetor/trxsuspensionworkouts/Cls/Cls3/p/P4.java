/*
 * Rest step 4 of the Cl3Act routine, between M3 and M4. It is set up entirely from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 4 of 15, z28, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // This step call repeats M4's exercise resources. Only the flag, true here, and the value,
        // 40 against 50, differ.
        step(4, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // The label z21 is the title resource passed by M3, the exercise that leads into this
        // rest.
        neighbours(M3.class, M4.class, R.string.z21);
    }
}
