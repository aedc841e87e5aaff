/*
 * Declares the C4N3E3 exercise between the rests P2 and P3 through inherited StepActivity calls.
 * It uses index 2, the z15 resources and 20, the same data P2 shows beforehand with true and 10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: exercise 2 of 8, z15, 20 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(2, false, 20, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 names M3, the exercise reached after P3, rather than P3 itself, so the label skips
        // past the rest.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
