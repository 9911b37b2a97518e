/*
 * Turns the no-limit value into the checks and texts that a gauge's settings need.
 */
package pl.telrilor.emudash3.display.gauges

// Gson writes no infinity, so "no limit" is the largest finite float.
fun getNoValueLimit(): Float = Float.MAX_VALUE

/**
 * Exact equality works because a missing limit is stored as this very float.
 */
fun GaugeSettingsDto.hasMaxValue(): Boolean = maxValue != getNoValueLimit()

val GaugeSettingsDto.alertValueText: String
    get() = limitText(alertValue)

val GaugeSettingsDto.maxValueText: String
    get() = limitText(maxValue)

// No limit shows as an empty field.
private fun limitText(limit: Float): String = if (limit == getNoValueLimit()) "" else limit.toString()
