/*
 * Builds the Cl17Act start screen from constructor calls: one clase call for the class itself,
 * then an ordered run of ten ejercicio calls. The order and exercise strings equal the Cl16Act
 * steps M1 to M9 and M15, and each call passes 40 as the step classes do.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls17;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls17.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Start screen of class 17. No exercise list of its own survives: it runs the exercises of class 16. */
public class Cl17Act extends ClaseActivity {

    public Cl17Act() {
        // Passes the class drawable, title and description, then RutinasSinEquipActivity and M1
        // from this package as the first step.
        clase(R.drawable.clases_17, R.string.clases17, R.string.Desc_clases17, RutinasSinEquipActivity.class, M1.class);
        ejercicio(R.string.z91, R.string.Desc_z91, Gifs.z91, "z53Hkzkpvic", 40);
        ejercicio(R.string.z79, R.string.Desc_z79, Gifs.z79, "p4_2zLcvmLY", 40);
        ejercicio(R.string.z74, R.string.Desc_z74, Gifs.z74, "RbeZLKiAk50", 40);
        ejercicio(R.string.z70, R.string.Desc_z70, Gifs.z70, "loYlX3awwt0", 40);
        ejercicio(R.string.z63, R.string.Desc_z63, Gifs.z63, "W-whbDygCLM", 40);
        ejercicio(R.string.z56, R.string.Desc_z56, Gifs.z56, "PefclAK8zFk", 40);
        ejercicio(R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE", 40);
        ejercicio(R.string.z43, R.string.Desc_z43, Gifs.z43, "4h8Kr1iYGqs", 40);
        ejercicio(R.string.z38, R.string.Desc_z38, Gifs.z38, "8XToAM3I8YE", 40);
        ejercicio(R.string.z15, R.string.Desc_z15, Gifs.z15, "SzlE8B9SV6U", 40);
    }
}
