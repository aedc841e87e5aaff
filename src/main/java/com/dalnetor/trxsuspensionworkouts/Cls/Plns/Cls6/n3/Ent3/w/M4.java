/*
 * Configures exercise 4 of Clase6Nivel3Entreno3 with the z01 resources. Its duration is 20
 * seconds, and it is followed by the P5 rest, which already carries M5's content.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.Clase6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.DialogInfoClases6Nivel3Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent3.p.P5;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno3: exercise 4 of 8, z01, 20 s. */
public class M4 extends StepActivity {

    /**
     * Passes z38 as the neighbours label, matching the exercise M5 and P5 use. Previous and next
     * are the rests P4 and P5.
     */
    public M4() {
        routine(Clase6Nivel3Entreno3.class, DialogInfoClases6Nivel3Entreno3::new, R.drawable.clases_06, 8, true);
        step(4, false, 20, R.string.z01, R.string.Desc_z01, Gifs.z01, "qcRAk5ydfu0");
        neighbours(P4.class, P5.class, R.string.z38);
    }
}
