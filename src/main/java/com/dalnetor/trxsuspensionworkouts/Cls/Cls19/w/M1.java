/*
 * Sets up the first exercise screen of class 19, the step Cl19Act starts from, through three
 * StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.Cl19Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.DialogInfoClases19NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl19Act: exercise 1 of 15, z76, 50 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl19Act.class, DialogInfoClases19NoEquip::new, R.drawable.clases_19, 15, false);
        // Step 1 with the false flag and 50 seconds. Its data matches the first ejercicio entry in
        // Cl19Act.
        step(1, false, 50, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // null previous: nothing comes before this step. z77 is exercise 2's title, reached
        // through rest P2.
        neighbours(null, P2.class, R.string.z77);
    }
}
