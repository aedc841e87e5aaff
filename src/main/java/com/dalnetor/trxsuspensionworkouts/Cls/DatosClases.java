/*
 * Holds the fixed catalogue of workout classes shown by AdapterCls. A static initializer fills
 * EJER once, when the class is first used, with one entry per row. Each entry stores four resource
 * ids: a title string, a description string, a picture and a badge drawable. The list index is the
 * adapter position, and AdapterCls.onItemClick switches on that position. Reordering, adding or
 * removing entries therefore changes which screen each row opens.
 */
package com.dalnetor.trxsuspensionworkouts.Cls;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

public class DatosClases {

    /**
     * R.string id for the row title; AdapterCls passes it to TextView.setText(int).
     */
    private int nombre;
    /**
     * R.string id for the row description.
     */
    private int desc;
    /**
     * R.drawable id for the row picture, which Glide loads.
     */
    private int image;
    /**
     * R.drawable id for the badge: ic_premium on the rows that AdapterCls gates on subscription
     * flags, ic_tool_8 on the others.
     */
    private int premium;

    /**
     * The list is public and mutable, and getItemCount reads its size, so any change made
     * elsewhere would change the row count.
     */
    public static final List<DatosClases> EJER =new ArrayList<>();

    static{
        EJER.add(new DatosClases(R.string.clases01,R.string.Desc_clases01,R.drawable.clases_01,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases02,R.string.Desc_clases02,R.drawable.clases_02,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases03,R.string.Desc_clases03,R.drawable.clases_03,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases04,R.string.Desc_clases04,R.drawable.clases_04,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases05,R.string.Desc_clases05,R.drawable.clases_05,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases06,R.string.Desc_clases06,R.drawable.clases_06,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases07,R.string.Desc_clases07,R.drawable.clases_07,R.drawable.ic_tool_8));
        // Index 7 is the first ic_premium entry and matches case 7 in AdapterCls.onItemClick. The
        // same pairing holds for indices 9, 12, 14, 16, 18, 20 and 22.
        EJER.add(new DatosClases(R.string.clases08,R.string.Desc_clases08,R.drawable.clases_08,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases09,R.string.Desc_clases09,R.drawable.clases_09,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases10,R.string.Desc_clases10,R.drawable.clases_10,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases11,R.string.Desc_clases11,R.drawable.clases_11,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases12,R.string.Desc_clases12,R.drawable.clases_12,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases13,R.string.Desc_clases13,R.drawable.clases_13,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases14,R.string.Desc_clases14,R.drawable.clases_14,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases15,R.string.Desc_clases15,R.drawable.clases_15,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases16,R.string.Desc_clases16,R.drawable.clases_16,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases17,R.string.Desc_clases17,R.drawable.clases_17,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases18,R.string.Desc_clases18,R.drawable.clases_18,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases19,R.string.Desc_clases19,R.drawable.clases_19,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases20,R.string.Desc_clases20,R.drawable.clases_20,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases21,R.string.Desc_clases21,R.drawable.clases_21,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases22,R.string.Desc_clases22,R.drawable.clases_22,R.drawable.ic_tool_8));
        EJER.add(new DatosClases(R.string.clases23,R.string.Desc_clases23,R.drawable.clases_23,R.drawable.ic_premium));
        EJER.add(new DatosClases(R.string.clases24,R.string.Desc_clases24,R.drawable.clases_24,R.drawable.ic_tool_8));
    }

    public DatosClases(int nombre, int desc, int image, int premium){
        this.nombre=nombre;
        this.desc=desc;
        this.image=image;
        this.premium=premium;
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
