/*
 * Sets up a rest step of the Cl17Act routine by calling three inherited StepActivity setters from
 * its constructor, placing it between M6 and M7.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.Cl17Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.DialogInfoClases17NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M6;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl17Act: rest before exercise 7 of 10, z53, 40 s. */
public class P7 extends StepActivity {

    public P7() {
        routine(Cl17Act.class, DialogInfoClases17NoEquip::new, R.drawable.clases_17, 10, false);
        // The arguments match M7's step call except for true in place of false. The z56 passed to
        // neighbours below is M6's exercise, the step just before this one.
        step(7, true, 40, R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE");
        neighbours(M6.class, M7.class, R.string.z56);
    }
}
