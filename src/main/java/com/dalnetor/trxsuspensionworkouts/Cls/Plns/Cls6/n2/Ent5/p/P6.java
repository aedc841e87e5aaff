/*
 * Defines, through its constructor, the pause between exercise screens M5 and M6 of
 * Clase6Nivel2Entreno5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.Clase6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.DialogInfoClases6Nivel2Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno5: rest before exercise 6 of 15, z73, 60 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel2Entreno5.class, DialogInfoClases6Nivel2Entreno5::new, R.drawable.clases_06, 15, false);
        // The shown rest screens of this routine pass 60 and its exercise screens 40; here true
        // and 60 pair with the step-6 ids that M6 also uses with false and 40.
        step(6, true, 60, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        neighbours(M5.class, M6.class, R.string.z38);
    }
}
