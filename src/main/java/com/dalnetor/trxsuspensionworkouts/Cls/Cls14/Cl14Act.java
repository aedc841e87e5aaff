/*
 * Configures the start screen of class 14 in its constructor. clase receives its image, title and
 * description resources along with RutinasSinEquipActivity and this class's M1, then fifteen
 * ejercicio calls register the exercises in order.
 */
package com.dalnetor.trxsuspensionworkouts.Cls.Cls14;

import com.dalnetor.trxsuspensionworkouts.Cls.Cls.ClaseActivity;
import com.dalnetor.trxsuspensionworkouts.Cls.Cls14.w.M1;
import com.dalnetor.trxsuspensionworkouts.Cls.RutinasSinEquipActivity;
import com.dalnetor.trxsuspensionworkouts.Gifs;
import com.dalnetor.trxsuspensionworkouts.R;

/** Start screen of class 14. No exercise list of its own survives: it runs the exercises of class 13. */
public class Cl14Act extends ClaseActivity {

    public Cl14Act() {
        // R.drawable.clases_14 is the same image that P10 to P14 of class 14 pass to routine.
        clase(R.drawable.clases_14, R.string.clases14, R.string.Desc_clases14, RutinasSinEquipActivity.class, M1.class);
        // The fifteen entries follow the same order and resources as steps 1 to 15 of class 13.
        // For example, z100 to z104 sit at positions 10 to 14, the indices P10 to P14 of class 14
        // use. The count matches the 15 those steps give routine, and at 40 each the durations
        // total 15 × 40 = 600.
        ejercicio(R.string.z22, R.string.Desc_z22, Gifs.z22, "8DfxDglAL5Y", 40);
        ejercicio(R.string.z41, R.string.Desc_z41, Gifs.z41, "dfI5p6mjDFo", 40);
        ejercicio(R.string.z42, R.string.Desc_z42, Gifs.z42, "KM56YRZ-RJ8", 40);
        ejercicio(R.string.z52, R.string.Desc_z52, Gifs.z52, "E0H8ps7zvb8", 40);
        ejercicio(R.string.z53, R.string.Desc_z53, Gifs.z53, "aKRixbyS1wE", 40);
        ejercicio(R.string.z54, R.string.Desc_z54, Gifs.z54, "8ZT4m47m0bU", 40);
        ejercicio(R.string.z60, R.string.Desc_z60, Gifs.z60, "dfI5p6mjDFo", 40);
        ejercicio(R.string.z61, R.string.Desc_z61, Gifs.z61, "KM56YRZ-RJ8", 40);
        ejercicio(R.string.z93, R.string.Desc_z93, Gifs.z93, "Q2eWSg5oHZw", 40);
        ejercicio(R.string.z100, R.string.Desc_z100, Gifs.z100, "v_vhmbfQRcE", 40);
        ejercicio(R.string.z101, R.string.Desc_z101, Gifs.z101, "zZxMxLtjVgI", 40);
        ejercicio(R.string.z102, R.string.Desc_z102, Gifs.z102, "qWGC6RQJqGk", 40);
        ejercicio(R.string.z103, R.string.Desc_z103, Gifs.z103, "DILcloQLjns", 40);
        ejercicio(R.string.z104, R.string.Desc_z104, Gifs.z104, "ee5gWZl_jPw", 40);
        ejercicio(R.string.z105, R.string.Desc_z105, Gifs.z105, "Yas0kF33MVE", 40);
    }
}
