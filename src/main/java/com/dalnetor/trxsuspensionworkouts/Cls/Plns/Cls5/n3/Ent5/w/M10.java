/*
 * Sets up exercise screen 10 of Clase5Nivel3Entreno5 between screens P10 and P11, passing index 10
 * with false and the z64 content, which P11 also echoes as its previous name.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 10 of 15, z64, 50 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(10, false, 50, R.string.z64, R.string.Desc_z64, Gifs.z64, "kJTcAzsC1Go");
        // R.string.z33 is the name M11 and P11 pass to step, so an M screen's last argument looks
        // ahead to the next exercise.
        neighbours(P10.class, P11.class, R.string.z33);
    }
}
