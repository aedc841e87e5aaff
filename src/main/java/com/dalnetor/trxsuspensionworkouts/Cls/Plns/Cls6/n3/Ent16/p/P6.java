/*
 * Sets up one step screen solely with fixed arguments to three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.Clase6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.DialogInfoClases6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno16: rest before exercise 6 of 15, z73, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel3Entreno16.class, DialogInfoClases6Nivel3Entreno16::new, R.drawable.clases_06, 15, false);
        // z73 reappears as the string P7 passes to neighbours, so these must stay in step.
        step(6, true, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // Between M5 and M6; z38 is the string P5 uses for step.
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
