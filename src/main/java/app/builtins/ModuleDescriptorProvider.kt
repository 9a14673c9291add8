/*
 * Resolves a ModuleDescriptor through ModuleDescriptors.ROOT: id 0 resolves the holder's owner,
 * and any other id resolves its kind.
 */
package app.builtins

import kotlin.jvm.internal.Lambda

class ModuleDescriptorProvider(
    val owner: ModuleHolder,
    val id: Int
) : Lambda<ModuleDescriptor>(0), () -> ModuleDescriptor {

    override fun invoke(): ModuleDescriptor = when (id) {
        0 -> ModuleDescriptors.ROOT.resolve(owner.owner)
        else -> ModuleDescriptors.ROOT.resolve(owner.kind)
    }
}
