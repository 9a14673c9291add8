/*
 * Three priority levels, ordered from required through recommended to optional.
 */
package app.priority;

public enum Requirement {
    REQUIRED,

    RECOMMENDED,

    OPTIONAL
}
