/*
 * Builds exercise step 6 of Cl7Act between P6 and P7. P6 shares this step call except for the rest
 * flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.Cl7Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.DialogInfoClases7NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl7Act: exercise 6 of 10, z23, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Cl7Act.class, DialogInfoClases7NoEquip::new, R.drawable.clases_07, 10, false);
        step(6, false, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // z34 matches M7's step string, which P7 also uses.
        neighbours(P6.class, P7.class, R.string.z34);
    }
}
