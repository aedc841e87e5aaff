/*
 * Describes work step 8 of C4N2E5 through constructor calls only, linking it between rest steps P8
 * and P9 of the same routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.C4N2E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.DialogInfoClases4Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent5.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E5: exercise 8 of 15, z37, 45 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C4N2E5.class, DialogInfoClases4Nivel2Entreno5::new, R.drawable.clases_04, 15, false);
        // The index 8 matches both the class name and the neighbours P8 and P9. The text arguments
        // come from the z37 set.
        step(8, false, 45, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // The label z32 is the name M9 passes, the exercise after P9.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
