/*
 * Configures the screen between exercises M3 and M4 of Clase5Nivel3Entreno5, passing index 4, the
 * true flag and the z01 content that M4 also passes to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: rest before exercise 4 of 15, z01, 50 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(4, true, 50, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // R.string.z78 is M3's exercise name, so reordering M3 and M4 would require swapping these
        // names and the step content together.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
