/*
 * Declares one C4N3E5 exercise screen whose entire setup is the constructor, linking step screens
 * P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: exercise 13 of 15, z49, 50 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        step(13, false, 50, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 matches the title M14 passes to step, so reordering M13 and M14 means swapping these
        // two titles as well.
        neighbours(P13.class, P14.class, R.string.z43);
    }
}
