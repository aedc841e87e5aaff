/*
 * Configures one exercise step in its constructor through inherited StepActivity calls, linked
 * between the P6 and P7 steps.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.Clase6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.DialogInfoClases6Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent9.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno9: exercise 6 of 10, z73, 40 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel3Entreno9.class, DialogInfoClases6Nivel3Entreno9::new, R.drawable.clases_06, 10, false);
        // P6 repeats this number and these z73 resources, with true and 50 s instead of false and
        // 40 s.
        step(6, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // z102 is the name P7 and M7 pass, so the string names the next exercise.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
