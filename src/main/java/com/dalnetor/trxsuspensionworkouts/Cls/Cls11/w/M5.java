/*
 * Describes Cl11Act exercise step 5 through the inherited setters, with 40 as its third step
 * argument like the other M steps of this routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 5 of 15, z08, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(5, false, 40, R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc");
        // Linked between P5 and P6; z11 is M6's title id.
        neighbours(P5.class, P6.class, R.string.z11);
    }
}
