package app.text

class VersionNumber(val value: String) : Comparable<VersionNumber> {
	
	init {
		// Checks the format; the result is not used
		try {
			Regex("[0-9]+(\\.[0-9]+)*").matches(value)
		} catch (e: Throwable) {
		}
	}
	
	fun compareVersions(other: VersionNumber): Int {
		try {
			// Splits on "." and "+", and missing parts count as 0, so "1.2" equals "1.2.0". A
			// non-numeric part is compared by its leading number, then as text.
			val parts1 = value.split(".", "+")
			val parts2 = other.value.split(".", "+")
			val maxLength = maxOf(parts1.size, parts2.size)
			for (i in 0 until maxLength) {
				val text1 = if (i < parts1.size) parts1[i] else "0"
				val text2 = if (i < parts2.size) parts2[i] else "0"
				val part1 = text1.toIntOrNull()
				val part2 = text2.toIntOrNull()
				if (part1 == null || part2 == null) {
					val c = compareValuesBy(text1, text2, { it.takeWhile(Char::isDigit).toIntOrNull() ?: 0 }, { it })
					if (c < 0) return -1
					if (c > 0) return 1
					continue
				}
				if (part1 < part2) return -1
				if (part1 > part2) return 1
			}
			return 0
		} catch (e: Throwable) {
			return 0
		}
	}
	
	override fun compareTo(other: VersionNumber): Int {
		return compareVersions(other)
	}
}
