/*
 * Drives the phone number screen under Robolectric: each test builds PhoneActivity, with the
 * "from" extra set to "from_home" or with a plain intent, and reaches its PhoneNumberFragment as
 * the primary navigation fragment of the nav_host_phone NavHostFragment. It then works the
 * fragment's live views through PhoneNumberBinding. After each input or tap the test waits with
 * idleUntil for the resulting view state, then checks whether the activity is finishing, its
 * result, or the profile read back through FanRepository. Each built controller is added to
 * screens so the @After method can pass them to closeScreens.
 */
package com.mimeza.fromm.fan.ui.phone

import testsupport.AppTest
import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.navigation.fragment.NavHostFragment
import com.mimeza.fromm.fan.R
import com.mimeza.fromm.fan.databinding.PhoneNumberBinding
import com.mimeza.fromm.fan.ui.phone.number.PhoneNumberFragment
import com.mimeza.fromm.fan.ui.phone.number.PhoneNumberViewModel
import uistate.CountryListLoaded
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.FanRepository
import java.util.UUID
import testsupport.all
import testsupport.allTexts
import testsupport.closeScreens
import testsupport.composeRoot
import testsupport.idleUntil

/**
 * The older phone number screen (fan/ui/phone) through the program's own Application and activity
 * component: opened from home, a Korean number is dashed as typed and the consent button saves it
 * with the consent on the backend replacement; a number the Korean rule rejects shows the error.
 * Opened with no extras, its toolbar OK refuses an empty number and closes on a good one.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneActivityTest : AppTest() {
    /**
     * Holds every ActivityController a test builds, so close() can hand them all to closeScreens
     * after the test.
     */
    private val screens = mutableListOf<ActivityController<*>>()

    @After
    fun close() = closeScreens(screens)

    /**
     * Opens the screen as home does, with "from" set to "from_home"; only the tests that call this
     * expect the consent button and the with_marketing result.
     */
    private fun openFromHome(): Pair<PhoneActivity, PhoneNumberBinding> {
        val intent = Intent(app, PhoneActivity::class.java).putExtra("from", "from_home")
        val activity = Robolectric.buildActivity(PhoneActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_phone) as NavHostFragment
        // The cast holds only while PhoneNumberFragment is the destination the nav graph shows
        // first; any other fragment there makes it throw.
        val fragment = host.childFragmentManager.primaryNavigationFragment as PhoneNumberFragment
        // bind wraps the view the fragment has already inflated, so the binding's views are the
        // ones the fragment itself updates.
        return activity to PhoneNumberBinding.bind(fragment.requireView())
    }

    @Test
    fun fromHomeTheConsentButtonSavesTheDashedKoreanNumberWithTheConsent() {
        // A fresh UUID per run gives a new fan, so the profile read back at the end holds only
        // this test's save.
        val email = "oldphone-${UUID.randomUUID()}@example.com"
        signUpFan(email)
        val (activity, binding) = openFromHome()

        // Eleven digits are typed with no dashes; the box shows them as "010-1234-5678", while the
        // saved number checked below has none.
        binding.inputBox.setInputText("01012345678")
        idleUntil { binding.btnOk.isEnabled }
        assertEquals("010-1234-5678", binding.inputBox.inputText)
        binding.btnOk.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default false means a result intent that lacks the extra also fails this check.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("with_marketing", false))
        val profile = runBlocking { (component.fanRepositoryImplProvider.get() as FanRepository).getFanProfile(true, false) }
        assertEquals("01012345678", profile.phoneNumber)
        // No country was picked, so the number is saved with the "+82" code the screen starts on.
        assertEquals("+82", profile.phoneCountryCodeNumber)
        assertTrue(profile.marketingAgreed)
    }

    @Test
    fun aCountryPickedFromTheListReplacesTheCallingCodeAndLiftsTheKoreanRule() {
        val (_, binding) = openFromHome()

        binding.layoutCountry.performClick()
        idleUntil { binding.composeView.childCount > 0 }
        val picker = binding.composeView
        val fragment = (picker.context as PhoneActivity).supportFragmentManager
            .findFragmentById(R.id.nav_host_phone)!!.childFragmentManager.primaryNavigationFragment as PhoneNumberFragment
        // The cast gives access to countryState, which the test polls until the country list has
        // loaded.
        val viewModel = fragment.getViewModel() as PhoneNumberViewModel
        idleUntil { viewModel.countryState.value is CountryListLoaded }
        val list = viewModel.countryState.value as CountryListLoaded
        // The list arrives in this order, so Japan is the second row, the one tapped below.
        assertEquals(listOf("KR", "JP", "US"), list.countries.map { it.phoneCountryCode })

        // A tap on the second country's row (the picker has room for all of them) selects it.
        composeRoot(picker)!!.semanticsOwner.unmergedRootSemanticsNode.all()
            .first { SemanticsActions.OnClick in it.config && "japan +81" in it.allTexts() && SemanticsProperties.Selected !in it.config }
            .config[SemanticsActions.OnClick].action!!()
        idleUntil { binding.tvPhoneCode.text.toString() == "+81" }
        assertEquals("+81", binding.tvPhoneCode.text.toString())
        // The same seven digits that become "010-1234" under the Korean rule stay undashed here
        // and still enable OK, because Japan is now selected.
        binding.inputBox.setInputText("0101234")
        idleUntil { binding.btnOk.isEnabled }
        assertEquals("0101234", binding.inputBox.inputText)
    }

    @Test
    fun openedWithoutExtrasTheToolbarOkRefusesAnEmptyNumberAndTakesAGoodOne() {
        // As the first commit's navigation opens it: a plain intent, no extras.
        val activity = Robolectric.buildActivity(PhoneActivity::class.java, Intent(app, PhoneActivity::class.java)).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_phone) as NavHostFragment
        // Without extras only the fragment's view is needed, so no cast to PhoneNumberFragment is
        // made.
        val binding = PhoneNumberBinding.bind(host.childFragmentManager.primaryNavigationFragment!!.requireView())
        // In this mode the toolbar's right-hand text acts as OK, rather than btnOk.
        val ok = binding.toolbar.findViewById<android.view.View>(R.id.text_toolbar_right)!!

        // Tapped before any input: the empty number gets txt_invalid_phone and the activity stays
        // open.
        ok.performClick()
        idleUntil { binding.tvError.visibility == android.view.View.VISIBLE }
        assertEquals(app.getString(R.string.txt_invalid_phone), binding.tvError.text.toString())
        assertFalse(activity.isFinishing)

        binding.inputBox.setInputText("01012345678")
        idleUntil { ok.isEnabled }
        ok.performClick()
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aKoreanNumberOfTheWrongShapeShowsTheErrorAndSendsNothing() {
        val (activity, binding) = openFromHome()

        binding.inputBox.setInputText("0101234")
        // Waiting for the dashed "010-1234" makes sure the formatting has run before the click.
        idleUntil(5_000) { binding.inputBox.inputText == "010-1234" }
        // A click reaches the listener even while the button is disabled: the Korean rule still answers.
        binding.btnOk.performClick()
        idleUntil { binding.tvError.visibility == android.view.View.VISIBLE }

        assertEquals(app.getString(R.string.txt_invalid_phone), binding.tvError.text.toString())
        // This shape never enables the button, and with nothing saved the activity stays open.
        assertFalse(binding.btnOk.isEnabled)
        assertFalse(activity.isFinishing)
    }
}
