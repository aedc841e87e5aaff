/*
 * Builds, through constructor calls to StepActivity, the Clase6Nivel2Entreno8 step between M4 and
 * M5. Its step data copies M5's except for the true flag and 35 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.Clase6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.DialogInfoClases6Nivel2Entreno8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent8.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno8: rest before exercise 5 of 8, z38, 35 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel2Entreno8.class, DialogInfoClases6Nivel2Entreno8::new, R.drawable.clases_06, 8, false);
        step(5, true, 35, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // z01 comes from M4, the previous exercise, following the pattern of the other P classes
        // in this routine.
        neighbours(M4.class, M5.class, R.string.z01);
    }
}
