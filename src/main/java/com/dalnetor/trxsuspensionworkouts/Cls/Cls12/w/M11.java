/*
 * Configures exercise 11 of Cl12Act; P11, which precedes it, passes the same title, description
 * and gif to step and differs only in the flag.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls12.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.Cl12Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.DialogInfoClases12NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls12.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl12Act: exercise 11 of 15, z67, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl12Act.class, DialogInfoClases12NoEquip::new, R.drawable.clases_12, 15, false);
        step(11, false, 40, R.string.z67, R.string.Desc_z67, Gifs.z67, "mW9Pqq1JOgg");
        // Leads to P12; z68 is M12's title id.
        neighbours(P11.class, P12.class, R.string.z68);
    }
}
