/*
 * Sets up an exercise step of the Cl17Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: exercise 2 of 10, z79, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(2, false, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z74 is the exercise of M3, the next exercise step. The P classes instead pass the id of
        // the exercise just finished.
        neighbours(P2.class, P3.class, R.string.z74);
    }
}
