/*
 * Configures one step screen by passing fixed values to three inherited StepActivity calls.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.Clase6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.DialogInfoClases6Nivel3Entreno15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent15.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno15: exercise 3 of 15, z63, 35 s. */
public class M3 extends StepActivity {

    public M3() {
        routine(Clase6Nivel3Entreno15.class, DialogInfoClases6Nivel3Entreno15::new, R.drawable.clases_06, 15, false);
        // Index 3 of 15, with false and 35 as in every shown M class of this routine.
        step(3, false, 35, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // Between P3 and P4; z07 is what M4 passes to step, so reordering exercises means updating
        // this id.
        neighbours(P3.class, P4.class, R.string.z07);
    }
}
