/*
 * Sets up step 2 of Cl11Act in its constructor by passing fixed resource ids, a duration and
 * neighbouring classes to the inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 2 of 15, z02, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(2, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // Sits between P2 and P3; z03 is the title id that M3 passes to step.
        neighbours(P2.class, P3.class, R.string.z03);
    }
}
