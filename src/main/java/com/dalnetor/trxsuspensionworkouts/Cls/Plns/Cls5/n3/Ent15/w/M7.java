/*
 * Configures Ent15 exercise 7, between P7 and P8.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.Clase5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.DialogInfoClases5Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P7;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent15.p.P8;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno15: exercise 7 of 15, z52, 35 s. */
public class M7 extends StepActivity {

    public M7() {
        routine(Clase5Nivel3Entreno15.class, DialogInfoClases5Nivel3Entreno15::new, R.drawable.clases_05, 15, false);
        // Five of the seven step arguments match P7's; only the flag and the seconds differ.
        step(7, false, 35, R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8");
        // z55 is M8's title id, the exercise after P8.
        neighbours(P7.class, P8.class, R.string.z55);
    }
}
