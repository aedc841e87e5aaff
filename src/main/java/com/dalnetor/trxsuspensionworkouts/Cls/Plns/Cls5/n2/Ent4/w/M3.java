/*
 * Configures an exercise step of the Clase5Nivel2Entreno4 sequence from its constructor, with
 * routine arguments identical to those of M2 and M4, and a 20 where the rest steps P5 to P7 pass
 * 10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: exercise 3 of 8, z38, 20 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_05, 8, true);
        step(3, false, 20, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z39 is the exercise that M4 sets.
        neighbours(P3.class, P4.class, R.string.z39);
    }
}
