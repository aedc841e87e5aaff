/*
 * Configures a Cl15Act exercise step purely via constructor calls, sitting between rest classes P7
 * and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 7 of 15, z52, 40 s. */
public class M7 extends StepActivity {

    public M7() {
        // Routine arguments repeat unchanged across the Cl15Act steps, so a change to the class
        // total must touch each one.
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        step(7, false, 40, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z55 is M8's exercise string.
        neighbours(P7.class, P8.class, R.string.z55);
    }
}
