/*
 * Configures the first rest step of Cl11Act, between M1 and M2, previewing exercise z02 for 40
 * seconds with index 2 and the true rest flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: rest before exercise 2 of 15, z02, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(2, true, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // M1 ran z01, passed here as the last argument; M2 follows with exercise z02, matching
        // step() in this class.
        neighbours(M1.class, M2.class, R.string.z01);
    }
}
