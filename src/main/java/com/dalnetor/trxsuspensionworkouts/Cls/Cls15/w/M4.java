/*
 * Configures a Cl15Act exercise step through constructor calls; the previous class is P4 and the
 * next is P5.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 4 of 15, z39, 40 s. */
public class M4 extends StepActivity {

    public M4() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        // false and 40 match the other Cl15Act exercise steps; z39 matches M3's third neighbours
        // argument.
        step(4, false, 40, R.string.z39, R.string.Desc_z39, Gifs.z39, "GzjEFH4ioqY");
        // z43 belongs to M5.
        neighbours(P4.class, P5.class, R.string.z43);
    }
}
