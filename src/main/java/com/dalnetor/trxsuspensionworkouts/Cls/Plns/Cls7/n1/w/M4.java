/*
 * Sets up exercise step 4 of C7ActN1; its constructor feeds constants to routine, step and
 * neighbours and nothing else.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: exercise 4 of 15, z44, 35 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        step(4, false, 35, R.string.z44, R.string.Desc_z44, Gifs.z44, "47MsLuknI1w");
        // P4 refers to this class in its second neighbour slot and P5 in its first; z23 is the
        // step string of M5 and P5.
        neighbours(P4.class, P5.class, R.string.z23);
    }
}
