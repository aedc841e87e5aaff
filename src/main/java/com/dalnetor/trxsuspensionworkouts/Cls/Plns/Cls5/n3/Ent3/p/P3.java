/*
 * Sets up the pause between M2 and M3 of Clase5Nivel3Entreno3 through constructor calls to
 * StepActivity, showing the z78 exercise data that M3 also uses.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.Clase5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.DialogInfoClases5Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.w.M2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent3.w.M3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno3: rest before exercise 3 of 8, z78, 10 s. */
public class P3 extends StepActivity {

    public P3() {
        // Count 8 and true are shared by every step of this routine, unlike Clase5Nivel3Entreno2's
        // steps, which pass 10 and false.
        routine(Clase5Nivel3Entreno3.class, DialogInfoClases5Nivel3Entreno3::new, R.drawable.clases_05, 8, true);
        // The 10 seconds is the rest length used by P2 to P7; exercises here pass 20.
        step(3, true, 10, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z15 is M2's title, the exercise just finished.
        neighbours(M2.class, M3.class, R.string.z15);
    }
}
