// Stand-ins for the module-descriptor internals of the reflection library whose pieces stand in
// src/main/java/app/builtins (not served under these names): only what ModuleDescriptorProvider calls.
package app.builtins

class ModuleDescriptor(val key: Any?)

class ModuleHolder(val owner: Any?, val kind: Any?)

enum class ModuleDescriptors {
    ROOT;

    fun resolve(key: Any?): ModuleDescriptor = ModuleDescriptor(key)
}
