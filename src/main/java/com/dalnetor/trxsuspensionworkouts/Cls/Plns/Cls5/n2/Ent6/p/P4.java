/*
 * Sets up p-package step 4 of Clase5Nivel2Entreno6, which carries M4's exercise data between M3
 * and M4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.Clase5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.DialogInfoClases5Nivel2Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent6.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno6: rest before exercise 4 of 15, z07, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel2Entreno6.class, DialogInfoClases5Nivel2Entreno6::new, R.drawable.clases_05, 15, false);
        // Identical to M4's step call except for the true flag, so the z07 name, description, gif
        // and literal come from the upcoming exercise.
        step(4, true, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // z63 is M3's name.
        neighbours(M3.class, M4.class, R.string.z63);
    }
}
