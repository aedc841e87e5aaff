/*
 * Builds one C4N3E5 exercise screen from its constructor alone, between step screens P2 and P3,
 * and adds no members of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: exercise 2 of 15, z15, 50 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        step(2, false, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // P3 passes these same z78 resources to its own step, so this title must match the content
        // shown on P3.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
