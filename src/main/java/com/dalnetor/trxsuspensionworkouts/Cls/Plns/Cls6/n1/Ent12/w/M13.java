/*
 * Sets up one StepActivity screen entirely in its constructor. It passes the routine, this step's
 * own content and the screens on either side to inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.Clase6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.DialogInfoClases6Nivel1Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent12.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno12: exercise 13 of 15, z49, 35 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase6Nivel1Entreno12.class, DialogInfoClases6Nivel1Entreno12::new, R.drawable.clases_06, 15, false);
        step(13, false, 35, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z43 is the same title id that M14 passes to its own step call, so this third argument
        // matches the exercise that follows.
        neighbours(P13.class, P14.class, R.string.z43);
    }
}
