/*
 * Declares the C4N3E3 exercise with index 4 through inherited StepActivity calls. It pairs the z01
 * resources with 20 and links back to P4 and forward to P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: exercise 4 of 8, z01, 20 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(4, false, 20, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // The label z38 belongs to M5, the exercise that follows rest P5.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
