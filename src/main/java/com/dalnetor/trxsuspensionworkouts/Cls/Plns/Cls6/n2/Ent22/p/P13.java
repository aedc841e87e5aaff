/*
 * Configures the rest step between M12 and M13 of Clase6Nivel2Entreno22 in its constructor,
 * loading the upcoming exercise.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.Clase6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.DialogInfoClases6Nivel2Entreno22;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent22.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno22: rest before exercise 13 of 15, z95, 40 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase6Nivel2Entreno22.class, DialogInfoClases6Nivel2Entreno22::new, R.drawable.clases_06, 15, false);
        // true marks a rest; z95 with its string argument is the exercise that M13 runs next.
        step(13, true, 40, R.string.z95, R.string.Desc_z95, Gifs.z95, "GvXwMoOGGiE");
        // z93 is the exercise P12 loads before M12, so it names the one just finished.
        neighbours(M12.class, M13.class, R.string.z93);
    }
}
