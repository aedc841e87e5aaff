/*
 * Defines exercise 8 of the Ent15 sequence in its constructor, reached from rest step P8 and
 * leading to rest step P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.Clase6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.DialogInfoClases6Nivel1Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent15.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno15: exercise 8 of 15, z78, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel1Entreno15.class, DialogInfoClases6Nivel1Entreno15::new, R.drawable.clases_06, 15, false);
        // Identical z78 data to P8, apart from false and 35 s.
        step(8, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is the id P9 shows, which M1 used too.
        neighbours(P8.class, P9.class, R.string.z01);
    }
}
