/*
 * Configures exercise screen 12 of Clase5Nivel2Entreno15 solely in its constructor, sharing its
 * z78 content with rest screen P12 before it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.Clase5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.DialogInfoClases5Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent15.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno15: exercise 12 of 15, z78, 35 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase5Nivel2Entreno15.class, DialogInfoClases5Nivel2Entreno15::new, R.drawable.clases_05, 15, false);
        step(12, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z83 is exercise 13's title, passed to step() by both P13 and M13, the screens this link
        // leads to.
        neighbours(P12.class, P13.class, R.string.z83);
    }
}
