package com.dalnetor.trxsuspensionworkouts.Tools;

import com.dalnetor.trxsuspensionworkouts.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the tools list, holding a string resource for its name and a drawable resource for
 * its icon.
 */
public class DatosMas
{
	/**
	 * Order matters because AdaptadorMas.onItemClick maps each index to a screen.
	 */
	public static final List<DatosMas> EJER = new ArrayList<>();
	static 
	{
		EJER.add(new DatosMas(R.string.calorias, R.drawable.ic_tool_1));
		EJER.add(new DatosMas(R.string.percent_grasa, R.drawable.ic_tool_3));
		EJER.add(new DatosMas(R.string.tips, R.drawable.ic_tool_4));
		EJER.add(new DatosMas(R.string.suplementos, R.drawable.ic_tool_5));
		EJER.add(new DatosMas(R.string.medidas, R.drawable.ic_tool_6));
		EJER.add(new DatosMas(R.string.cronometro, R.drawable.ic_tool_7));
	}
	private int nombre;
	private int imagen;
	
	public DatosMas(int nombre, int imagen) {
		super();
		this.nombre = nombre;
		this.imagen = imagen;
	}
	
	public int getNombre() {
		return nombre;
	}
	
	public int getImagen() {
		return imagen;
	}
}
