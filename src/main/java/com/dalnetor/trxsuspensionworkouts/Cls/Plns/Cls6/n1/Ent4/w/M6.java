/*
 * Builds one exercise activity entirely in its constructor, giving StepActivity the routine-wide
 * settings, this exercise's own data, and the two steps it sits between.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 6 of 8, z49, 20 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_06, 8, true);
        step(6, false, 20, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z52 is the title M7 passes to its own step call, so the third argument names the
        // exercise that follows P7.
        neighbours(P6.class, P7.class, R.string.z52);
    }
}
