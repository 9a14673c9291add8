// Stand-in for an unidentified binding that the decompiled ActivityResultProvider makes of its holder
// (obfuscated name, no library it can be matched to): only its constructor is called.
package binding

import repository.Repository

class RepositoryBinding(val holder: Repository)
