package la

/** Stand-in for the kinds of app facts a Hood debug-panel info section shows (library not served here). */
enum class ApkInfo { APK_VERSION_INFO, SIGNATURE, APK_INSTALL_INFO, PERMISSIONS }
