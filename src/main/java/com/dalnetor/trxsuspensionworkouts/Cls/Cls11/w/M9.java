/*
 * Configures Cl11Act step 9; like its siblings it declares no fields and passes all its data to
 * StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 9 of 15, z18, 40 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(9, false, 40, R.string.z18, R.string.Desc_z18, Gifs.z18, "2lynchmmi9k");
        // Previous P9, next P10, with R.string.z21 as the final argument.
        neighbours(P9.class, P10.class, R.string.z21);
    }
}
