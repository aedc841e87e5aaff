/*
 * Builds one step of the C4N1E4 chain in its constructor and wires it between M3 and M4. It passes
 * the same exercise string, animation and id literal as M4, so this step shows the exercise that
 * comes next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.C4N1E4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.DialogInfoClases4Nivel1Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n1.Ent4.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N1E4: rest before exercise 4 of 8, z39, 10 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(C4N1E4.class, DialogInfoClases4Nivel1Entreno4::new, R.drawable.clases_04, 8, true);
        step(4, true, 10, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z38 matches the string M3 hands to step, so it names the exercise just finished.
        neighbours(M3.class, M4.class, R.string.z38);
    }
}
