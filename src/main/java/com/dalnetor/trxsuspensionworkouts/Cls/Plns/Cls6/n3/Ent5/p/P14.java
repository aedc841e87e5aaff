/*
 * Configures the rest before M14 of Clase6Nivel3Entreno5, with the z43 resources and a 55-second
 * duration. M13 and M14 come from the Ent5 w package.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: rest before exercise 14 of 15, z43, 55 s. */
public class P14 extends StepActivity {

    /**
     * The label z49 equals the exercise string P13 passes, so it names the exercise performed just
     * before this rest.
     */
    public P14() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_06, 15, false);
        step(14, true, 55, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        neighbours(M13.class, M14.class, R.string.z49);
    }
}
