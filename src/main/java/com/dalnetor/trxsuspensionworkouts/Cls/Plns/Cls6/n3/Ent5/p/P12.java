/*
 * Configures the rest between M11 and M12 of Clase6Nivel3Entreno5. It runs 55 seconds and uses the
 * z55 name, description, gif and video id.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.p;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.Clase6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.DialogInfoClases6Nivel3Entreno5;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M11;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n3.Ent5.w.M12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel3Entreno5: rest before exercise 12 of 15, z55, 55 s. */
public class P12 extends StepActivity {

    /**
     * The label z33 is the exercise string P11 carries. Since P11 is the rest before M11, this
     * label corresponds to the exercise just finished.
     */
    public P12() {
        routine(Clase6Nivel3Entreno5.class, DialogInfoClases6Nivel3Entreno5::new, R.drawable.clases_06, 15, false);
        step(12, true, 55, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        neighbours(M11.class, M12.class, R.string.z33);
    }
}
