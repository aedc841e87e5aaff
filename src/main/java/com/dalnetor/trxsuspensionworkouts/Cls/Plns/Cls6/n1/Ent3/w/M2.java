/*
 * Configures exercise 2 of Clase6Nivel1Entreno3, entered from rest P2 and leaving to rest P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.Clase6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.DialogInfoClases6Nivel1Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno3: exercise 2 of 8, z15, 20 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel1Entreno3.class, DialogInfoClases6Nivel1Entreno3::new, R.drawable.clases_06, 8, true);
        // 20 is the length of every Entreno3 and Entreno4 exercise step here, against 10 for their
        // rests.
        step(2, false, 20, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z78 names M3's exercise as the next one, so it must follow any change to M3.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
