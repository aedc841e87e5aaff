/*
 * Defines a Cl21Act exercise step configured in the constructor by three StepActivity calls:
 * routine data, step content, then links to P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 2 of 15, z09, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P2 repeats this content with true and 50, so the pause after M1 previews this exercise.
        step(2, false, 40, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // R.string.z10 is the title passed to step by both P3 and M3.
        neighbours(P2.class, P3.class, R.string.z10);
    }
}
