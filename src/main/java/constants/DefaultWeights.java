/*
 * Holds one shared WeightDefinitions instance, created at class initialization.
 */
package constants;

import definitions.WeightDefinitions;

public abstract class DefaultWeights
{
   public static final WeightDefinitions instance = new WeightDefinitions();
}
