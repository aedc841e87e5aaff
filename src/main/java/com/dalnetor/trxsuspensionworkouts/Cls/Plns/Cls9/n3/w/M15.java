/*
 * Defines the final exercise of C9ActN3 through constants handed to inherited StepActivity methods
 * by its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.C9ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.DialogInfoClases9Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls9.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C9ActN3: exercise 8 of 8, z93, 40 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C9ActN3.class, DialogInfoClases9Nivel3::new, R.drawable.clases_09, 8, false);
        // The number 15 pairs this step with P15 rather than counting exercises; the routine call
        // declares 8.
        step(15, false, 40, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // The next neighbour is null and the label is 0 because no step follows this one.
        neighbours(P15.class, null, 0);
    }
}
