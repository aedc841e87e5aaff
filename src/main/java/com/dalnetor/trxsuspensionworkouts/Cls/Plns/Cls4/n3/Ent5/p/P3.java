/*
 * Sets up one C4N3E5 screen wholly in its constructor, placed between exercise screens M2 and M3,
 * with no fields or methods of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.C4N3E5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.DialogInfoClases4Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E5: rest before exercise 3 of 15, z78, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(C4N3E5.class, DialogInfoClases4Nivel3Entreno5::new, R.drawable.clases_04, 15, false);
        // These are the same arguments as M3's step call except for the true flag, so an edit to
        // the exercise content must be made in both.
        step(3, true, 50, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
