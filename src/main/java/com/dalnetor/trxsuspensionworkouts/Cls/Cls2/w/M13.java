/*
 * Configures the step-13 exercise screen of Cl2Act by calling routine, step and neighbours on
 * StepActivity in sequence.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 13 of 15, z78, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // The step-13 pause screen uses these same values with true, so both need the same
        // changes.
        step(13, false, 40, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // Goes from P13 to P14; z80 is the string that P14 and M14 both pass to step.
        neighbours(P13.class, P14.class, R.string.z80);
    }
}
