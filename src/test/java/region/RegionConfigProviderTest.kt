/*
 * Checks that RegionConfigProvider maps the flavor "china" to Region.CHINA, and any other flavor,
 * even an empty one, to Region.GLOBAL.
 */
package region

import org.junit.Assert.assertEquals
import org.junit.Test

class RegionConfigProviderTest {
    @Test
    fun chinaFlavorGivesChinaRegion() {
        assertEquals(Region.CHINA, RegionConfigProvider("china").region)
    }

    @Test
    fun anyOtherFlavorGivesGlobalRegion() {
        assertEquals(Region.GLOBAL, RegionConfigProvider("global").region)
        assertEquals(Region.GLOBAL, RegionConfigProvider("").region)
    }
}
