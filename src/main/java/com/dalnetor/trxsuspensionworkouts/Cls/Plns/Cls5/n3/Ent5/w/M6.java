/*
 * Sets up exercise screen 6 of Clase5Nivel3Entreno5 between screens P6 and P7, passing index 6,
 * false as the second step argument and the z73 content shared with P6.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P6;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: exercise 6 of 15, z73, 50 s. */
public class M6 extends StepActivity {

    public M6() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(6, false, 50, R.string.z73, R.string.Desc_z73, Gifs.z73, "CfPpScpPQVc");
        // R.string.z102 is the step name of M7 and P7, so this argument always has to match the
        // exercise placed after P7.
        neighbours(P6.class, P7.class, R.string.z102);
    }
}
