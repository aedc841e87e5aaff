/*
 * Sets up exercise step 13 of Clase5Nivel3Entreno11. Its three constructor calls follow the same
 * pattern as the other M classes, changing only the index, the exercise values and the neighbours.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.Clase5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.DialogInfoClases5Nivel3Entreno11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p.P13;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent11.p.P14;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno11: exercise 13 of 15, z83, 45 s. */
public class M13 extends StepActivity {

    public M13() {
        routine(Clase5Nivel3Entreno11.class, DialogInfoClases5Nivel3Entreno11::new, R.drawable.clases_05, 15, false);
        step(13, false, 45, R.string.z83, R.string.Desc_z83, Gifs.z83, "gRpViqO-H6M");
        // z32 is M14's exercise, keeping to the pattern that each M class passes the next
        // exercise's string.
        neighbours(P13.class, P14.class, R.string.z32);
    }
}
