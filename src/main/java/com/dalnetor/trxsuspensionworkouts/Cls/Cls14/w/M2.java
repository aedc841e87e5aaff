/*
 * Exercise step of Cl14Act, configured by three inherited StepActivity calls, between rest classes
 * P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.Cl14Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.DialogInfoClases14NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl14Act: exercise 2 of 15, z41, 40 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Cl14Act.class, DialogInfoClases14NoEquip::new, R.drawable.clases_14, 15, false);
        // Same number and z41 ids as P2's step call, but with false, which every M class here
        // passes.
        step(2, false, 40, R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo");
        // The label looks forward: z42 is M3's step string id, and P3 uses the same id.
        neighbours(P2.class, P3.class, R.string.z42);
    }
}
