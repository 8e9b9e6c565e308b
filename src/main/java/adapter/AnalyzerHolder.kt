package adapter

/**
 * Holds the analyzer that frames are handed to.
 */
class AnalyzerHolder(val analyzer: Any)
