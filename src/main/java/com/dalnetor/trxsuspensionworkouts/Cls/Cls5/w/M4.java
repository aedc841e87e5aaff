/*
 * Sets up step 4 of Cl5Act through routine, step and neighbours calls with fixed arguments.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 4 of 8, z73, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(4, false, 35, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z75 is the exercise P5 and M5 pass to step. P5, after this step, names z73, the exercise
        // this step runs.
        neighbours(P4.class, P5.class, R.string.z75);
    }
}
