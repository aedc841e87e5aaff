/*
 * Sets up a Cl17Act rest step in its constructor, placed after exercise M1 and before M2.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 2 of 10, z79, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        // These values equal the second ejercicio call in Cl17Act, with index 2 and true added.
        step(2, true, 40, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z91 is the first exercise Cl17Act lists.
        neighbours(M1.class, M2.class, R.string.z91);
    }
}
