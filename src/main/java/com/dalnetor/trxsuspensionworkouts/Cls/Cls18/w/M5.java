/*
 * Sets up an exercise step of the Cl18Act routine by calling three inherited StepActivity setters
 * from its constructor, placing it between P5 and P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls18.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.Cl18Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.DialogInfoClases18NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls18.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl18Act: exercise 5 of 15, z81, 50 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl18Act.class, DialogInfoClases18NoEquip::new, R.drawable.clases_18, 15, false);
        step(5, false, 50, R.string.z81, R.string.Desc_z81, Gifs.z81, "RGWa4Ae7KJc");
        // z82 is the exercise that P6 passes to its step call, the rest that follows. P6 in turn
        // passes this step's z81 back as its own third neighbours argument.
        neighbours(P5.class, P6.class, R.string.z82);
    }
}
