/*
 * Configures exercise step 5 of C1ActM2, connecting P5 before it to P6 after it.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.C1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.DC1ActM2;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P5;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M2.p.P6;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM2: exercise 5 of 15, z86, 40 s. */
public class M5 extends StepActivity {

    public M5() {
        routine(C1ActM2.class, DC1ActM2::new, R.drawable.clases_01, 15, false);
        // The description resource pairs with the title by name, z86 and Desc_z86, and the Gifs
        // entry follows the same naming.
        step(5, false, 40, R.string.z86, R.string.Desc_z86, Gifs.z86, "ZcEpO65_OdU");
        // z100 is P6's title.
        neighbours(P5.class, P6.class, R.string.z100);
    }
}
