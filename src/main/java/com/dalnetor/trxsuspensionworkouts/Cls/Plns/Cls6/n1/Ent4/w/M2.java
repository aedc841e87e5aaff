/*
 * Configures exercise 2 of Clase6Nivel1Entreno4, entered from rest P2 and leaving to rest P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.Clase6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.DialogInfoClases6Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent4.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno4: exercise 2 of 8, z33, 20 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel1Entreno4.class, DialogInfoClases6Nivel1Entreno4::new, R.drawable.clases_06, 8, true);
        // The z33 data and final string match P2, which carries the same data for the preceding
        // rest.
        step(2, false, 20, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // z38 is M3's title, given here as the next exercise.
        neighbours(P2.class, P3.class, R.string.z38);
    }
}
