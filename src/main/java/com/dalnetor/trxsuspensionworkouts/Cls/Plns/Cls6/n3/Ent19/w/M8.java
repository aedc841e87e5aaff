/*
 * Exercise 8 of Clase6Nivel3Entreno19, linked between rest steps P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.Clase6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.DialogInfoClases6Nivel3Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent19.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno19: exercise 8 of 15, z55, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase6Nivel3Entreno19.class, DialogInfoClases6Nivel3Entreno19::new, R.drawable.clases_06, 15, false);
        // Uses the z55 resources for 35 s, with the same video string as P8.
        step(8, false, 35, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z64 is the exercise shared by P9 and M9.
        neighbours(P8.class, P9.class, R.string.z64);
    }
}
