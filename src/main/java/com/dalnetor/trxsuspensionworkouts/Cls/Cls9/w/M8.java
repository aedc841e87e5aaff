/*
 * Holds no logic of its own: the constructor gives StepActivity the Cl9Act routine data, then this
 * step's number, flag, duration, strings, gif and video id, then the classes P8 and P9.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 8 of 15, z13, 45 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        step(8, false, 45, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // z14 is the exercise string of M9.
        neighbours(P8.class, P9.class, R.string.z14);
    }
}
