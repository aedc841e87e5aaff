/*
 * Exercise step 8 of the Cl3Act routine, linked to P8 and P9 through the StepActivity calls in its
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 8 of 15, z54, 50 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These resources match P8's step call. Only the flag and the value, 50 here against 40
        // there, differ.
        step(8, false, 50, R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU");
        // The label z71 equals the title resource M9 passes to step, so it names the next
        // exercise.
        neighbours(P8.class, P9.class, R.string.z71);
    }
}
