/*
 * Sets up the seventh exercise screen from the constructor alone, linking back to the rest P7 and
 * forward to the rest P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 7 of 10, z53, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(7, false, 35, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z43 is the title P8 and M8 use; P8 in turn passes z53, this screen's title, as the
        // exercise just finished.
        neighbours(P7.class, P8.class, R.string.z43);
    }
}
