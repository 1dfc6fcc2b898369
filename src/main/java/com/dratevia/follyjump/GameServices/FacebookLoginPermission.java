package com.dratevia.follyjump.GameServices;

/**
 * Facebook login permissions; toString() gives the name the Graph API uses.
 */
public enum FacebookLoginPermission {
    PUBLIC_PROFILE("public_profile"),
    USER_FRIENDS("user_friends"),
    PUBLISH_ACTIONS("publish_actions");

    private final String permission;

    FacebookLoginPermission(String permission) {
        this.permission = permission;
    }

    @Override
    public String toString() {
        return permission;
    }
}
