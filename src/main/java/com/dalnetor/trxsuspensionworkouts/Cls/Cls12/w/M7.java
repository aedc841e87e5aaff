/*
 * Configures exercise step 7 of class 12 entirely in its constructor. routine ties it to Cl12Act
 * and a 15-step count, step supplies its content, and neighbours links it back to P7 and forward
 * to P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 7 of 15, z53, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(7, false, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        // z62 is the resource M8 passes to step, and M8 lies two links ahead through P8, so the
        // label names the next exercise.
        neighbours(P7.class, P8.class, R.string.z62);
    }
}
