/*
 * Configures rest before exercise eight of the fifteen-step Cl11Act routine, previewing exercise
 * z17 for 40 seconds and flagged as rest by true.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 8 of 15, z17, 40 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(8, true, 40, R.string.z17, R.string.Desc_z17, Gifs.z17, "mDIeogZ8SYQ");
        // z15 is M7's exercise, just completed before this rest; M8 is next in the chain of
        // alternating work and rest steps.
        neighbours(M7.class, M8.class, R.string.z15);
    }
}
