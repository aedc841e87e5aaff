/*
 * Configures a Cl17Act rest step through constructor calls, between exercises M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 3 of 10, z74, 40 s. */
public class P3 extends StepActivity {

    public P3() {
        // Same routine arguments as the other Cl17Act steps; 10 equals the number of ejercicio
        // calls in Cl17Act.
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        step(3, true, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z79 is Cl17Act's second listed exercise, the one before this rest.
        neighbours(M2.class, M3.class, R.string.z79);
    }
}
