/*
 * Rest step of the C4N1E4 routine between exercises M1 and M2, configured wholly by its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.C4N1E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.DialogInfoClases4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E4: rest before exercise 2 of 8, z33, 10 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C4N1E4.class, DialogInfoClases4Nivel1Entreno4::new, R.drawable.clases_04, 8, true);
        // Follows the same settings as C4N1E3, with 8 steps in total, the true flag and 10 s
        // rests; P3 passes these z33 resources back as its previous-exercise key.
        step(2, true, 10, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        neighbours(M1.class, M2.class, R.string.z63);
    }
}
