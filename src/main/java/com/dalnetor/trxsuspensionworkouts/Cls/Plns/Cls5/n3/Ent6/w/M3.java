/*
 * Builds one exercise screen of Clase5Nivel3Entreno6 in its constructor alone. It gives
 * StepActivity the shared routine settings, the data of exercise 3, and the rest screens around
 * it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.Clase5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.DialogInfoClases5Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno6: exercise 3 of 15, z63, 45 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel3Entreno6.class, DialogInfoClases5Nivel3Entreno6::new, R.drawable.clases_05, 15, false);
        // Sets position 3 of the 15 given to routine. false and 45 are the values that M1 to M15
        // all pass here.
        step(3, false, 45, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        neighbours(P3.class, P4.class, R.string.z07);
    }
}
