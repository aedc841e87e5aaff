/*
 * Keeps the fixed list of seven plan rows shown by AdaptadorClasesPlanes, each as four resource
 * ids for title, description, picture and badge. The static block fills EJER once. The adapter's
 * click switch follows the order of these additions, so reordering them changes which screen each
 * row opens.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class DatosClasesPlanes {

    private int nombre;
    private int desc;
    private int image;
    private int premium;

    public final static List<DatosClasesPlanes> EJER = new ArrayList<>();

    static {

        EJER.add(new DatosClasesPlanes(R.string.clases_b_04, R.string.Desc_clases_b_04,
                R.drawable.clases_b_04, R.drawable.ic_tool_13));

        EJER.add(new DatosClasesPlanes(R.string.clases_b_05, R.string.Desc_clases_b_05,
                R.drawable.clases_b_05, R.drawable.ic_tool_12));

        EJER.add(new DatosClasesPlanes(R.string.clases_b_06, R.string.Desc_clases_b_06,
                R.drawable.clases_b_06, R.drawable.ic_tool_9));

        // Indexes 3 and 4 open Rutina7Activity and Rutina8Activity without any flag check.
        EJER.add(new DatosClasesPlanes(R.string.rutina7, R.string.rutina7,
                R.drawable.rutina_7, R.drawable.ic_tool_10));

        EJER.add(new DatosClasesPlanes(R.string.rutina8, R.string.rutina7,
                R.drawable.rutina_8, R.drawable.ic_tool_10));

        // Indexes 5 and 6 carry the premium badge and are the rows gated on the subscription
        // flags.
        EJER.add(new DatosClasesPlanes(R.string.rutina9, R.string.rutina7,
                R.drawable.rutina_9, R.drawable.ic_premium));

        EJER.add(new DatosClasesPlanes(R.string.rutina10, R.string.rutina7,
                R.drawable.rutina_10, R.drawable.ic_premium));
    }

    public DatosClasesPlanes(int nombre, int desc, int image, int premium) {
        this.nombre = nombre;
        this.desc = desc;
        this.image = image;
        this.premium = premium;
    }

    public int getNombre() {
        return nombre;
    }

    public int getDesc() {
        return desc;
    }

    public int getImage() {
        return image;
    }

    public int getPremium() {
        return premium;
    }


}
