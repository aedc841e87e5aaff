/*
 * Declares the rest before exercise 13 of Ent5; like each Ent5 rest here, it passes true and 60
 * seconds to step().
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: rest before exercise 13 of 15, z49, 60 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        step(13, true, 60, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // The third argument, z55, equals P12's step() resource, so consecutive rests repeat the
        // previous rest's step resource.
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
