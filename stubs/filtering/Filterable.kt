// Stand-in for a filterable item type of an outside library (not served): a type only.
package filtering

interface Filterable
