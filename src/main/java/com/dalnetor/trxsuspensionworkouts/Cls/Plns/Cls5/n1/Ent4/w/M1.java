/*
 * Sets up exercise 1 of Ent4, the first step of its chain, through StepActivity calls in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.Clase5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.DialogInfoClases5Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno4: exercise 1 of 8, z63, 20 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Clase5Nivel1Entreno4.class, DialogInfoClases5Nivel1Entreno4::new, R.drawable.clases_05, 8, true);
        step(1, false, 20, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // null as the previous class means no step comes before this one. The next is P2, whose
        // step data uses z33, the resource passed here.
        neighbours(null, P2.class, R.string.z33);
    }
}
