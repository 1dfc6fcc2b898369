/*
 * Keeps one lazily created, process-wide instance each of the Firebase and Facebook service
 * controllers. Each controller is built with the activity from the first call, and the ctx given
 * to later calls has no effect.
 */
package com.dratevia.follyjump.GameLibrary;

import androidx.fragment.app.FragmentActivity;

import com.dratevia.follyjump.GameServices.CtrlFacebookService;
import com.dratevia.follyjump.GameServices.CtrlGoogleFirebase;

public class ConstGame {

    private static CtrlGoogleFirebase ctrlGoogleFirebase;
    private static CtrlFacebookService ctrlFacebookService;

    public static CtrlGoogleFirebase GetAuthGoogleFirebase(FragmentActivity ctx){
        if (ctrlGoogleFirebase == null){
            ctrlGoogleFirebase = new CtrlGoogleFirebase(ctx);
        }
        return ctrlGoogleFirebase;
    }


    public static CtrlFacebookService GetCtrlFacebookService(FragmentActivity ctx){
        if (ctrlFacebookService == null){
            ctrlFacebookService = new CtrlFacebookService(ctx);
        }
        return ctrlFacebookService;
    }

}
