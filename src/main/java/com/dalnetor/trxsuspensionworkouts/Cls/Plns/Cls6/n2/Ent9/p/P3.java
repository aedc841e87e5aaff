/*
 * Sets up the Clase6Nivel2Entreno9 step placed after M2 and before M3. It mirrors M3's step data
 * with a 50-second value and the true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.Clase6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.DialogInfoClases6Nivel2Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent9.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno9: rest before exercise 3 of 10, z78, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase6Nivel2Entreno9.class, DialogInfoClases6Nivel2Entreno9::new, R.drawable.clases_06, 10, false);
        step(3, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 is M2's title. P classes take the previous exercise's name here, while M classes
        // take the next one.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
