/*
 * Sets up an exercise step of Clase5Nivel2Entreno10 from fixed values given to StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.Clase5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.DialogInfoClases5Nivel2Entreno10;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n2.Ent10.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel2Entreno10: exercise 5 of 8, z38, 20 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(Clase5Nivel2Entreno10.class, DialogInfoClases5Nivel2Entreno10::new, R.drawable.clases_05, 8, true);
        // Same title, description, Gifs entry and string as P5, with 20 and false in place of 10
        // and true.
        step(5, false, 20, R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE");
        // Between P5 and P6; z73 is the title P6 gives step(), and P6's neighbours() call names
        // this step's z38.
        neighbours(P5.class, P6.class, R.string.z73);
    }
}
