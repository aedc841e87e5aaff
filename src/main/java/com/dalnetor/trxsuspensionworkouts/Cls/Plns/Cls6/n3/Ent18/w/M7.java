/*
 * Configures exercise 7 between P7 and P8. Its third neighbours argument, z78, is the z string M8
 * passes.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.Clase6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.DialogInfoClases6Nivel3Entreno18;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent18.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno18: exercise 7 of 15, z15, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel3Entreno18.class, DialogInfoClases6Nivel3Entreno18::new, R.drawable.clases_06, 15, false);
        step(7, false, 35, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // P7 names M7 as its next class and P8 names M7 as its previous class, so these links are
        // set on both sides and must change together.
        neighbours(P7.class, P8.class, R.string.z78);
    }
}
