/*
 * Exercise step 7 of the Cl24Act routine. It sets the routine, the exercise resources and the
 * adjacent steps through StepActivity in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls24.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.Cl24Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.DialogInfoClases24NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls24.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl24Act: exercise 7 of 15, z56, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl24Act.class, DialogInfoClases24NoEquip::new, R.drawable.clases_24, 15, false);
        step(7, false, 40, R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk");
        // The label z59 is M8's title resource, so it names the next exercise. The chain continues
        // through the rest step P8.
        neighbours(P7.class, P8.class, R.string.z59);
    }
}
