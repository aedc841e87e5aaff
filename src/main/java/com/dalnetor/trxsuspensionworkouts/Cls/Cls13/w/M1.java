/*
 * Configures the first step of class 13. Its neighbours call heads the sequence M1, P2, M2, P3
 * through P15, M15 that each class's links form.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls13.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.Cl13Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.DialogInfoClases13NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls13.p.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl13Act: exercise 1 of 15, z22, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl13Act.class, DialogInfoClases13NoEquip::new, R.drawable.clases_13, 15, false);
        step(1, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // null as the previous class marks the start of the chain. z41 is the resource of M2,
        // reached by going through P2.
        neighbours(null, P2.class, R.string.z41);
    }
}
