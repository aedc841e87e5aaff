/*
 * Sets up exercise 12 of Clase6Nivel1Entreno19. It is entered from rest P12 and leaves to rest
 * P13.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.Clase6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.DialogInfoClases6Nivel1Entreno19;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P12;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls6.n1.Ent19.p.P13;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase6Nivel1Entreno19: exercise 12 of 15, z78, 35 s. */
public class M12 extends StepActivity {

    public M12() {
        routine(Clase6Nivel1Entreno19.class, DialogInfoClases6Nivel1Entreno19::new, R.drawable.clases_06, 15, false);
        // false marks an exercise lasting 35 s. The values copy entry 12, z78, which P12 also
        // passes.
        step(12, false, 35, R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w");
        // The string is z83, the exercise that comes next, after P13.
        neighbours(P12.class, P13.class, R.string.z83);
    }
}
