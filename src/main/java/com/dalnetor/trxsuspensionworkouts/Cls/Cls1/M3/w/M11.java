/*
 * Sets up exercise 11 of the C1ActM3 routine through three inherited StepActivity calls made in
 * the constructor. The class has no fields or methods of its own.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.w;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.StepActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.C1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.DC1ActM3;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P11;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls1.M3.p.P12;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** A step of C1ActM3: exercise 11 of 15, z76, 40 s. */
public class M11 extends StepActivity {

    /**
     * The routine arguments are identical in every C1ActM3 class. Only the step and neighbours
     * arguments differ from screen to screen.
     */
    public M11() {
        routine(C1ActM3.class, DC1ActM3::new, R.drawable.clases_01, 15, false);
        step(11, false, 40, R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4");
        // The previous link is P11 and the next is P12, both from the M3.p package. z77 is the
        // title that M12 passes to step.
        neighbours(P11.class, P12.class, R.string.z77);
    }
}
