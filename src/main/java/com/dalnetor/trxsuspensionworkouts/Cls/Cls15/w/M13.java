/*
 * Configures a Cl15Act exercise step by three constructor calls, in the order routine, step,
 * neighbours that every step class uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.Cl15Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.DialogInfoClases15NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls15.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl15Act: exercise 13 of 15, z83, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl15Act.class, DialogInfoClases15NoEquip::new, R.drawable.clases_15, 15, false);
        step(13, false, 40, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z32 is the string M14 passes to step, so this argument looks ahead past P14 to the next
        // exercise.
        neighbours(P13.class, P14.class, R.string.z32);
    }
}
