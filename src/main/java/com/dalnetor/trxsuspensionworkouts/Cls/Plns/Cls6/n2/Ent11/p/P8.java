/*
 * Sets up the rest step before M8 in Clase6Nivel2Entreno11 with constant arguments to three
 * inherited calls. Its z55 title is reused as P9's label.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.Clase6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.DialogInfoClases6Nivel2Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent11.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno11: rest before exercise 8 of 15, z55, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Clase6Nivel2Entreno11.class, DialogInfoClases6Nivel2Entreno11::new, R.drawable.clases_06, 15, false);
        step(8, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // Between M7 and M8. The z52 label is P7's title, keeping each rest label one step behind
        // the chain of titles.
        neighbours(M7.class, M8.class, R.string.z52);
    }
}
