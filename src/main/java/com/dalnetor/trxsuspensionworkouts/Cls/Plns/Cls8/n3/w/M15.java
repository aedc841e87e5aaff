/*
 * Sets up the final exercise step of C8ActN3. The constructor fixes the routine, a 50 duration and
 * a link back to P15 only.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.C8ActN3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.DialogInfoClases8Nivel3;
import com.dalnetor.trxsuspensionworkouts.Cls.Plns.Cls8.n3.p.P15;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C8ActN3: exercise 10 of 10, z63, 50 s. */
public class M15 extends StepActivity {

    public M15() {
        routine(C8ActN3.class, DialogInfoClases8Nivel3::new, R.drawable.clases_08, 10, false);
        // 15 is the step number rather than 10, the same number carried by the P15 class in its
        // name.
        step(15, false, 50, R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM");
        // Null next and a 0 string id mark the end; no following step or title is given.
        neighbours(P15.class, null, 0);
    }
}
