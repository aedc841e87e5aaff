/*
 * Configures exercise step 12 between rest steps P12 and P13 by passing fixed arguments to three
 * StepActivity setup calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.Clase6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.DialogInfoClases6Nivel2Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent15.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno15: exercise 12 of 15, z73, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase6Nivel2Entreno15.class, DialogInfoClases6Nivel2Entreno15::new, R.drawable.clases_06, 15, false);
        step(12, false, 40, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // The label z28 names M13's exercise, which comes after the rest in P13. If M13's exercise
        // changes, this label must change with it.
        neighbours(P12.class, P13.class, R.string.z28);
    }
}
