/*
 * Configures the screen between exercises M8 and M9 of Clase5Nivel3Entreno5, passing index 9, the
 * true flag and the z32 content that M9 also gives to step.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.Clase5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.DialogInfoClases5Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M8;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent5.w.M9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno5: rest before exercise 9 of 15, z32, 50 s. */
public class P9 extends StepActivity {

    public P9() {
        routine(Clase5Nivel3Entreno5.class, DialogInfoClases5Nivel3Entreno5::new, R.drawable.clases_05, 15, false);
        step(9, true, 50, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // R.string.z37 is the name M8 passes; M8 names z32 as its own next exercise, which is the
        // content this screen shows.
        neighbours(M8.class, M9.class, R.string.z37);
    }
}
