/*
 * Configures one exercise step in its constructor through inherited StepActivity calls, linked
 * between the P4 and P5 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno9: exercise 4 of 10, z01, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Clase6Nivel3Entreno9.class, DialogInfoClases6Nivel3Entreno9::new, R.drawable.clases_06, 10, false);
        // P4 shares this number and these z01 resources, but passes true and 50 s instead of false
        // and 40 s.
        step(4, false, 40, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z38 is the name P5 and M5 carry, so the string names the following exercise.
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
