/*
 * Configures the Cl12Act step between M13 and M14, handing StepActivity the number 14 so it shares
 * its position index with M14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w.M14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: rest before exercise 14 of 15, z70, 40 s. */
public class P14 extends StepActivity {

    public P14() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(14, true, 40, R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0");
        // The last argument, z69, is the title id M13 passes, pointing to the exercise just
        // before.
        neighbours(M13.class, M14.class, R.string.z69);
    }
}
