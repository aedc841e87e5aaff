/*
 * Exercise step 14 of the Cl3Act routine. Its constructor links it to rest steps P14 and P15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 14 of 15, z100, 50 s. */
public class M14 extends StepActivity {

    public M14() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // P14 passes the same exercise resources with a true flag and 40 in place of this step's
        // 50.
        step(14, false, 50, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // The label z105 matches the title of M15, the last exercise, which follows rest step P15.
        neighbours(P14.class, P15.class, R.string.z105);
    }
}
