/*
 * Callback through which the code that builds the Facebook ranking hands its finished event to a
 * listener.
 */
package com.dratevia.follyjump.GameServices.Interfaces;

import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFacebookRankingEvent;

/**
 * Receives the Facebook score ranking.
 */
public interface IReturnFacebookRanking {
    void ReturnRanking(ReturnFacebookRankingEvent rankingEvent);
}
