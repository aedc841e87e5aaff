/*
 * Sets up the second exercise of the eight-exercise routine, placed between rest steps P2 and P3.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.Clase5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.DialogInfoClases5Nivel1Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.p.P2;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n1.Ent10.p.P3;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno10: exercise 2 of 8, z15, 20 s. */
public class M2 extends StepActivity {

    public M2() {
        routine(Clase5Nivel1Entreno10.class, DialogInfoClases5Nivel1Entreno10::new, R.drawable.clases_05, 8, true);
        // Shares the z15 resources with M1's forward label, which names this exercise as the one
        // coming next.
        step(2, false, 20, R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U");
        // For exercise steps the label is the next exercise's name: z78 is the key M3 passes to
        // its step call.
        neighbours(P2.class, P3.class, R.string.z78);
    }
}
