/*
 * Sets up the P screen placed between M7 and M8 of C8ActN1, using the same routine arguments as
 * every other Cls8 n1 screen shown.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.C8ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.DialogInfoClases8Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n1.w.M8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN1: rest before exercise 8 of 10, z93, 50 s. */
public class P8 extends StepActivity {

    public P8() {
        routine(C8ActN1.class, DialogInfoClases8Nivel1::new, R.drawable.clases_08, 10, false);
        // The step data is the z93 exercise that M8 runs. The true flag and the 50 distinguish
        // this screen from M8's false and 30.
        step(8, true, 50, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        // The back link is M7 and z78 is M7's title; the forward link is M8.
        neighbours(M7.class, M8.class, R.string.z78);
    }
}
