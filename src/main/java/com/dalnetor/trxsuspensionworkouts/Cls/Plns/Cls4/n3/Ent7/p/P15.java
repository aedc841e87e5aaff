/*
 * Sets up the rest step of C4N3E7 that sits between exercise M9 and exercise M15, all in its
 * no-arg constructor. It is the last rest of the routine.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.C4N3E7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.DialogInfoClases4Nivel3Entreno7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent7.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E7: rest before exercise 10 of 10, z55, 40 s. */
public class P15 extends StepActivity {

    public P15() {
        routine(C4N3E7.class, DialogInfoClases4Nivel3Entreno7::new, R.drawable.clases_04, 10, false);
        // The true flag is passed by each P step, and false by each M step. Name, description,
        // Gifs key and string argument are the same as in M15, the exercise that follows.
        step(15, true, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // z89 is the name of M9, the exercise just before this rest.
        neighbours(M9.class, M15.class, R.string.z89);
    }
}
