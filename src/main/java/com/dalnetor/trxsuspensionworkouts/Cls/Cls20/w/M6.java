/*
 * Defines a Cl20Act step by three inherited StepActivity calls in the constructor: routine data,
 * the step's content, then its previous and next links.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 6 of 15, z10, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(6, false, 40, R.string.z10, R.string.Desc_z10, Gifs.z10, "dCf5YExPDwE");
        // Here the next title jumps from z10 to R.string.z23 because it has to equal the title
        // that M7 passes to step.
        neighbours(P6.class, P7.class, R.string.z23);
    }
}
