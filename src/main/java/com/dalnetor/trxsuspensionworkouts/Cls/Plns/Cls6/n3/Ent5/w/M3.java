/*
 * Sets up exercise step 3 of Clase6Nivel3Entreno5 through three inherited calls, linking P3 to P4.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: exercise 3 of 15, z78, 45 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_06, 15, false);
        // Shares z78, its description, gif and id string with P3, which differs only by passing
        // true and 55.
        step(3, false, 45, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // z01 is M4's step label, the exercise that comes after P4.
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
