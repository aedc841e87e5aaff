/*
 * Configures step 2 of Cl4Act, a P step with true in its step call, which directly follows M1.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 2 of 15, z28, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(2, true, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // M1 is the Cl4Act step that passes null as its previous class. z03 is M1's exercise,
        // following the rule every P step keeps.
        neighbours(M1.class, M2.class, R.string.z03);
    }
}
