/*
 * Configures a Cl16Act rest step by constructor calls, with M5 as previous and M6 as next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 6 of 10, z56, 40 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // Same index, exercise and text key as M6, differing only in the boolean; keep the two in
        // step when editing either.
        step(6, true, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // z63 is M5's exercise string.
        neighbours(M5.class, M6.class, R.string.z63);
    }
}
