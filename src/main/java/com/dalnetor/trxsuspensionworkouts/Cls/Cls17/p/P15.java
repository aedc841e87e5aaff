/*
 * Configures a Cl17Act rest step by constructor calls, between exercises M9 and M15 of the same
 * package.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 10 of 10, z15, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        // The dialog reference targets DialogInfoClases17NoEquip, which adds nothing to the
        // class-16 dialog it extends.
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(15, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z38 is the exercise Cl17Act lists ninth.
        neighbours(M9.class, M15.class, R.string.z38);
    }
}
