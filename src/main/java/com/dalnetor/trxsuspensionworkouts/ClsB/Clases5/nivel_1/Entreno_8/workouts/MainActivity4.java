/*
 * Exercise step 4 of Clase5Nivel1Entreno8, using trx_01 and 25. It follows Pause_4 and hands over
 * to Pause_5.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.workouts;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.Clase5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.DialogInfoClases5Nivel1Entreno8;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.pause.Pause_4;
import com.dalnetor.trxsuspensionworkouts.ClsB.Clases5.nivel_1.Entreno_8.pause.Pause_5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel1Entreno8: exercise 4 of 8, trx_01, 25 s. */
public class MainActivity4 extends StepActivity {

    public MainActivity4() {
        routine(Clase5Nivel1Entreno8.class, DialogInfoClases5Nivel1Entreno8::new, R.drawable.clases_b_05, 8, false);
        // The title, gif and id string are the same as in Pause_4's step call and the fourth
        // ejercicio entry, so an edit must change all three.
        step(4, false, 25, R.string.trx_01, R.string.trx_01, Gifs.trx_01, "zo6UENcKIsg");
        // trx_03 is the next exercise, MainActivity5, while Pause_5 carries trx_01 back as its
        // previous title.
        neighbours(Pause_4.class, Pause_5.class, R.string.trx_03);
    }
}
