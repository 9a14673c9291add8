/*
 * Declares an empty class whose private constructor stops outside code from creating instances.
 */
package app.text

class DefaultsMarkerHolder private constructor()
