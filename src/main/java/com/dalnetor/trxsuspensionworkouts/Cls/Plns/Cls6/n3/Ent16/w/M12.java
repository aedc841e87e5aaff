/*
 * Builds one exercise screen entirely in its constructor: fixed routine data, step data and
 * neighbour links go to three setup methods inherited from StepActivity.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.Clase6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.DialogInfoClases6Nivel3Entreno16;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent16.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno16: exercise 12 of 15, z55, 40 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase6Nivel3Entreno16.class, DialogInfoClases6Nivel3Entreno16::new, R.drawable.clases_06, 15, false);
        step(12, false, 40, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        // Rest screens P12 and P13 sit on either side; R.string.z49 equals the name id that M13
        // passes to step.
        neighbours(P12.class, P13.class, R.string.z49);
    }
}
