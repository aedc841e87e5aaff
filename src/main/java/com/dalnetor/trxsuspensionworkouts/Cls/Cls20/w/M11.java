/*
 * Defines a Cl20Act step entirely in its constructor, passing routine data, the step's own content
 * and its previous and next links to three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 11 of 15, z43, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        // Same routine arguments as the other Cl20Act steps here; the 15 matches the highest
        // index, which M15 passes to step.
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(11, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // R.string.z44 is the title M12 uses for its own step.
        neighbours(P11.class, P12.class, R.string.z44);
    }
}
