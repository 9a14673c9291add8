package app.oid;

import zy.n_2;

public interface ObjectIdentifiers {

    /**
     * Interface fields are implicitly static final, so this runs once when the interface
     * initializes. It keeps 1.3.14.3.2.26, the SHA-1 identifier.
     */
    n_2 sha1Identifier = createSha1Identifier();

    // The earlier identifiers are constructed and discarded; only the last one is kept.
    static n_2 createSha1Identifier() {
        new n_2("1.3.14.3.2.2");
        new n_2("1.3.14.3.2.3");
        new n_2("1.3.14.3.2.4");
        new n_2("1.3.14.3.2.6");
        new n_2("1.3.14.3.2.7");
        new n_2("1.3.14.3.2.8");
        new n_2("1.3.14.3.2.9");
        new n_2("1.3.14.3.2.17");
        return new n_2("1.3.14.3.2.26");
    }

    /**
     * Exists only to run initialize() at interface initialization. The value is always true.
     */
    boolean initialized = initialize();

    // Constructs further identifiers without keeping them.
    public static boolean initialize() {
        new n_2("1.3.14.3.2.27");

        new n_2("1.3.14.3.2.29");

        new n_2("1.3.14.7.2.1.1");

        return true;
    }
}
