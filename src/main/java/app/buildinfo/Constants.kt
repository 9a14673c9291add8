/*
 * Declares Constants as an empty class with no members or state.
 */
package app.buildinfo

class Constants
