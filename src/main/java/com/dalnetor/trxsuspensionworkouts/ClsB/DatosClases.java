/*
 * Keeps the fixed list of eight rows that AdaptadorClases shows, each made of four resource ids:
 * title string, description string, picture and badge drawable. The static block fills EJER once
 * when the class loads. The adapter's click switch depends on the order of these additions.
 */
package com.dalnetor.trxsuspensionworkouts.ClsB;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class DatosClases {

    private int nombre;
    private int desc;
    private int image;
    private int premium;

    /**
     * The reference is final but the ArrayList is not, so adding or removing entries changes the
     * row count and shifts the action of every later position.
     */
    public final static List<DatosClases> EJER = new ArrayList<>();

    static {

        EJER.add(new DatosClases(R.string.clases_b_01, R.string.Desc_clases_b_01,
                R.drawable.clases_b_01, R.drawable.ic_tool_8));

        EJER.add(new DatosClases(R.string.clases_b_02, R.string.Desc_clases_b_02,
                R.drawable.clases_b_02, R.drawable.ic_tool_8));

        EJER.add(new DatosClases(R.string.clases_b_03, R.string.Desc_clases_b_03,
                R.drawable.clases_b_03, R.drawable.ic_tool_8));

        // Indexes 3 and 4 open the HIIT and Tabata activities directly in the adapter.
        EJER.add(new DatosClases(R.string.clases_b_hiit, R.string.Desc_clases_b_hiit,
                R.drawable.clases_b_10, R.drawable.ic_tool_11));

        EJER.add(new DatosClases(R.string.clases_b_tabata, R.string.Desc_clases_b_tabata,
                R.drawable.clases_b_11, R.drawable.ic_tool_11));

        // Indexes 5 to 7 carry the premium badge and are the rows the adapter locks behind the
        // subscription flags.
        EJER.add(new DatosClases(R.string.clases_b_07, R.string.Desc_clases_b_07,
                R.drawable.clases_b_07, R.drawable.ic_premium));

        EJER.add(new DatosClases(R.string.clases_b_08, R.string.Desc_clases_b_08,
                R.drawable.clases_b_08, R.drawable.ic_premium));

        EJER.add(new DatosClases(R.string.clases_b_09, R.string.Desc_clases_b_09,
                R.drawable.clases_b_09, R.drawable.ic_premium));
    }

    public DatosClases(int nombre, int desc, int image, int premium) {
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
