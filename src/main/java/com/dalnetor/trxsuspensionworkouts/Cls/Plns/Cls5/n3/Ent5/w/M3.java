/*
 * Sets up exercise screen 3 of Clase5Nivel3Entreno5 between screens P3 and P4, passing index 3,
 * false, a 50 s duration and the z78 content shared with P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 3 of 15, z78, 50 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(3, false, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // R.string.z01 is the step name of M4 and P4; P4 passes z78 back, linking the two screens
        // from both sides.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
