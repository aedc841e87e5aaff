/*
 * Configures exercise 12 of C4N3E1, with P12 as previous neighbour and P13 as next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.C4N3E1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.DialogInfoClases4Nivel3Entreno1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent1.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E1: exercise 12 of 15, z55, 45 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(C4N3E1.class, DialogInfoClases4Nivel3Entreno1::new, R.drawable.clases_04, 15, false);
        // 45 with false here, against 35 with true on rest steps; one exercise plus its preceding
        // rest is 80 s.
        step(12, false, 45, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z49 is M13's exercise string, passed one step early.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
