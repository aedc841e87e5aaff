/*
 * Sets up the rest before exercise 3 of Ent5 from the constructor, between M2 and M3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.Clase5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.DialogInfoClases5Nivel1Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent5.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno5: rest before exercise 3 of 15, z78, 60 s. */
public class P3 extends StepActivity {

    public P3() {
        routine(Clase5Nivel1Entreno5.class, DialogInfoClases5Nivel1Entreno5::new, R.drawable.clases_05, 15, false);
        // z78, its gif and this string are the same values Ent3's M3 uses, so the two routines
        // share this exercise's data.
        step(3, true, 60, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
