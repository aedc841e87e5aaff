/*
 * Sets up rest before exercise twelve of Cl11Act: index 12 and exercise z23 with its description,
 * animation and string literal, flagged as rest by true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 12 of 15, z23, 40 s. */
public class P12 extends StepActivity {

    public P12() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(12, true, 40, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // Back leads to M11, whose exercise z22 is named here; forward leads to M12, the work step
        // this rest precedes.
        neighbours(M11.class, M12.class, R.string.z22);
    }
}
