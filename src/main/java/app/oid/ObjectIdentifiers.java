/*
 * Builds ASN.1 object identifiers while the interface's constant fields are initialized. One is
 * kept as sha1Identifier, and the rest are constructed and dropped.
 */
package app.oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface ObjectIdentifiers {

    /**
     * Set once when the interface is initialized, to the last identifier that createSha1Identifier
     * builds.
     */
    ASN1ObjectIdentifier sha1Identifier = createSha1Identifier();

    // The earlier identifiers are constructed and discarded; only the last one is kept.
    static ASN1ObjectIdentifier createSha1Identifier() {
        new ASN1ObjectIdentifier("1.3.14.3.2.2");
        new ASN1ObjectIdentifier("1.3.14.3.2.3");
        new ASN1ObjectIdentifier("1.3.14.3.2.4");
        new ASN1ObjectIdentifier("1.3.14.3.2.6");
        new ASN1ObjectIdentifier("1.3.14.3.2.7");
        new ASN1ObjectIdentifier("1.3.14.3.2.8");
        new ASN1ObjectIdentifier("1.3.14.3.2.9");
        new ASN1ObjectIdentifier("1.3.14.3.2.17");
        return new ASN1ObjectIdentifier("1.3.14.3.2.26");
    }

    /**
     * Initializing this field runs initialize after sha1Identifier, since interface fields are
     * initialized in textual order; its value is always true.
     */
    boolean initialized = initialize();

    // Constructs further identifiers without keeping them.
    public static boolean initialize() {
        new ASN1ObjectIdentifier("1.3.14.3.2.27");

        new ASN1ObjectIdentifier("1.3.14.3.2.29");

        new ASN1ObjectIdentifier("1.3.14.7.2.1.1");

        return true;
    }
}
