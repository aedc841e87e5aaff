/*
 * Supplies the eighth exercise screen of C7ActN3 to StepActivity. The constructor states the
 * routine settings, this step's data and its links, with no other members.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.C7ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.DialogInfoClases7Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls7.n3.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C7ActN3: exercise 8 of 15, z93, 50 s. */
public class M8 extends StepActivity {

    public M8() {
        routine(C7ActN3.class, DialogInfoClases7Nivel3::new, R.drawable.clases_07, 15, false);
        // The title, the description and the Gifs entry all use the same z93 suffix. Keeping them
        // matched is what makes this screen show one consistent exercise.
        step(8, false, 50, R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw");
        neighbours(P8.class, P9.class, R.string.z88);
    }
}
