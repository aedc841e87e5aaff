/*
 * Defines a Cl20Act step configured only in its constructor, which hands routine data, the step's
 * resources and its links to three inherited StepActivity methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 8 of 15, z40, 40 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(8, false, 40, R.string.z40, R.string.Desc_z40, Gifs.z40, "Mg-fZKe2OuA");
        // R.string.z41 is the title M9 gives its own step, the exercise that follows P9.
        neighbours(P8.class, P9.class, R.string.z41);
    }
}
