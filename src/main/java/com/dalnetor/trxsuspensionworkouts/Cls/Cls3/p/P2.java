/*
 * First rest step of the Cl3Act routine. It comes between M1 and M2 and takes M2's exercise
 * resources through StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 2 of 15, z19, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These match M2's step call except for the true flag and 40 versus 50. There is no P1,
        // because M1 starts the routine.
        step(2, true, 40, R.string.z19, R.string.Desc_z19, Gifs.z19, "huQF5U68EGE");
        // The label z04 is M1's title resource, so it names the exercise just completed.
        neighbours(M1.class, M2.class, R.string.z04);
    }
}
