/*
 * Configures one C4N3E5 step screen through its constructor, placed after M8 and before M9, with
 * no members beyond that constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: rest before exercise 9 of 15, z32, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        // Matches M9's step arguments except for the true flag; both pass 50, the length every
        // C4N3E5 screen shown here uses.
        step(9, true, 50, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
