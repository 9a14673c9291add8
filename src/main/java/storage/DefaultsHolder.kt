/*
 * An empty class whose private constructor blocks outside instantiation.
 */
package storage

class DefaultsHolder private constructor()
