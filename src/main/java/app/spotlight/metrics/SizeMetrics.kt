package app.spotlight.metrics

/**
 * A length measured from an offset: size() is the measured length and offset() where it starts.
 * AppHelpers' remainingDivide and scaledDivide compute with these.
 */
interface SizeMetrics {
    fun size(): Int
    fun offset(): Int
}
