// Stand-in for an obfuscated Compose layout scope type (Compose for Android is not served): a
// type only.
package n1;

public interface w_2 {
}
