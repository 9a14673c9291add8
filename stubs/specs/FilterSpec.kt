// Stand-in for a filter specification of an outside library (not served): a type only.
package specs

interface FilterSpec
