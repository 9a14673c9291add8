// Stand-in for an unidentified holder object that the decompiled ActivityResultProvider creates
// (obfuscated name, no library it can be matched to): only its constructor is called.
package repository

class Repository
