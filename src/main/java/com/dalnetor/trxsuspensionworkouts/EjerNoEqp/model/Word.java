package com.dalnetor.trxsuspensionworkouts.EjerNoEqp.model;

/** One exercise of the no-equipment catalogue; its subtitle is the muscle group. */
public class Word extends com.dalnetor.trxsuspensionworkouts.Ejer.model.Word {

    public Word(String video, int vWord, int vPartOfSpeech, String vGif, int vTexto) {
        super(video, vWord, vPartOfSpeech, vGif, vTexto);
    }
}
