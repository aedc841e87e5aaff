/*
 * Sets up a Cl15Act exercise step through constructor calls, linked backward to P6 and forward to
 * P7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 6 of 15, z49, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Index 6 equals the class number.
        step(6, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z52 is the exercise string M7 gives step, the next exercise after P7.
        neighbours(P6.class, P7.class, R.string.z52);
    }
}
