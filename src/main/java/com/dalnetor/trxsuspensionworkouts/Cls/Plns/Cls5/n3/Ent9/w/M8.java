/*
 * Sets up exercise eight of Clase5Nivel3Entreno9 between P8 and P9, passing z32 as the title that
 * follows it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: exercise 8 of 10, z37, 45 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_05, 10, false);
        // Cls6 P8 uses the same z37 ids and literal with the flag true, so changing the exercise
        // here does not change it there.
        step(8, false, 45, R.string.z37, R.string.Desc_z37, Gifs.z37, "rOmAC7jScvU");
        // z32 matches what M9 passes to step, so renaming M9's exercise means editing this
        // argument as well.
        neighbours(P8.class, P9.class, R.string.z32);
    }
}
