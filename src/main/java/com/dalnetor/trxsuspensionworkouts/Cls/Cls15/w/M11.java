/*
 * Configures one Cl15Act exercise step through constructor calls, linked back to P11 and forward
 * to P12.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 11 of 15, z74, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // The boolean is false here and true in every P class passed to neighbours.
        step(11, false, 40, R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50");
        // z78, the third argument, is M12's exercise string.
        neighbours(P11.class, P12.class, R.string.z78);
    }
}
