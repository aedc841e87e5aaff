/*
 * Defines the start screen of class 19. A clase call gives its artwork, title, description,
 * RutinasSinEquipActivity and first step M1, then fifteen ejercicio calls list the exercises in
 * running order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls19;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls19.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Start screen of class 19. No exercise list of its own survives: it runs the exercises of class 18. */
public class Cl19Act extends ClaseActivity {

    public Cl19Act() {
        // M1.class is where the step chain opens: M1 passes null as its previous neighbour.
        clase(R.drawable.clases_19, R.string.clases19, R.string.Desc_clases19, RutinasSinEquipActivity.class, M1.class);
        // Each entry repeats the title, description, gif, video key and 50 seconds that the
        // matching M step passes to step(). For example, M1 passes z76 with 50, so this list and
        // M1 to M15 must change together.
        ejercicio(R.string.z76, R.string.Desc_z76, Gifs.z76, "5P_54Ds7-D4", 50);
        ejercicio(R.string.z77, R.string.Desc_z77, Gifs.z77, "1uZfCPPS5Hk", 50);
        ejercicio(R.string.z78, R.string.Desc_z78, Gifs.z78, "P4JLDGwpY1w", 50);
        ejercicio(R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY", 50);
        ejercicio(R.string.z81, R.string.Desc_z81, Gifs.z81, "RGWa4Ae7KJc", 50);
        ejercicio(R.string.z82, R.string.Desc_z82, Gifs.z82, "4uAg63GuC1I", 50);
        ejercicio(R.string.z84, R.string.Desc_z84, Gifs.z84, "e84sxfF4Uv0", 50);
        ejercicio(R.string.z85, R.string.Desc_z85, Gifs.z85, "zVGzY3E61rs", 50);
        ejercicio(R.string.z87, R.string.Desc_z87, Gifs.z87, "C3TrNDt-qIY", 50);
        ejercicio(R.string.z90, R.string.Desc_z90, Gifs.z90, "1N6IO0p89mQ", 50);
        ejercicio(R.string.z02, R.string.Desc_z02, Gifs.z02, "sNKyT22Drak", 50);
        ejercicio(R.string.z03, R.string.Desc_z03, Gifs.z03, "x08sjIS7Q-Y", 50);
        ejercicio(R.string.z08, R.string.Desc_z08, Gifs.z08, "OzBfHyk3uvc", 50);
        ejercicio(R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U", 50);
        // The fifteenth entry matches M15, the last step, and the total of 15 that every class 19
        // step passes to routine.
        ejercicio(R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y", 50);
    }
}
