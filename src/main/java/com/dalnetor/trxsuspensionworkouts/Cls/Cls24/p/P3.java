/*
 * Configures the Cl24Act step that sits between M2 and M3, doing all of its setup through three
 * inherited calls in its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: rest before exercise 3 of 15, z49, 50 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        // The arguments true and 50 set it apart from the M steps, which pass false and 40 with
        // the same count of 15.
        step(3, true, 50, R.string.z49, R.string.Desc_z49, Gifs.z49, "P7nsub4t6AE");
        // z40 matches the third argument that M1 passes, the title of the step between them.
        neighbours(M2.class, M3.class, R.string.z40);
    }
}
