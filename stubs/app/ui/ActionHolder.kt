// Stand-in for the click-action holder of the Compose UI internals that stand in src/main/java/app
// (its own file is not in the first commit): only the member WidgetClickListener reads.
package app.ui

class ActionHolder(@JvmField val onClick: () -> Unit)
