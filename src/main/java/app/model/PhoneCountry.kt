/*
 * Phone country entry whose identity is only its country code and dialing prefix. The display name
 * never affects equality or hashing, so two entries with different names but "KR" and "+82"
 * compare equal. KOREA is a shared predefined instance.
 */
package app.model

class PhoneCountry(
    val name: String,
    val phoneCountryCode: String,
    val phoneCountryCodeNumber: String
) {
    override fun equals(other: Any?): Boolean {
        if (other is PhoneCountry)
            if (other.phoneCountryCode == phoneCountryCode &&
                other.phoneCountryCodeNumber == phoneCountryCodeNumber)
                return true
        return false
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal entries always hash alike.
        return 31 * phoneCountryCode.hashCode() + phoneCountryCodeNumber.hashCode()
    }

    override fun toString(): String {
        return "PhoneCountry(name=$name, phoneCountryCode=$phoneCountryCode, phoneCountryCodeNumber=$phoneCountryCodeNumber)"
    }

    companion object {
        val KOREA = PhoneCountry("south korea", "KR", "+82")
    }
}
