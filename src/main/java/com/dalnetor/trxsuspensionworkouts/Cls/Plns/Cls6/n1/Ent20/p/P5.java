/*
 * Rest screen of Clase6Nivel1Entreno20 that leads from exercise M4 into M5, configured in the
 * constructor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.Clase6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.DialogInfoClases6Nivel1Entreno20;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent20.w.M5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno20: rest before exercise 5 of 10, z63, 40 s. */
public class P5 extends StepActivity {

    public P5() {
        routine(Clase6Nivel1Entreno20.class, DialogInfoClases6Nivel1Entreno20::new, R.drawable.clases_06, 10, false);
        // Rest lasts 40 s, and the content values are those of M5, the exercise that follows.
        step(5, true, 40, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // z55 is M4's exercise, the one just finished.
        neighbours(M4.class, M5.class, R.string.z55);
    }
}
