/*
 * Configures step 6 of the Cl5Act routine, passing 8 steps and false to routine as every Cl5Act
 * step does.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w.M6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: rest before exercise 6 of 8, z79, 25 s. */
public class P6 extends StepActivity {

    public P6() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(6, true, 25, R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY");
        // z75 is M5's exercise. M5 in turn names z79, the exercise this step and M6 use.
        neighbours(M5.class, M6.class, R.string.z75);
    }
}
