/*
 * Sets up one exercise step of the Cl11Act routine entirely in its constructor, feeding inherited
 * StepActivity setters, so the data is in place before any other method of the object runs.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.Cl11Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.DialogInfoClases11NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls11.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl11Act: exercise 11 of 15, z22, 40 s. */
public class M11 extends StepActivity {

    public M11() {
        routine(Cl11Act.class, DialogInfoClases11NoEquip::new, R.drawable.clases_11, 15, false);
        step(11, false, 40, R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y");
        // Links back to P11 and forward to P12; z23 is the same id that M12 passes as its title.
        neighbours(P11.class, P12.class, R.string.z23);
    }
}
