/*
 * Defines a Cl20Act step whose constructor feeds routine data, its own content and its neighbour
 * links to three StepActivity methods; nothing else runs here.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls20.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.Cl20Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.DialogInfoClases20NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls20.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl20Act: exercise 13 of 15, z45, 40 s. */
public class M13 extends StepActivity {

    public M13() {
        // The index 13, the false flag and 40 match the other M steps of this routine; only the
        // resources and the final string differ.
        routine(Cl20Act.class, DialogInfoClases20NoEquip::new, R.drawable.clases_20, 15, false);
        step(13, false, 40, R.string.z45, R.string.Desc_z45, Gifs.z45, "Gd_n6VHpwJQ");
        // R.string.z46 is the title M14 uses.
        neighbours(P13.class, P14.class, R.string.z46);
    }
}
