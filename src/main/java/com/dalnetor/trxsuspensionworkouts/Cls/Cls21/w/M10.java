/*
 * Defines a Cl21Act exercise step in its constructor, passing routine data, step content and links
 * to P10 and P11 to three methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls21.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.Cl21Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.DialogInfoClases21NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P10;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls21.p.P11;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl21Act: exercise 10 of 15, z25, 40 s. */
public class M10 extends StepActivity {

    public M10() {
        routine(Cl21Act.class, DialogInfoClases21NoEquip::new, R.drawable.clases_21, 15, false);
        // The title, description, gif and final string reappear in P10's neighbour title chain:
        // P11 names z25 as the step before it.
        step(10, false, 40, R.string.z25, R.string.Desc_z25, Gifs.z25, "5aByLdI89G0");
        // R.string.z26 is the title that both P11 and M11 pass to step, so it names the exercise
        // shown next.
        neighbours(P10.class, P11.class, R.string.z26);
    }
}
