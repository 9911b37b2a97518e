/*
 * SymbolDto extensions turn each raw integer reading into a scaled number, text and capped
 * history, push them to gauges registered on it while the display screen is current, and build a
 * title-plus-unit label.
 */
package pl.telrilor.emudash3.data

import java.util.Locale
import pl.telrilor.emudash3.MainActivityFragments
import pl.telrilor.emudash3.display.gauges.BaseGaugeView
import pl.telrilor.emudash3.main.MainActivity

fun SymbolDto.offsetFrom(value: Float): Float {
    return (value - gaugeMin)
}

val SymbolDto.label: String get() = title + suffix

fun SymbolDto.addReading(value: Int) {
    this.value = value.toFloat()
    customNumberValue = this.value / this.divider
    // Commas become dots, so a locale that formats decimals with a comma still yields
    // dot-separated text.
    customTextValue = customTextFormat.format(customNumberValue).replace(",", ".")
    customValuesHistory.add(customNumberValue)
    // Keeps only the newest 600 values; the 601st add drops the oldest.
    if (customValuesHistory.size > 600) {
        customValuesHistory.removeAt(0)
    }

    if (MainActivity.state.currentFragment == MainActivityFragments.DISPLAY) {
        customGaugesToRefresh.forEach {
            it.updateValue(customNumberValue, customTextValue, customValuesHistory)
        }
    }
}

val SymbolDto.title: String
    get() = when {
        userName.isNotEmpty() -> userName.uppercase(Locale.getDefault())
        name.isNotEmpty() -> name.uppercase(Locale.getDefault())
        else -> ""
    }

val SymbolDto.suffix: String
    get() = when {
        unit.isEmpty() -> ""
        unit == name -> ""
        else -> " [${unit}]".lowercase(Locale.getDefault())
    }
