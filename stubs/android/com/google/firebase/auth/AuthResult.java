// Stand-in for Firebase Auth's AuthResult (sign-in service, not served by any registry): the outcome of a successful phone sign-in, of which the app reads nothing.
package com.google.firebase.auth;

public class AuthResult {

    AuthResult() {
    }
}
