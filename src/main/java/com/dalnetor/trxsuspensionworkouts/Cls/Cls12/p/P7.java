/*
 * Configures the Cl12Act step that comes after M6 and leads into M7, using the shared routine
 * values and its own step data.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 7 of 15, z53, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        // Step number 7 with true as the flag; z53 is also the last argument M6 passes to
        // neighbours.
        step(7, true, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z51 is M6's title id.
        neighbours(M6.class, M7.class, R.string.z51);
    }
}
