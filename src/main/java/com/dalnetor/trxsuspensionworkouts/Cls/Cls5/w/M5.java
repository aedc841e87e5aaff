/*
 * Configures step 5 of 8 in Cl5Act, an M step between P5 and P6, from its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.Cl5Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.DialogInfoClases5NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls5.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl5Act: exercise 5 of 8, z75, 35 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl5Act.class, DialogInfoClases5NoEquip::new, R.drawable.clases_05, 8, false);
        step(5, false, 35, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // z79 is step 6's exercise, as P6 and M6 show. P6 names z75 back, the exercise this class
        // runs.
        neighbours(P5.class, P6.class, R.string.z79);
    }
}
