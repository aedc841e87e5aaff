/*
 * Declares exercise step 9 of Clase6Nivel2Entreno17 by handing constants to StepActivity from its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.Clase6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.DialogInfoClases6Nivel2Entreno17;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent17.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno17: exercise 9 of 10, z89, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        // These are the same arguments as in M8, including the count 10, so both steps describe
        // one routine; keep them equal.
        routine(Clase6Nivel2Entreno17.class, DialogInfoClases6Nivel2Entreno17::new, R.drawable.clases_06, 10, false);
        // z89 matches the label M8 gives to neighbours, which links the two steps; the duration is
        // 40, as in M8.
        step(9, false, 40, R.string.z89, R.string.Desc_z89, Gifs.z89, "io7QFa_4zgk");
        // P9 comes first and carries this step's own number, as in every M step after M1.
        neighbours(P9.class, P15.class, R.string.z55);
    }
}
