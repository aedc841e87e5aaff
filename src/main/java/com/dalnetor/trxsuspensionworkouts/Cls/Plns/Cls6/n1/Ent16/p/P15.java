/*
 * Builds the last rest step of the Ent16 sequence in its constructor, sitting before the closing
 * exercise M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.Clase6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.DialogInfoClases6Nivel1Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent16.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno16: rest before exercise 15 of 15, z75, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Clase6Nivel1Entreno16.class, DialogInfoClases6Nivel1Entreno16::new, R.drawable.clases_06, 15, false);
        // Index 15 equals the count of 15 passed to routine, and true with 40 s marks it as a rest
        // like the other Ent16 steps.
        step(15, true, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z43 is the id P14 shows.
        neighbours(M14.class, M15.class, R.string.z43);
    }
}
