/*
 * Sets up exercise nine of Clase5Nivel3Entreno9; its next link goes to P15, the rest step that M15
 * names as its predecessor.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.Clase5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.DialogInfoClases5Nivel3Entreno9;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P15;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls5.n3.Ent9.p.P9;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of Clase5Nivel3Entreno9: exercise 9 of 10, z32, 45 s. */
public class M9 extends StepActivity {

    public M9() {
        routine(Clase5Nivel3Entreno9.class, DialogInfoClases5Nivel3Entreno9::new, R.drawable.clases_05, 10, false);
        // This call matches Cls6 P9 in every argument except the second one, which is false here
        // and true there.
        step(9, false, 45, R.string.z32, R.string.Desc_z32, Gifs.z32, "PCZJbQdYpsI");
        // P15 and z64 point forward to M15, whose step call uses z64.
        neighbours(P9.class, P15.class, R.string.z64);
    }
}
