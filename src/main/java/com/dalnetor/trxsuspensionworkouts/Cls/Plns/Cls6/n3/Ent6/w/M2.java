/*
 * Sets up exercise 2 of the fifteen-step routine, z02 for 45 s. It sits between rest steps P2 and
 * P3 and is configured only through the constructor's helper calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.Clase6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.DialogInfoClases6Nivel3Entreno6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent6.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno6: exercise 2 of 15, z02, 45 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase6Nivel3Entreno6.class, DialogInfoClases6Nivel3Entreno6::new, R.drawable.clases_06, 15, false);
        // The imports pick P2 and P3 from this routine's own p package. Other routines reuse the
        // same simple class names.
        step(2, false, 45, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // z63 is the exercise that M3 sets after the rest step P3.
        neighbours(P2.class, P3.class, R.string.z63);
    }
}
