/*
 * Configures the step before exercise 8 of Cl22Act. It copies M8's title, description, gif and
 * string, changing only the flag to true and 40 to 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: rest before exercise 8 of 15, z68, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(8, true, 50, R.string.z68, R.string.Desc_z68, Gifs.z68, "ZOJA0dN1yUw");
        // R.string.z67 matches M7's title, the exercise just before; the M classes instead pass
        // the title of the exercise after them.
        neighbours(M7.class, M8.class, R.string.z67);
    }
}
