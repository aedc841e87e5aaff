/*
 * Configures exercise 5 of Clase5Nivel2Entreno11. step passes false with media that P5 mirrors.
 * neighbours links P5 before it and P6 after it in the alternating rest and exercise chain.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.Clase5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.DialogInfoClases5Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent11.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno11: exercise 5 of 15, z43, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel2Entreno11.class, DialogInfoClases5Nivel2Entreno11::new, R.drawable.clases_05, 15, false);
        step(5, false, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 is the title P6 and M6 pass to step.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
