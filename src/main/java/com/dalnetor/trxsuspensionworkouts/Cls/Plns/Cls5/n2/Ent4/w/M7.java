/*
 * Configures an exercise step of the Clase5Nivel2Entreno4 sequence from its constructor, with
 * routine arguments identical to those of M6 and P7, and a 20 where P7 passes 10.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.Clase5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.DialogInfoClases5Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent4.p.P7;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno4: exercise 7 of 8, z52, 20 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel2Entreno4.class, DialogInfoClases5Nivel2Entreno4::new, R.drawable.clases_05, 8, true);
        step(7, false, 20, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z55 is the exercise that M15 sets.
        neighbours(P7.class, P15.class, R.string.z55);
    }
}
