/*
 * Builds exercise step 4 of Clase5Nivel3Entreno11 in its constructor. Its z39 exercise string
 * reappears in P5's neighbours call as the preceding exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: exercise 4 of 15, z39, 45 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_05, 15, false);
        step(4, false, 45, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // P5 lists M4 as its first class, matching this second-class link; z43 is the exercise
        // that both M5 and P5 pass to step.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
