/*
 * Sets up rest before exercise four of the fifteen-step Cl11Act routine, previewing z07 for 40
 * seconds with the same string literal Cl10Act steps pass for z07.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 4 of 15, z07, 40 s. */
public class P4 extends StepActivity {

    public P4() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(4, true, 40, R.string.z07, R.string.Desc_z07, Gifs.z07, "HPfyY8XATxo");
        // z03 belongs to M3, the work step just finished; moving forward opens M4, which runs
        // exercise z07.
        neighbours(M3.class, M4.class, R.string.z03);
    }
}
