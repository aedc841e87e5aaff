/*
 * Configures step 13 of 15 in Cl4Act as an M step whose neighbours are P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.Cl4Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.DialogInfoClases4NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls4.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl4Act: exercise 13 of 15, z95, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl4Act.class, DialogInfoClases4NoEquip::new, R.drawable.clases_04, 15, false);
        step(13, false, 40, R.string.z95, R.string.Desc_z95, Gifs.z95, "GvXwMoOGGiE");
        // z76 is step 14's exercise, passed by P14 and M14, so changing step 14 means updating
        // this id.
        neighbours(P13.class, P14.class, R.string.z76);
    }
}
