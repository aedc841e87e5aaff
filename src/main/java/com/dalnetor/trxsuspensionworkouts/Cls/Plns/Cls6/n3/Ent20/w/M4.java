/*
 * Configures the fourth exercise screen of a ten-exercise routine by passing StepActivity its
 * routine, its content, and its neighbours P4 and P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.Clase6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.DialogInfoClases6Nivel3Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent20.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno20: exercise 4 of 10, z55, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        // Every screen of this routine shown passes the same routine class, dialog factory, image,
        // count 10 and false, so these values have to change together.
        routine(Clase6Nivel3Entreno20.class, DialogInfoClases6Nivel3Entreno20::new, R.drawable.clases_06, 10, false);
        step(4, false, 35, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        neighbours(P4.class, P5.class, R.string.z63);
    }
}
