// Stand-in for Google Sign-In's GoogleSignInResult (obfuscated d_2; play-services-auth is not served):
// O is the signed-in account, N its status.
package pi

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status

class d_2(@JvmField val O: GoogleSignInAccount?, @JvmField val N: Status)
