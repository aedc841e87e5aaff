/*
 * Builds the closing exercise step of Cl6Act, entered from P15. It uses the same routine call as
 * every other Cl6Act step class.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls6.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.Cl6Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.DialogInfoClases6NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls6.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl6Act: exercise 10 of 10, z34, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(Cl6Act.class, DialogInfoClases6NoEquip::new, R.drawable.clases_06, 10, false);
        step(15, false, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // null replaces the next class and 0 replaces a string resource here. Every other step
        // class names both a next class and a string.
        neighbours(P15.class, null, 0);
    }
}
