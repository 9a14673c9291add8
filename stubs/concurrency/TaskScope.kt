// Stand-in for a coroutine scope type of Compose foundation (not served under this name): a type
// only.
package concurrency

interface TaskScope
