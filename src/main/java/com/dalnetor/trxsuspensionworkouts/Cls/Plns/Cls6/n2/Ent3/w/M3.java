/*
 * Sets up exercise three of this routine purely through inherited StepActivity calls, with no
 * fields or overrides.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.Clase6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.DialogInfoClases6Nivel2Entreno3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.p.P3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n2.Ent3.p.P4;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel2Entreno3: exercise 3 of 8, z78, 20 s. */
public class M3 extends StepActivity {

    /**
     * For each w step, the neighbours string is the id the next M passes to step, here z01 from
     * M4. The back and forward classes are the rests P3 and P4.
     */
    public M3() {
        routine(Clase6Nivel2Entreno3.class, DialogInfoClases6Nivel2Entreno3::new, R.drawable.clases_06, 8, true);
        step(3, false, 20, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        neighbours(P3.class, P4.class, R.string.z01);
    }
}
