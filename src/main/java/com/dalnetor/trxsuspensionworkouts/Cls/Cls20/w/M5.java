/*
 * Defines a Cl20Act step whose constructor passes shared routine values, this step's resources and
 * its links to P5 and P6 to three inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 5 of 15, z09, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(5, false, 40, R.string.z09, R.string.Desc_z09, Gifs.z09, "L-LGD9r77wg");
        // R.string.z10 is the title M6 uses for its own step, so it names what follows P6.
        neighbours(P5.class, P6.class, R.string.z10);
    }
}
