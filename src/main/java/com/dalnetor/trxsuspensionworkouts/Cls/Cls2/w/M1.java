/*
 * Configures the opening exercise screen of Cl2Act; the constructor passes fixed values to
 * StepActivity through routine, step and neighbours in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.Cl2Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.DialogInfoClases2NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls2.P.P2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl2Act: exercise 1 of 15, z02, 40 s. */
public class M1 extends StepActivity {

    public M1() {
        routine(Cl2Act.class, DialogInfoClases2NoEquip::new, R.drawable.clases_02, 15, false);
        // Among these step files, false marks the M classes and true the P classes; otherwise the
        // step data here matches P2's step-1 neighbour chain.
        step(1, false, 40, R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak");
        // Of the Cls2 files, only M1 passes null as the back neighbour; forward goes to P2, and
        // z15 is M2's step string.
        neighbours(null, P2.class, R.string.z15);
    }
}
