/*
 * Exercise step 5 of Clase5Nivel2Entreno8, built from fixed values in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.Clase5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.DialogInfoClases5Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent8.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno8: exercise 5 of 8, z38, 30 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel2Entreno8.class, DialogInfoClases5Nivel2Entreno8::new, R.drawable.clases_05, 8, false);
        // The z38 content is shared with P5.
        step(5, false, 30, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // P5 before, P6 after; z73 passed last is the title of M6, the next exercise, whereas P5
        // passes z01 looking back.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
