/*
 * Configures exercise screen 5 of Clase5Nivel2Entreno15 solely in its constructor, with the same
 * z43 content that rest screen P5 passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: exercise 5 of 15, z43, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(5, false, 35, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z49 matches the step() title of P6 and M6, the exercise reached after P6.
        neighbours(P5.class, P6.class, R.string.z49);
    }
}
