package results

/**
 * The outcome of work that must be retried later.
 */
class RetryResult
