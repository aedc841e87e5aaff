/*
 * Sets up exercise screen 11 of Clase5Nivel3Entreno5 between screens P11 and P12, passing index
 * 11, false as the second step argument, 50 s and the z33 content shared with P11.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 11 of 15, z33, 50 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(11, false, 50, R.string.z33, R.string.Desc_z33, Gifs.z33, "R4repvKqAmw");
        // R.string.z55 is the step name of M12 and P12; P12 points back here by passing z33 as its
        // own last argument.
        neighbours(P11.class, P12.class, R.string.z55);
    }
}
