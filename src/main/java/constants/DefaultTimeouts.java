/*
 * During class initialization, registers four TimeoutFactory objects with Registry in the order 5,
 * 2, 3, 4, and keeps only the handles returned for 2 and 3.
 */
package constants;

import definitions.TimeoutDefinitions;

import factories.TimeoutFactory;

import registry.Registry;

import timeouts.TimeoutHandle;

public abstract class DefaultTimeouts
{
   public static final TimeoutHandle firstTimeout;
   public static final TimeoutHandle secondTimeout;

   static
   {
      Registry.create(new TimeoutFactory(5));
      firstTimeout = Registry.create(new TimeoutFactory(2));
      secondTimeout = Registry.create(new TimeoutFactory(3));
      final int value = TimeoutDefinitions.value;
      Registry.create(new TimeoutFactory(4));
   }
}
