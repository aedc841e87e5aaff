/*
 * Sets up the rest step of C4N3E7 between exercises M3 and M4 from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.DialogInfoClases4Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E7: rest before exercise 4 of 10, z59, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C4N3E7.class, DialogInfoClases4Nivel3Entreno7::new, R.drawable.clases_04, 10, false);
        // Copies M4's step arguments apart from the true flag: index 4, z59, its Desc_ string, its
        // Gifs entry and the same string argument.
        step(4, true, 40, R.string.z59, R.string.Desc_z59, Gifs.z59, "diViHOkOZyg");
        // z23 is M3's name. In P steps this third argument names the previous exercise, while in M
        // steps it names the next one.
        neighbours(M3.class, M4.class, R.string.z23);
    }
}
