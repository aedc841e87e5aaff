/*
 * Sets up the first flagged step of C7ActN3, index 2, linked between M1 and M2 through
 * StepActivity calls in the constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: rest before exercise 2 of 15, z15, 50 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        step(2, true, 50, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z02 is M1's step name; M1 starts the chain by passing null as its previous class.
        neighbours(M1.class, M2.class, R.string.z02);
    }
}
