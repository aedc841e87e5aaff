/*
 * Defines a Cl21Act exercise step configured only by the constructor, which feeds routine data,
 * content and links to P5 and P6 to three inherited methods.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 5 of 15, z13, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // P5 holds the same content with true and 50, so it shows this exercise ahead of time.
        step(5, false, 40, R.string.z13, R.string.Desc_z13, Gifs.z13, "GdptS7IsEnQ");
        // R.string.z14 equals the step title of P6 and M6.
        neighbours(P5.class, P6.class, R.string.z14);
    }
}
