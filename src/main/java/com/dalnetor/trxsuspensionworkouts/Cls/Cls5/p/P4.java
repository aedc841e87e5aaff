/*
 * Configures step 4 of 8 in Cl5Act by handing constants to routine, step and neighbours in turn.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 4 of 8, z73, 25 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(4, true, 25, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z64 is the exercise M3 runs, so this step names the step before it, as every P step here
        // does.
        neighbours(M3.class, M4.class, R.string.z64);
    }
}
