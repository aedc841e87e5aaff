/*
 * Sets up one C4N2E2 step screen by passing constants to StepActivity in its constructor. The
 * class has no fields or methods, and routine receives 10 as the total.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.C4N2E2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.DialogInfoClases4Nivel2Entreno2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent2.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E2: rest before exercise 3 of 10, z78, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C4N2E2.class, DialogInfoClases4Nivel2Entreno2::new, R.drawable.clases_04, 10, false);
        // The index, title, description, Gifs entry and string literal equal those that M3 passes.
        // Only the true flag and the 50 differ from M3's false and 40.
        step(3, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 is the title resource that M2 passes to step, M2 being the first class named here.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
