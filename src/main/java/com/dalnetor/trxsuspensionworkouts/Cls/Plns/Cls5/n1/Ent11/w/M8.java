/*
 * Sets up exercise 8 of Clase5Nivel1Entreno11 through three StepActivity calls made in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.Clase5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.DialogInfoClases5Nivel1Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent11.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno11: exercise 8 of 15, z55, 35 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Clase5Nivel1Entreno11.class, DialogInfoClases5Nivel1Entreno11::new, R.drawable.clases_05, 15, false);
        // Index 8 with false marks an exercise. The 35 seconds is shorter than the 40 that the
        // Clase5Nivel1Entreno12 steps use.
        step(8, false, 35, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z64 is passed because M9, the next exercise, uses z64 in its own step call.
        neighbours(P8.class, P9.class, R.string.z64);
    }
}
