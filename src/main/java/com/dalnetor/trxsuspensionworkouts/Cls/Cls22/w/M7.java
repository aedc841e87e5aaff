/*
 * Configures exercise 7 of Cl22Act. P7, named first in neighbours, repeats these step arguments
 * but changes the flag to true and the count to 50.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls22.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.Cl22Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.DialogInfoClases22NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls22.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl22Act: exercise 7 of 15, z67, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl22Act.class, DialogInfoClases22NoEquip::new, R.drawable.clases_22, 15, false);
        step(7, false, 40, R.string.z67, R.string.Desc_z67, Gifs.z67, "mW9Pqq1JOgg");
        // R.string.z68 is the title of both P8, the class named second here, and M8, the next
        // exercise.
        neighbours(P7.class, P8.class, R.string.z68);
    }
}
