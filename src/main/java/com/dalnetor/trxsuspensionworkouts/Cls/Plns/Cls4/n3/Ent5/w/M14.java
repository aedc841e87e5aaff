/*
 * Sets up one C4N3E5 exercise screen through its constructor, sitting between step screens P14 and
 * P15, with no fields or methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: exercise 14 of 15, z43, 50 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        step(14, false, 50, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z75 is the title of M15, the routine's last exercise screen, which closes the chain with
        // null and 0.
        neighbours(P14.class, P15.class, R.string.z75);
    }
}
