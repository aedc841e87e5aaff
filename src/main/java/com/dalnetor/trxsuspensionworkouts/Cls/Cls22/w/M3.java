/*
 * Configures exercise 3 of Cl22Act. P3, named first in neighbours, repeats these step arguments
 * with the flag set to true and the count set to 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 3 of 15, z53, 40 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(3, false, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // R.string.z62 is the title id used by both P4, named second here, and M4, the next
        // exercise.
        neighbours(P3.class, P4.class, R.string.z62);
    }
}
