/*
 * Configures exercise step 9 of class 13. It follows P9 and leads to P10, the step that sits
 * before M10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 9 of 15, z93, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(9, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // z100 is the resource M10 passes to step. M10 lies two links ahead through P10.
        neighbours(P9.class, P10.class, R.string.z100);
    }
}
