/*
 * Maps AddressFieldType ordinals to switch case numbers: AdministrativeArea gets 1, PostalCode
 * gets 2, and every other constant stays 0, as does a constant whose lookup throws
 * NoSuchFieldError.
 */
package address;

// Ordinal-to-case table for switches over AddressFieldType.
public abstract class AddressFieldTypeMap {
    public static final int[] switchMap;

    static {
        int[] cases = new int[AddressFieldType.values().length];
        try {
            cases[AddressFieldType.AdministrativeArea.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            cases[AddressFieldType.PostalCode.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        switchMap = cases;
    }
}
