/*
 * Configures the step before exercise 2 of Cl23Act, the earliest of its P classes, through
 * constructor calls. It passes true and 50 like P3 and P11 to P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 2 of 15, z33, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(2, true, 50, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // P3 passes z33, this step's title, as its third neighbours argument, so z15 here occupies
        // the same slot one position earlier.
        neighbours(M1.class, M2.class, R.string.z15);
    }
}
