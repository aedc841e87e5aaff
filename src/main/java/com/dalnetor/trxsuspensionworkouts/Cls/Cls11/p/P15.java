/*
 * Sets up the last rest step of Cl11Act, index 15 of 15, previewing exercise z34 for 40 seconds
 * before work step M15.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M14;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 15 of 15, z34, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(15, true, 40, R.string.z34, R.string.Desc_z34, Gifs.z34, "3HQdnyGzHEU");
        // z32 is M14's exercise, completed just before this rest; M15 follows and runs the z34
        // exercise shown above.
        neighbours(M14.class, M15.class, R.string.z32);
    }
}
