/*
 * Sets up the third exercise of the eight-exercise routine, between rest steps P3 and P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno10: exercise 3 of 8, z78, 20 s. */
public class M3 extends StepActivity {

    public M3() {
        // These routine arguments match every other step shown for this routine: the class, the
        // dialog factory, the clases_05 image, the total of 8 and the true flag.
        routine(Clase5Nivel1Entreno10.class, DialogInfoClases5Nivel1Entreno10::new, R.drawable.clases_05, 8, true);
        step(3, false, 20, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 names the next exercise, M4's, so changing M4's exercise means changing this label
        // too.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
