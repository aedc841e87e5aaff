/*
 * Sets up the first pause screen of Cl20Act, step 2, by calling StepActivity's routine, step and
 * neighbours in sequence from the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: rest before exercise 2 of 15, z05, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        // Step 2 uses z05 with true, the flag every P class passes and every M class replaces with
        // false.
        step(2, true, 40, R.string.z05, R.string.Desc_z05, Gifs.z05, "nRtDrd__ibI");
        // Goes from M1 to M2; z04 is the string M1 passes to its own step.
        neighbours(M1.class, M2.class, R.string.z04);
    }
}
