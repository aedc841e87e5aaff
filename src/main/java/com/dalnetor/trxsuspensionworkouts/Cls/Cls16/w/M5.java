/*
 * Defines a Cl16Act exercise step whose constructor links it back to P5 and on to P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.Cl16Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.DialogInfoClases16NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls16.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl16Act: exercise 5 of 10, z63, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl16Act.class, DialogInfoClases16NoEquip::new, R.drawable.clases_16, 10, false);
        // z63 and the text key also appear in rest step P5, which passes true.
        step(5, false, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z56 is M6's exercise string, the exercise after P6.
        neighbours(P5.class, P6.class, R.string.z56);
    }
}
