package region

/** The build's region: the China build or the global one (see RegionConfigProvider). */
enum class Region { CHINA, GLOBAL }
