/*
 * Configures step 14 of the 15-step Cl4Act routine on the P side, where step receives true,
 * entirely through constructor calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: rest before exercise 14 of 15, z76, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(14, true, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // This step sits between M13 and M14. The z95 passed here is M13's exercise, and the step
        // ids above match those M14 passes.
        neighbours(M13.class, M14.class, R.string.z95);
    }
}
