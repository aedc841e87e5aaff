/*
 * Exercise step 13 of the Cl3Act routine. It registers its routine, its exercise data and the rest
 * steps P13 and P14.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.Cl3Act;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.DialogInfoClases3NoEquip;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls3.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Cl3Act: exercise 13 of 15, z96, 50 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Cl3Act.class, DialogInfoClases3NoEquip::new, R.drawable.clases_03, 15, false);
        // These resources are the same as P13's, so the rest before this exercise and the exercise
        // itself show one exercise.
        step(13, false, 50, R.string.z96, R.string.Desc_z96, Gifs.z96, "R99ADR9aIxI");
        // The label z100 is M14's title resource. Keep it in step with M14 if that exercise
        // changes.
        neighbours(P13.class, P14.class, R.string.z100);
    }
}
