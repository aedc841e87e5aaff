/*
 * Configures rest P6 of Clase6Nivel3Entreno15 in its constructor, with the z11 data that the
 * opening exercise M1 of Clase6Nivel3Entreno14 also uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: rest before exercise 6 of 15, z11, 45 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        step(6, true, 45, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Between M5 and M6; z28 repeats P5's title, so changing P5's exercise means updating this
        // id too.
        neighbours(M5.class, M6.class, R.string.z28);
    }
}
