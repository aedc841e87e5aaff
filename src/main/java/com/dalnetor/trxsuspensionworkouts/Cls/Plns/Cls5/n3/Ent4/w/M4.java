/*
 * Builds exercise four of Clase5Nivel3Entreno4 from StepActivity setup calls, linking P4 before
 * and P5 after and running z39 for 20 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.Clase5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.DialogInfoClases5Nivel3Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent4.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno4: exercise 4 of 8, z39, 20 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel3Entreno4.class, DialogInfoClases5Nivel3Entreno4::new, R.drawable.clases_05, 8, true);
        // Number 4 is shared with P4; the boolean is what separates the two steps.
        step(4, false, 20, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z43 is the title M5 configures, the exercise after this one.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
