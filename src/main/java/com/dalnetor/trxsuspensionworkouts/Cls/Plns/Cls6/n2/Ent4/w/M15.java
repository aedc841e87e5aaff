/*
 * Closing exercise of the Ent4 routine, configured through inherited StepActivity calls alone.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.Clase6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.DialogInfoClases6Nivel2Entreno4;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent4.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno4: exercise 8 of 8, z55, 20 s. */
public class M15 extends StepActivity {

    /**
     * step's first argument is 15, matching the class and P15. neighbours gets null for the next
     * class and 0 for the string, as Ent3's M15 does.
     */
    public M15() {
        routine(Clase6Nivel2Entreno4.class, DialogInfoClases6Nivel2Entreno4::new, R.drawable.clases_06, 8, true);
        step(15, false, 20, R.string.z55, R.string.Desc_z55, Gifs.z55, "yadSyxuu0DA");
        neighbours(P15.class, null, 0);
    }
}
