// Stand-in for Google Sign-In's Auth (obfuscated c_2; play-services-auth is not served): a is
// Auth.GOOGLE_SIGN_IN_API, the API the sign-in client is made for.
package oi

object c_2 {
    @JvmField val a = "Auth.GOOGLE_SIGN_IN_API"
}
