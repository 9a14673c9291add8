/*
 * Holds one shared SearchAreaListener instance, created at class initialization.
 */
package constants;

import definitions.SearchAreaListener;

public abstract class DefaultUnits
{
   public static final SearchAreaListener instance = new SearchAreaListener();
}
