/*
 * Declares a rest step of C4N3E3, marked by true as the second step argument, through inherited
 * StepActivity calls. It sits between M1 and M2 and reuses M2's index 2 and its z15 resources, so
 * the rest shows what comes next.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.C4N3E3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.DialogInfoClases4Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls4.n3.Ent3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C4N3E3: rest before exercise 2 of 8, z15, 10 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C4N3E3.class, DialogInfoClases4Nivel3Entreno3::new, R.drawable.clases_04, 8, true);
        step(2, true, 10, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Unlike the exercise steps, a rest labels its links with the previous exercise's name:
        // z11 is what M1 passes to its step call.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
