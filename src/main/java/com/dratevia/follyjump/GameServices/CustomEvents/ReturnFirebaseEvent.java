package com.dratevia.follyjump.GameServices.CustomEvents;

import com.dratevia.follyjump.GameData.Dados;
import com.dratevia.follyjump.GameServices.Interfaces.ReturnFirebaseListener;

import java.util.ArrayList;
import java.util.EventObject;

/**
 * Player data read from Firebase: one Dados for a single player, or the list of a ranking.
 */
public class ReturnFirebaseEvent extends EventObject {

    private final ArrayList<Dados> listDados;

    public ReturnFirebaseEvent(ReturnFirebaseListener source, ArrayList<Dados> listDados) {
        super(source);
        this.listDados = listDados;
    }

    /**
     * The first Dados of the list, which is the only one for a single player; null when the list
     * is empty.
     */
    public Dados ReturnDados() {
        if (listDados == null || listDados.isEmpty()) return null;
        return listDados.get(0);
    }

    public ArrayList<Dados> GetListDados() {
        return listDados;
    }
}
