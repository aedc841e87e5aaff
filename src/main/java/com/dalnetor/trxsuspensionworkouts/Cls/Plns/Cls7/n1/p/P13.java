/*
 * Configures a rest step of C7ActN1 through its constructor alone, using three inherited
 * StepActivity calls fed with constants.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.C7ActN1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.DialogInfoClases7Nivel1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n1.w.M13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN1: rest before exercise 13 of 15, z39, 65 s. */
public class P13 extends StepActivity {

    public P13() {
        routine(C7ActN1.class, DialogInfoClases7Nivel1::new, R.drawable.clases_07, 15, false);
        // Number 13, z39, its Gifs entry and the literal match M13's step call; only the true flag
        // and 65 instead of false and 35 set the two apart.
        step(13, true, 65, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        neighbours(M12.class, M13.class, R.string.z55);
    }
}
