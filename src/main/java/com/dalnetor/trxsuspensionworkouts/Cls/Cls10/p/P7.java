/*
 * Rest step seven of Cl10Act: index 7, true, 40 seconds and exercise z34, identical to M7's values
 * apart from the rest flag, placed between M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls10.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.Cl10Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.DialogInfoClases10NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls10.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl10Act: rest before exercise 7 of 10, z34, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl10Act.class, DialogInfoClases10NoEquip::new, R.drawable.clases_10, 10, false);
        step(7, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // M6 ran z32, the title passed here; stepping forward leads to M7 and its exercise z34,
        // the one previewed above.
        neighbours(M6.class, M7.class, R.string.z32);
    }
}
