/*
 * Carries one Facebook ranking result to an IReturnFacebookRanking listener: the sorted entry list
 * and the display rows are kept as given, and only the rows can be read back.
 */
package com.dratevia.follyjump.GameServices.CustomEvents;

import com.dratevia.follyjump.GameData.FacebookEntity;
import com.dratevia.follyjump.GameData.UserDadosRanking;

import java.util.ArrayList;

/**
 * The Facebook score ranking: the sorted entries and the rows made from them.
 */
public class ReturnFacebookRankingEvent {

    private final ArrayList<FacebookEntity> listFacebookEntity;
    private final ArrayList<UserDadosRanking> listDados;

    /**
     * Both lists are stored by reference, neither copied nor checked for null.
     */
    public ReturnFacebookRankingEvent(ArrayList<FacebookEntity> listFacebookEntity, ArrayList<UserDadosRanking> listDados) {
        this.listFacebookEntity = listFacebookEntity;
        this.listDados = listDados;
    }

    public ArrayList<UserDadosRanking> GetListDados() {
        return listDados;
    }
}
