package region

/** Gives the region of the region flavour string the component hands out ("china" or another). */
class RegionConfigProvider(regionFlavor: String) {
    val region: Region = if (regionFlavor == "china") Region.CHINA else Region.GLOBAL
}
