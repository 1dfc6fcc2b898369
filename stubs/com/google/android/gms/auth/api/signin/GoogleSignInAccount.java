// Stand-in for Google Play services' GoogleSignInAccount: the account picked in the sign-in screen, known by its e-mail.
package com.google.android.gms.auth.api.signin;

/**
 * The id and the id token are derived from the e-mail. The token is "idToken:" followed by the
 * e-mail, which the Firebase Auth stand-in reads back when it signs the user in.
 */
public class GoogleSignInAccount {

    private final String email;

    public GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return Integer.toHexString(email.toLowerCase().hashCode());
    }

    public String getIdToken() {
        return "idToken:" + email;
    }
}
