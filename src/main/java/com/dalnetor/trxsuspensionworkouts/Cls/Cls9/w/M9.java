/*
 * Configures step 9 of Cl9Act in the constructor, which must stay public and argument-free because
 * Android creates activities through it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 9 of 15, z14, 45 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        step(9, false, 45, R.string.z14, R.string.Desc_z14, Gifs.z14, "mb20Un3wPSY");
        // As in M6 to M8, the first class shares this step's number and the second is one higher:
        // P9, then P10.
        neighbours(P9.class, P10.class, R.string.z15);
    }
}
