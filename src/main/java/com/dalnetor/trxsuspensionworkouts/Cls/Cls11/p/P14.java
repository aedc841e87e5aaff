/*
 * Defines rest step fourteen of the fifteen-step Cl11Act routine, previewing exercise z32 for 40
 * seconds between work steps M13 and M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 14 of 15, z32, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(14, true, 40, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // Previous work step M13 ran z28, the title here; next is M14, continuing the alternating
        // work and rest chain.
        neighbours(M13.class, M14.class, R.string.z28);
    }
}
