package com.dratevia.follyjump.GameServices.Interfaces;

/**
 * Called when a Facebook score step has finished, so the caller can go on.
 */
public interface IExecuteFacebookScoreCallBack {
    void ContinueSincFacebook();
}
