/*
 * Sets up the opening step of the C4N2E3 chain by calling inherited StepActivity setup methods
 * from the constructor, then links it forward to the rest step P2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.C4N2E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.DialogInfoClases4Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n2.Ent3.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N2E3: exercise 1 of 8, z11, 20 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(C4N2E3.class, DialogInfoClases4Nivel2Entreno3::new, R.drawable.clases_04, 8, true);
        step(1, false, 20, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // Null fills the previous-class slot; R.string.z15 is the name M2 passes to its own step
        // call.
        neighbours(null, P2.class, R.string.z15);
    }
}
