/*
 * Configures a Cl16Act rest step by constructor calls alone, linking back to M7 and forward to M8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: rest before exercise 8 of 10, z43, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        // 10 is the class total shared by Cl16Act steps.
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // z43 and its text key also appear in Cl15Act's M5, at index 5.
        step(8, true, 40, R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs");
        // z53 is M7's exercise string.
        neighbours(M7.class, M8.class, R.string.z53);
    }
}
