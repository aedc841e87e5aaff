/*
 * Rest step 14 of the Cl3Act routine. Its constructor links it between M13 and M14 and gives it
 * M14's exercise resources.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: rest before exercise 14 of 15, z100, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // This step call matches M14's except for the true flag and a value of 40 where M14 has
        // 50.
        step(14, true, 40, R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE");
        // The label z96 equals M13's title resource, the previous exercise. Rest steps label
        // backwards, exercise steps label forwards.
        neighbours(M13.class, M14.class, R.string.z96);
    }
}
