/*
 * Sets up an exercise step of C8ActN2. The title, description and gif share the z52 suffix and are
 * passed together to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.C8ActN2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.DialogInfoClases8Nivel2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n2.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN2: exercise 3 of 10, z52, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(C8ActN2.class, DialogInfoClases8Nivel2::new, R.drawable.clases_08, 10, false);
        step(3, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // R.string.z44 is M4's title, the exercise after the P4 rest. Swapping the next class
        // without updating this id would make the two disagree.
        neighbours(P3.class, P4.class, R.string.z44);
    }
}
