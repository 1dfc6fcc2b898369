// Stand-in for the Facebook SDK's CallbackManager: takes activity results meant for Facebook login (none arrive here).
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when the result was Facebook's; never here. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {

        public static CallbackManager create() {
            return new CallbackManager() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    return false;
                }
            };
        }
    }
}
