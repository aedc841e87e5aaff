/*
 * Builds exercise step 4 of Cl6Act, sitting between rest classes P4 and P5. P4 shares this step
 * call except for its true flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 4 of 10, z11, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(4, false, 40, R.string.z11, R.string.Desc_z11, Gifs.z11, "FgA3zq0ygXE");
        // z15 matches M5's step string, so the string slot of an exercise always points one
        // exercise forward here.
        neighbours(P4.class, P5.class, R.string.z15);
    }
}
