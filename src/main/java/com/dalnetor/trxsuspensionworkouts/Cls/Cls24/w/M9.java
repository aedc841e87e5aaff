/*
 * Exercise step 9 of the Cl24Act routine. Its constructor registers the routine, the exercise
 * resources and the links to P9 and P10 with StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 9 of 15, z75, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(9, false, 40, R.string.z75, R.string.Desc_z75, Gifs.z75, "sFNgGBd9M7w");
        // P9 is linked as the previous step and P10 as the next. The label resource z80 goes along
        // with them as the third argument.
        neighbours(P9.class, P10.class, R.string.z80);
    }
}
