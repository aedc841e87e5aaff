/*
 * First rest step of the Cl15Act routine, configured by three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: rest before exercise 2 of 15, z33, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // Its z33 id is the label that both M1 and P3 pass to neighbours.
        step(2, true, 40, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // Between M1 and M2. z03 is M1's step string id, so the label names the opening exercise.
        neighbours(M1.class, M2.class, R.string.z03);
    }
}
