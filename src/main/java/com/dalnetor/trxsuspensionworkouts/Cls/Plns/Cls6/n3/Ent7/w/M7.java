/*
 * Sets up exercise 7 of the ten-step routine, z49 for 40 s, between P7 and P8. All of its
 * configuration happens in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.Clase6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.DialogInfoClases6Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent7.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno7: exercise 7 of 10, z49, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel3Entreno7.class, DialogInfoClases6Nivel3Entreno7::new, R.drawable.clases_06, 10, false);
        // P7 passes the same z49 data with true and 35 s just before this step.
        step(7, false, 40, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z74 is M8's exercise. P8 refers back to this step by passing z49.
        neighbours(P7.class, P8.class, R.string.z74);
    }
}
