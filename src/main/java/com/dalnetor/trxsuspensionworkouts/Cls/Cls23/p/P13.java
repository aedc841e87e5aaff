/*
 * Configures the step before exercise 13 of Cl23Act through three constructor calls. Its routine,
 * flag and count arguments match P12's, while the title, gif and string change.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls23.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.Cl23Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.DialogInfoClases23NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls23.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl23Act: rest before exercise 13 of 15, z23, 50 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(Cl23Act.class, DialogInfoClases23NoEquip::new, R.drawable.clases_23, 15, false);
        step(13, true, 50, R.string.z23, R.string.Desc_z23, Gifs.z23, "hovRGLJPQtU");
        // R.string.z17 is the title P12 passes to step, so this slot holds the title from one
        // position back.
        neighbours(M12.class, M13.class, R.string.z17);
    }
}
