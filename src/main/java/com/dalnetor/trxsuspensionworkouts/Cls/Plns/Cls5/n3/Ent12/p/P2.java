/*
 * Configures the step between M1 and M2 of Clase5Nivel3Entreno12; M1 is also the class named in
 * that class's clase call.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.Clase5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.DialogInfoClases5Nivel3Entreno12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent12.w.M2;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno12: rest before exercise 2 of 15, z15, 40 s. */
public class P2 extends StepActivity {

    public P2() {
        routine(Clase5Nivel3Entreno12.class, DialogInfoClases5Nivel3Entreno12::new, R.drawable.clases_05, 15, false);
        step(2, true, 40, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // z11 is the first ejercicio entry, and z15, passed to step, is the second.
        neighbours(M1.class, M2.class, R.string.z11);
    }
}
