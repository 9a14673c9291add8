/*
 * Holds one shared MetricsDefinitions instance, created at class initialization.
 */
package constants;

import definitions.MetricsDefinitions;

public abstract class DefaultMetrics
{
   public static final MetricsDefinitions instance = new MetricsDefinitions();
}
