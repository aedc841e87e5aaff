/*
 * Sets up one exercise step of the Cl9Act routine through three inherited StepActivity calls in
 * its constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.Cl9Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.DialogInfoClases9NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls9.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl9Act: exercise 10 of 15, z15, 45 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl9Act.class, DialogInfoClases9NoEquip::new, R.drawable.clases_09, 15, false);
        // Shares the title, description, gif and literal with Cl8Act's M2, which passes a time of
        // 40 instead of 45.
        step(10, false, 45, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // Links back to P10 and on to P11; z16 is the title P11 passes to its step.
        neighbours(P10.class, P11.class, R.string.z16);
    }
}
