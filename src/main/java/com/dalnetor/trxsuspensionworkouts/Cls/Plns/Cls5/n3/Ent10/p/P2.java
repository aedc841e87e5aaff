/*
 * Configures the rest screen that leads into exercise 2 of the 8-exercise Ent10 workout, running
 * 10 seconds.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.DialogInfoClases5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno10: rest before exercise 2 of 8, z15, 10 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel3Entreno10.class, DialogInfoClases5Nivel3Entreno10::new, R.drawable.clases_05, 8, true);
        // True marks a rest step. Its title z15 is the one M2 uses, so the rest screen shows the
        // upcoming exercise.
        step(2, true, 10, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is M1's title, so on rest steps this argument names the exercise just finished
        // rather than the next one.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
