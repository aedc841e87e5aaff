/*
 * Configures the 10-second Ent10 rest screen that sits between work steps M3 and M4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.Clase5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.DialogInfoClases5Nivel3Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent10.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno10: rest before exercise 4 of 8, z01, 10 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Clase5Nivel3Entreno10.class, DialogInfoClases5Nivel3Entreno10::new, R.drawable.clases_05, 8, true);
        // The title z01 is exercise 4's, the same one M4 passes, even though this step sits before
        // M4.
        step(4, true, 10, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        // z78 names M3's exercise, following the rule for rest steps that this argument points
        // back to the previous exercise.
        neighbours(M3.class, M4.class, R.string.z78);
    }
}
