/*
 * Holds one shared SizeDefinitions instance, created at class initialization.
 */
package constants;

import definitions.SizeDefinitions;

public abstract class DefaultSizes
{
   public static final SizeDefinitions instance = new SizeDefinitions();
}
