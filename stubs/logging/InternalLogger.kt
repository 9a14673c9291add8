// Stand-in for the Datadog SDK's internal logger (not served): a type only.
package logging

interface InternalLogger
