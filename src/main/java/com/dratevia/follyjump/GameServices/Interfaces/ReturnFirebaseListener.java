package com.dratevia.follyjump.GameServices.Interfaces;

import com.dratevia.follyjump.GameServices.CustomEvents.ReturnFirebaseEvent;

/**
 * Receives the player data read from Firebase.
 */
public interface ReturnFirebaseListener {
    void ReturnDados(ReturnFirebaseEvent returnFirebaseEvent);
}
