/*
 * A stateless singleton object that declares no members.
 */
package app.forms

object EmptyCompanion
