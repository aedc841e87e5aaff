/*
 * Configures a single step of the Cl11Act sequence in its constructor, calling the inherited
 * routine, step and neighbours setters in that order, the same order every step class here uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 13 of 15, z28, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(13, false, 40, R.string.z28, R.string.Desc_z28, Gifs.z28, "RpBphrBnkzM");
        // Previous step P13, next P14; z32 is the title id M14 passes to step.
        neighbours(P13.class, P14.class, R.string.z32);
    }
}
