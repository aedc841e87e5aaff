/*
 * Sets up the rest screen that follows M7 and leads into M8; the constructor is its only code.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: rest before exercise 8 of 10, z43, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(8, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // M7 is passed as the previous step and M8 as the next; z53, M7's title, names the
        // exercise the user has just finished.
        neighbours(M7.class, M8.class, R.string.z53);
    }
}
