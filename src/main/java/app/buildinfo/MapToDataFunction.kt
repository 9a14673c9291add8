/*
 * A singleton function that builds a new DataMapping from each given logger.
 */
package app.buildinfo

import logging.InternalLogger
import mapping.DataMapping

object MapToDataFunction : Function1<InternalLogger, DataMapping> {
    override fun invoke(logger: InternalLogger) = DataMapping(logger)
}
